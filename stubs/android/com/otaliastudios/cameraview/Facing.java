// Stand-in for CameraView 1.x (com.otaliastudios.cameraview) written for this project, not the library's code.
package com.otaliastudios.cameraview;

/** Which camera to use. */
public enum Facing {
    BACK, FRONT
}

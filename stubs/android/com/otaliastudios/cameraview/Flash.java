// Stand-in for CameraView 1.x (com.otaliastudios.cameraview) written for this project, not the library's code.
package com.otaliastudios.cameraview;

/** The flash mode. */
public enum Flash {
    OFF, TORCH
}

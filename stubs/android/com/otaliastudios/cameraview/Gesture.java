// Stand-in for CameraView 1.x (com.otaliastudios.cameraview) written for this project, not the library's code.
package com.otaliastudios.cameraview;

/** A touch gesture on the camera view. */
public enum Gesture {
    PINCH, TAP, SCROLL_HORIZONTAL
}

// Stand-in for CameraView 1.x (com.otaliastudios.cameraview) written for this project, not the library's code.
package com.otaliastudios.cameraview;

/** What a gesture does. */
public enum GestureAction {
    ZOOM, FOCUS_WITH_MARKER, EXPOSURE_CORRECTION
}

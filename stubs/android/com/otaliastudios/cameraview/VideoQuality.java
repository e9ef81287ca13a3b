// Stand-in for CameraView 1.x (com.otaliastudios.cameraview) written for this project, not the library's code.
package com.otaliastudios.cameraview;

/** The highest video size to record. */
public enum VideoQuality {
    MAX_480P, MAX_720P
}

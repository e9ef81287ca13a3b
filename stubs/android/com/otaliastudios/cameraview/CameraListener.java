// Stand-in for CameraView 1.x (com.otaliastudios.cameraview) written for this project, not the library's code.
package com.otaliastudios.cameraview;

import java.io.File;

/** Told about the camera's results. */
public abstract class CameraListener {
    /** A video capture has ended; the file is the one given to startCapturingVideo. */
    public void onVideoTaken(File video) {
    }
}

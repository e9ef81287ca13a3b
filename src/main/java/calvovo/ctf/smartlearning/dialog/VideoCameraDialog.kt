/*
 * Records one video into a single file at a given path with the CameraView library, then closes
 * itself. The record button starts a capture, along with a one-second timer that updates an mm:ss
 * label, and a second tap stops it. The library's onVideoTaken callback resets the recording state
 * and the timer, then dismisses the dialog. An orientation listener keeps the controls upright as
 * the device turns. onResume and onPause start and stop the camera. onDestroy releases the camera
 * and posts an OnVideoCaptureEvent on the default EventBus, whether or not a video was recorded.
 */
package calvovo.ctf.smartlearning.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.Facing
import com.otaliastudios.cameraview.Flash
import com.otaliastudios.cameraview.Gesture
import com.otaliastudios.cameraview.GestureAction
import com.otaliastudios.cameraview.VideoQuality
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.databinding.CamerafragmentActivityMainBinding
import calvovo.ctf.smartlearning.events.OnVideoCaptureEvent
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.Timer
import java.util.TimerTask

class VideoCameraDialog(var path: String) : DialogFragment() {
    lateinit var binding: CamerafragmentActivityMainBinding
    lateinit var mainActivity: PRUMainActivity

    /**
     * The elapsed time shown in the label. It is written from the Timer's background thread and
     * reset when recording starts or the video is taken.
     */
    private var min = 0
    private var sec = 0
    private lateinit var orientationEventListener: OrientationEventListener
    private var hd: Boolean = false

    private var timer: Timer? = null

    /**
     * Set to true when a capture starts and back to false only in onVideoTaken. dismiss reads it
     * to decide whether a capture still needs stopping.
     */
    private var recording: Boolean = false
    private var file: File? = null

    /**
     * Passing true for hiDec caps the video at 720p; otherwise onCreateView caps it at 480p.
     */
    constructor(path: String, hiDec: Boolean) : this(path) {
        this.hd = hiDec
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light)
        // The cast throws ClassCastException if the dialog is shown from any other activity; the
        // timer needs this activity for runOnUiThread.
        mainActivity = requireActivity() as PRUMainActivity

        file = File(path)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CamerafragmentActivityMainBinding.inflate(inflater, container, false)

        orientationEventListener = object : OrientationEventListener(activity, 3/*SensorManager.SENSOR_DELAY_NORMAL*/) {
            override fun onOrientationChanged(orientation: Int) {
                // Each reading rotates the controls to the nearest of 0, 90, 180 and 270. An unknown
                // orientation leaves their rotation as it is. Each rotation is opposite to the
                // device's, so 90 gives -90 and 270 gives 90.
                when (orientation) {
                    in 0..44, in 315..360 -> {
                        binding.videoFlashToggle.animate().rotation(0f).setDuration(200L).start()
                        binding.switchVCamera.animate().rotation(0f).setDuration(200L).start()
                        binding.videoTime.animate().rotation(0f).setDuration(200L).start()
                    }
                    in 45..134 -> {
                        binding.videoFlashToggle.animate().rotation(-90f).setDuration(200L).start()
                        binding.switchVCamera.animate().rotation(-90f).setDuration(200L).start()
                        binding.videoTime.animate().rotation(-90f).setDuration(200L).start()
                    }
                    in 135..224 -> {
                        binding.videoFlashToggle.animate().rotation(180f).setDuration(200L).start()
                        binding.switchVCamera.animate().rotation(180f).setDuration(200L).start()
                        binding.videoTime.animate().rotation(180f).setDuration(200L).start()
                    }
                    in 225..314 -> {
                        binding.videoFlashToggle.animate().rotation(90f).setDuration(200L).start()
                        binding.switchVCamera.animate().rotation(90f).setDuration(200L).start()
                        binding.videoTime.animate().rotation(90f).setDuration(200L).start()
                    }
                }
            }
        }

        // On devices that cannot report orientation, the listener stays disabled and the controls
        // keep their initial rotation.
        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable()
        }

        binding.videoFlashToggle.setOnClickListener {
            toggleFlash()
        }

        binding.takeVideo.setOnClickListener {
            takeVideo()
        }

        binding.switchVCamera.setOnClickListener {
            switchCamera()
        }

        binding.videoRecordClose.setOnClickListener {
            close()
        }

        binding.videoCameraPreview.mapGesture(Gesture.PINCH, GestureAction.ZOOM)
        binding.videoCameraPreview.mapGesture(Gesture.TAP, GestureAction.FOCUS_WITH_MARKER)
        binding.videoCameraPreview.mapGesture(Gesture.SCROLL_HORIZONTAL, GestureAction.EXPOSURE_CORRECTION)

        // The quality cap is set while the view is built, before onResume starts the camera.
        if (hd)
            binding.videoCameraPreview.setVideoQuality(VideoQuality.MAX_720P)
        else
            binding.videoCameraPreview.setVideoQuality(VideoQuality.MAX_480P)

        binding.videoCameraPreview.addCameraListener(object : CameraListener() {
            // Each capture ends here, whether stopped by a tap or by the time limit. The dialog
            // then closes, so one dialog records at most one video.
            override fun onVideoTaken(video: File) {
                recording = false
                binding.takeVideo.setImageResource(R.drawable.player_record)
                binding.videoTime.visibility = View.GONE
                binding.switchVCamera.visibility = View.VISIBLE

                // Counters are reset only if a timer exists, so a second callback does nothing
                // here.
                if (timer != null) {
                    timer?.cancel()
                    timer = null
                    sec = 0
                    min = 0
                }
                close()
            }
        })

        return binding.root
    }

    private fun toggleFlash() {
        if (binding.videoCameraPreview.flash == Flash.TORCH) {
            binding.videoFlashToggle.setImageResource(R.drawable.flash_off)
            binding.videoCameraPreview.flash = Flash.OFF
        } else {
            binding.videoFlashToggle.setImageResource(R.drawable.flash_on)
            binding.videoCameraPreview.flash = Flash.TORCH
        }
    }

    /**
     * The second tap only asks the library to stop. recording stays true until onVideoTaken clears
     * it, so a further tap before that calls stopCapturingVideo again.
     */
    private fun takeVideo() {
        if (recording) {
            binding.videoCameraPreview.stopCapturingVideo()
        } else {
            recording = true
            binding.takeVideo.setImageResource(R.drawable.player_stop)
            binding.videoTime.visibility = View.VISIBLE
            // Hiding the switch button prevents changing cameras in the middle of a capture.
            binding.switchVCamera.visibility = View.GONE
            // Limits the capture to 10 * 60 * 1000 = 600000 ms, which is ten minutes.
            binding.videoCameraPreview.startCapturingVideo(file, 10 * 60 * 1000L)

            sec = 0
            min = 0

            timer = Timer()
            // The first run happens at once and then every 1000 ms on the Timer's own thread. sec
            // is formatted before it is incremented, so the first tick shows 00:00. After the tick
            // that shows 00:59, sec is 60; the next tick resets it to 0, increments min, and shows
            // 01:00.
            timer?.scheduleAtFixedRate(object : TimerTask() {
                @SuppressLint("SetTextI18n")
                override fun run() {
                        try {
                            if (sec == 60) {
                                sec = 0
                                min++
                            }
                            val text = "${String.format("%02d", min)}:${String.format("%02d", sec++)}"
                            // Views may only be changed on the main thread, so the text is built
                            // here and posted to it.
                            mainActivity.runOnUiThread {
                                binding.videoTime.text = text
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                }
            }, 0, 1000)
        }
    }

    private fun switchCamera() {
        if (binding.videoCameraPreview.facing == Facing.FRONT)
            binding.videoCameraPreview.facing = Facing.BACK
        else
            binding.videoCameraPreview.facing = Facing.FRONT
    }

    override fun onResume() {
        super.onResume()
        binding.videoCameraPreview.start()
    }

    override fun onPause() {
        super.onPause()
        binding.videoCameraPreview.stop()
    }

    /**
     * The event is posted even if nothing was recorded. Cancelling the timer stops label updates
     * if the dialog is destroyed during a capture.
     */
    override fun onDestroy() {
        this.binding.videoCameraPreview.destroy()
        EventBus.getDefault().post(OnVideoCaptureEvent())
        this.orientationEventListener.disable()
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    /**
     * Stops an active capture before dismissing. Any exception from stopping is printed and
     * ignored, so the dialog is dismissed either way.
     */
    override fun dismiss() {
        try{
            if (recording) {
                binding.videoCameraPreview.stopCapturingVideo()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.dismiss()
    }

    /**
     * The shared exit for the close button and onVideoTaken. An exception from dismiss is printed
     * rather than thrown.
     */
    private fun close() {
        try {
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Hosts a screen that keeps the display awake for the fragment's whole lifetime and, on every
 * resume, posts an OnVideoCaptureEvent on the default EventBus for subscribers elsewhere to act
 * on. The keep-screen-on flag is set on the host window in onCreate and cleared in onDestroy.
 */
package calvovo.ctf.smartlearning.fragment.course.drawing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.databinding.AudioFragLayoutBinding
import calvovo.ctf.smartlearning.events.OnVideoCaptureEvent
import org.greenrobot.eventbus.EventBus

class DrawingFrag : Fragment() {
    lateinit var mainActivity: PRUMainActivity

    lateinit var binding: AudioFragLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the host activity is any other type; the reference
        // is kept so that onDestroy can clear the flag on the same window.
        mainActivity = requireActivity() as PRUMainActivity
        mainActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } 

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AudioFragLayoutBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().post(OnVideoCaptureEvent())
    }

    override fun onDestroy() {
        try {
            mainActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }
}

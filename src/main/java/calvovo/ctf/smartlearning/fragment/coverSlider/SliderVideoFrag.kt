/*
 * Plays one cover slider video from a URI string. When playback completes, it posts a
 * SwitchBannerEvent on the default EventBus so a subscriber can advance the slider. The source is
 * set during view creation, but playback starts only when play() is called.
 */
package calvovo.ctf.smartlearning.fragment.coverSlider

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import calvovo.ctf.smartlearning.databinding.SliderVideoLayoutBinding
import calvovo.ctf.smartlearning.events.SwitchBannerEvent

import org.greenrobot.eventbus.EventBus

public class SliderVideoFrag(
    private val path: String
) : Fragment(), SliderBanner {
    private lateinit var binding: SliderVideoLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SliderVideoLayoutBinding.inflate(inflater, container, false)
        setupVideo()
        return binding.root
    }

    private fun setupVideo(){
        val uri = Uri.parse(path)
        binding.coverSliderVideo.setVideoURI(uri)
        binding.coverSliderVideo.setOnCompletionListener {
            EventBus.getDefault().post(SwitchBannerEvent())
        }
    }

    /**
     * Exceptions are printed instead of thrown, for example an uninitialized binding when play()
     * comes before onCreateView.
     */
    override fun play() {
        try {
            binding.coverSliderVideo.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

/*
 * Shows one banner image in the cover slider and opens the banner's link when the image is tapped.
 * Glide loads the image with a center crop and a cross-fade. The link opens in the activity's web
 * view. The host CourseFrag supplies that activity, which is read once when this fragment is
 * constructed.
 */
package calvovo.ctf.smartlearning.fragment.coverSlider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Banner
import calvovo.ctf.smartlearning.databinding.SliderImageLayoutBinding
import calvovo.ctf.smartlearning.fragment.course.CourseFrag
import calvovo.ctf.smartlearning.networking.GlideApp

public class SliderImageFrag(
    val frag: CourseFrag, val banner: Banner
) : Fragment(), SliderBanner {
    private lateinit var binding: SliderImageLayoutBinding
    private val mainActivity: PRUMainActivity = frag.mainActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SliderImageLayoutBinding.inflate(inflater, container, false)
        setupImage()
        setupURL()
        return binding.root
    }

    private fun setupImage() {
        GlideApp.with(mainActivity).load(banner.imageUrl).centerCrop()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.coverSliderImage)
    }

    private fun setupURL() {
        // A null or empty link leaves the image without a click listener, so tapping it does
        // nothing.
        if (banner.url != null && banner.url != "") {
            binding.coverSliderImage.setOnClickListener {
                // Errors from opening the web view are printed and swallowed, so a failing link
                // does not crash the slider.
                try {
                    mainActivity.openWebView(banner.url!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * An image has nothing to play, so the slider's play request does nothing here.
     */
    override fun play() {
    }


}

/*
 * Feeds an endless banner carousel from the `banners` list owned by the CourseFrag. Each adapter
 * position wraps onto that list by modulo. Banners whose URL contains ".mp4" go to the video view,
 * and all others go to a Glide-loaded image that may open a web view when tapped. When a video
 * finishes, the holder posts a SwitchBannerEvent on the default EventBus. Starting a video records
 * the holder in `frag.nowPlayingVideo`, so the fragment and adapter share that playback state.
 */
package calvovo.ctf.smartlearning.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Banner
import calvovo.ctf.smartlearning.databinding.BannerItemLayoutBinding
import calvovo.ctf.smartlearning.events.SwitchBannerEvent
import calvovo.ctf.smartlearning.fragment.course.CourseFrag
import calvovo.ctf.smartlearning.networking.GlideApp

import org.greenrobot.eventbus.EventBus

class CoverSliderAdapter(val frag: CourseFrag) : RecyclerView.Adapter<CoverSliderAdapter.ViewHolder>() {
    private val mainActivity: PRUMainActivity
    private val layoutInflater: LayoutInflater

    /**
     * Indexes `frag.banners` directly, so callers must already have wrapped the position into
     * range.
     */
    fun getItem(position: Int): Banner {
        return frag.banners.get(position)
    }

    init {
        mainActivity = frag.mainActivity
        layoutInflater = frag.layoutInflater
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Wraps the huge position space onto the real list. For example, position 7 with 3 banners
        // binds index 1. With an empty list the modulo divides by zero and throws.
        holder.bind(getItem(position % frag.banners.size))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewBinding = BannerItemLayoutBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(viewBinding)
    }

    // Effectively endless so the slider keeps looping over the banners.
    override fun getItemCount(): Int {
        return Integer.MAX_VALUE
    }

    inner class ViewHolder(val binding: BannerItemLayoutBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        /**
         * Tracks playback only through `startVideo` and `pauseVideo`; the video click listener
         * reads it to choose which of the two to call.
         */
        private var isPLaying: Boolean = false

        fun bind(banner: Banner) {
            val path = banner.getImageUrlNonNull()
            // Matches ".mp4" anywhere in the URL, including in a query string.
            if (path.contains(".mp4")) {
                // Clears the image listener a recycled holder may still carry from an image
                // banner.
                binding.coverSliderImage.setOnClickListener(null)
                binding.coverSliderImage.visibility = View.GONE
                val uri = Uri.parse(path)
                // Only sets the source; playback begins when `startVideo` runs.
                binding.coverSliderVideo.setVideoURI(uri)
                binding.coverSliderVideo.setOnCompletionListener { mediaPlayer ->
                    val playNext = SwitchBannerEvent()
                    // Asks listeners to advance the carousel once the video ends.
                    EventBus.getDefault().post(playNext)
                }
                binding.coverSliderVideo.setOnClickListener { view ->
                    if (isPLaying) {
                        pauseVideo()
                    } else {
                        startVideo()
                    }
                }
                binding.coverSliderVideo.visibility = View.VISIBLE
            } else {
                binding.coverSliderVideo.setOnClickListener(null)
                binding.coverSliderVideo.visibility = View.GONE
                // Loads the raw `imageUrl` rather than the non-null `path` used for the video
                // check.
                GlideApp.with(mainActivity).load(banner.imageUrl).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).into(binding.coverSliderImage)
                // A null or empty link leaves the image with no click action.
                if (banner.url != null && banner.url != "") {
                    binding.coverSliderImage.setOnClickListener { view ->
                        try {
                            mainActivity.openWebView(banner.url!!)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    binding.coverSliderImage.setOnClickListener(null)
                }
                binding.coverSliderImage.visibility = View.VISIBLE
            }
        }

        fun pauseVideo() {
            try {
                binding.coverSliderVideo.pause()
                isPLaying = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun startVideo() {
            try {
                // Registered before `start()` is called, so the fragment knows which holder to
                // pause even if starting then fails.
                frag.nowPlayingVideo = this
                binding.coverSliderVideo.start()
                isPLaying = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

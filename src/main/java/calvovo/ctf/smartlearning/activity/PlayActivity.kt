package calvovo.ctf.smartlearning.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Transition
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.customview.VideoPlayer
import calvovo.ctf.smartlearning.databinding.ActivityPlayBinding
import calvovo.ctf.smartlearning.listener.OnTransitionListener

class PlayActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPlayBinding

    /**
     * The video player
     */
    lateinit var videoPlayer: VideoPlayer

    /**
     * True if the activity was launched with a shared element transition
     */
    private var isTransition = false

    /**
     * Transition object
     * When we are launching this activity from another activity with a transition
     */
    private var transition: Transition? = null

    /**
     * Using to fullscreen/unspecified the video player
     */
    private var orientationUtils: OrientationUtils? = null

    /**
     * Url of the video
     */
    private var url: String? = null

    /**
     * Name of the video
     */
    private var name: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        videoPlayer = binding.videoPlayer

        isTransition = intent.getBooleanExtra(TRANSITION, false)
        url = intent.getStringExtra("url")
        name = intent.getStringExtra("name")
        init()
    }

    /**
     * Setting the video player configurations
     */
    private fun init() {
        videoPlayer.setUp(url, false, name)
        videoPlayer.titleTextView.visibility = View.VISIBLE
        videoPlayer.backButton.visibility = View.VISIBLE

        //Using to fullscreen/unspecified the video player
        orientationUtils = OrientationUtils(this, videoPlayer)

        //Set the fullscreen button
        videoPlayer.fullscreenButton.setOnClickListener { orientationUtils!!.resolveByClick() }

        //Enable touch gestures on the player
        videoPlayer.setIsTouchWiget(true)

        //Set the back button
        videoPlayer.backButton.setOnClickListener { onBackPressed() }

        //When we are launching this activity from another activity with a transition
        initTransition()
    }

    override fun onPause() {
        super.onPause()
        videoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayer.onVideoResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (orientationUtils != null) {
            orientationUtils!!.releaseListener()
        }
    }

    override fun onBackPressed() {
        // While in landscape fullscreen, back only leaves fullscreen by reusing the fullscreen
        // button's handler; the activity stays open.
        if (orientationUtils!!.screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.fullscreenButton.performClick()
            return
        }
        //Release all video players
        GSYVideoManager.releaseAllVideos()
        // Launched with a shared element, the default back handling is kept so the return
        // transition can run.
        if (isTransition) {
            super.onBackPressed()
        } else {
            // Without a transition, finishing waits 500 ms and then fades out instead of closing
            // at once.
            Handler(Looper.getMainLooper()).postDelayed({
                finish()
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)
            }, 500)
        }
    }

    /**
     * When we are launching this activity from another activity with a transition
     * Init the transition
     */
    private fun initTransition() {
        if (isTransition) {
            // Entry is postponed until the player has its transition name, so the shared element
            // can be matched to IMG_TRANSITION.
            postponeEnterTransition()
            ViewCompat.setTransitionName(videoPlayer, IMG_TRANSITION)
            addTransitionListener()
            // Playback is not started here; it starts from the transition listener once the enter
            // animation ends.
            startPostponedEnterTransition()
        } else {
            //Start playing the video from beginning
            videoPlayer.startPlayLogic()
        }
    }

    /**
     * If we are launching this activity with a transition then add a transition listener
     * After the transition is complete, start playing the video
     */
    private fun addTransitionListener():Boolean{
        // May be null, in which case no listener is added and this returns false.
        val transition = window.sharedElementEnterTransition
        this.transition = transition

        if (transition != null) {
            transition.addListener(object : OnTransitionListener() {
                override fun onTransitionEnd(transition: Transition) {
                    super.onTransitionEnd(transition)
                    //Start playing the video from beginning
                    videoPlayer.startPlayLogic()
                    // The listener removes itself so playback is started only once.
                    transition.removeListener(this)
                }
            })
            return true
        }
        return false
    }

    companion object {
        const val TRANSITION = "TRANSITION"
        const val IMG_TRANSITION = "IMG_TRANSITION"
    }
}

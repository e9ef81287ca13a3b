/*
 * A custom video player built on GSYVideoPlayer's standard player that adds a network-speed label,
 * a mobile-data confirmation dialog and its own fullscreen icons. The base player drives the UI
 * through its changeUiTo* callbacks, and each override here calls super first, then shows or hides
 * the speed label. Buffering updates write the current speed, plus a warning when it is slow, into
 * that label on the UI thread. Tapping the start icon hands the attachment to the lesson fragment
 * only if setupInfo has been called first.
 */
package calvovo.ctf.smartlearning.customview

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.data.Attachment
import calvovo.ctf.smartlearning.fragment.course.LessonInfoFrag
import timber.log.Timber

class VideoPlayer : StandardGSYVideoPlayer {
    /**
     * Looked up by id in init; if the layout lacks that view it stays null, and buffering updates
     * leave the label alone.
     */
    private var speedText: TextView? = null
    /**
     * Both this and frag are set only through setupInfo and read only in clickStartIcon.
     */
    private var attachment: Attachment? = null
    private var frag : LessonInfoFrag? = null

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * With no network, shows a long toast and returns with no dialog; otherwise Play dismisses the
     * dialog and calls startPlayLogic, while Stop only dismisses it.
     */
    override fun showWifiDialog() {
        if (!NetworkUtils.isAvailable(mContext)) {
            Toast.makeText(
                mContext,
                resources.getString(R.string.NoNetworkConnection),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        val builder = AlertDialog.Builder(activityContext)
        builder.setMessage(R.string.YouAreUsingMobileNetworkPlayingThisVideoWillCostYouMobileData)
        builder.apply {
            builder.setPositiveButton(R.string.Play) { di: DialogInterface?, _: Int ->
                di?.dismiss()
                startPlayLogic()
            }
            builder.setNegativeButton(R.string.Stop) { di: DialogInterface?, _: Int ->
                di?.dismiss()
            }
        }
        builder.create().show()
    }

    @SuppressLint("SetTextI18n")
    override fun onBufferingUpdate(percent: Int) {
        super.onBufferingUpdate(percent)
        if (speedText != null){
            (activityContext as Activity).runOnUiThread{
                // Below 99 percent the label shows the speed, and at 99 or above it is cleared.
                // With netSpeed 30000 the label gets the speed plus a warning line, with 60000
                // only the speed, and with 0 it is empty.
                if (percent < 99){
                    speedText!!.text = netSpeedText
                    if (netSpeed in 1..49999){
                        // trimIndent drops the shared indent and the blank first and last lines,
                        // leaving the speed and the warning on two lines.
                        speedText!!.text = """
                            ${speedText!!.text}
                            ${context.getString(R.string.PleaseCheckYourNetworkConnection)}
                            """.trimIndent()
                    }
                }
                else speedText!!.text = ""
            }
        }
        Timber.e("Network speed:%s", netSpeed)
        Timber.e("Percentage:%s%%", percent)
    }

    /**
     * Must run before the user taps start for clickStartIcon to reach the fragment.
     */
    fun setupInfo(frag: LessonInfoFrag,attachment: Attachment){
        this.frag = frag
        this.attachment = attachment
    }

    /**
     * init looks up the netspeed view in whichever of these two layouts is inflated.
     */
    override fun getLayoutId(): Int {
        return if (mIfCurrentIsFullscreen) R.layout.video_land
        else R.layout.video_normal
    }

    /**
     * Returns an empty string for a zero or negative speed, so the label stays blank until a
     * positive speed is reported.
     */
    override fun getNetSpeedText(): String {
        var ret = ""
        val speed = netSpeed
        if (speed > 0){
            ret =  CommonUtil.getTextSpeed(speed)
        }
        return ret
    }

    /**
     * Clear, hidden and preparing states hide the label, while normal, playing, buffering, paused,
     * complete and error states show it.
     */
    override fun hideAllWidget() {
        super.hideAllWidget()
        setViewShowState(speedText, View.INVISIBLE)
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        setViewShowState(speedText, View.INVISIBLE)
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        setViewShowState(speedText, View.VISIBLE)
    }

    override fun changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear()
        setViewShowState(speedText, View.INVISIBLE)
    }

    override fun changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear()
        setViewShowState(speedText, View.INVISIBLE)
    }

    override fun changeUiToClear() {
        super.changeUiToClear()
        setViewShowState(speedText, View.INVISIBLE)
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        setViewShowState(speedText, View.VISIBLE)
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        setViewShowState(speedText, View.VISIBLE)
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        setViewShowState(speedText, View.VISIBLE)
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        setViewShowState(speedText, View.VISIBLE)
    }

    override fun changeUiToError() {
        super.changeUiToError()
        setViewShowState(speedText, View.VISIBLE)
    }

    override fun changeUiToCompleteClear() {
        super.changeUiToCompleteClear()
        setViewShowState(speedText, View.VISIBLE)
    }

    override fun getEnlargeImageRes(): Int {
        return if (mIfCurrentIsFullscreen) R.drawable.video_fullscreen2_btn
        else R.drawable.video_fullscreen_btn
    }

    override fun init(context: Context) {
        super.init(context)
        speedText = this.findViewById<TextView>(R.id.netspeed)
        // Replaces the base click handling: it opens fullscreen with both bar flags true, marks
        // this player as fullscreen and refreshes the icons.
        fullscreenButton.setOnClickListener {
            val activityContext = activityContext
            startWindowFullscreen(activityContext, true, true)
            mIfCurrentIsFullscreen = true
            updateStartImage()
        }
        updateStartImage()
    }

    /**
     * Any exception from the fragment's getAttachment is caught and printed, so it does not escape
     * the tap handler.
     */
    override fun clickStartIcon() {
        super.clickStartIcon()
        try {
            attachment?.let {
                frag?.getAttachment(it)
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    override fun startWindowFullscreen(context: Context, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer {
        // The fullscreen player is a separate instance, so its button icon is set here directly.
        val videoPlayer = super.startWindowFullscreen(context, actionBar, statusBar)
        videoPlayer.fullscreenButton.setImageResource(R.drawable.video_fullscreen2_btn)
        return videoPlayer
    }

    override fun updateStartImage() {
        super.updateStartImage()
        // mFullscreenButton may be null, and then the icon is left unchanged.
        mFullscreenButton?.apply {
            if (mIfCurrentIsFullscreen) setImageResource(R.drawable.video_fullscreen2_btn)
            else setImageResource(R.drawable.video_fullscreen_btn)
        }
    }
}

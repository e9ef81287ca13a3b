/*
 * Shows one lesson. It loads the lesson from the server through mainViewModel, or when there is no
 * connection from a copy cached in SharedPreference, then fills the layout and lets the user check
 * in, open the quiz, reply, browse discussion topics and open attachments. An attachment takes one
 * of three routes: streamed as HLS through a SimpleWebServer on localhost that serves
 * FileUtil.baseHLSFolder, resolved through a URI endpoint into a web view, or downloaded into
 * lessonFolder (filesDir/courseId/lessonId) and opened by its type. Network work is mostly posted
 * to the inherited `handler` and view work to `uiHandler`, and LiveData results are observed with
 * viewLifecycleOwner, so those calls need a live view. The order is: onCreate builds the folder
 * and starts the server, onCreateView wires buttons and starts the first load, and onDestroyView
 * stops playback, pending callbacks and the server.
 */
package calvovo.ctf.smartlearning.fragment.course

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView

import fi.iki.elonen.SimpleWebServer

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.ItemListAdapter
import calvovo.ctf.smartlearning.adapter.TopicsAdapter
import calvovo.ctf.smartlearning.customview.ImageViewer
import calvovo.ctf.smartlearning.customview.PDFViewer
import calvovo.ctf.smartlearning.data.Attachment
import calvovo.ctf.smartlearning.data.Item
import calvovo.ctf.smartlearning.data.Lesson
import calvovo.ctf.smartlearning.data.Topic
import calvovo.ctf.smartlearning.databinding.AttachmentLayoutBinding
import calvovo.ctf.smartlearning.databinding.DiscussTopicLayoutBinding
import calvovo.ctf.smartlearning.databinding.LessonInfoLayoutBinding
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.events.OnVideoCaptureEvent
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.fragment.course.discussion.DiscussionFrag
import calvovo.ctf.smartlearning.fragment.course.discussion.TopicsFrag
import calvovo.ctf.smartlearning.myinterface.TopicsAdapterInterface
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.networking.HTTP
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.FileUtil
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil
import calvovo.ctf.smartlearning.util.SharedPreference

import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * Fragment for a single lesson. It takes its Lesson through the constructor and acts as the topics
 * adapter's callback target and as the pull-to-refresh listener.
 */
class LessonInfoFrag(lesson: Lesson) : AttachmentItemFrag(), TopicsAdapterInterface, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Main-looper handler used only by updateUI to schedule a delayed reload; onDestroyView clears
     * its queue.
     */
    private var offlineHandler: Handler? = null
    /**
     * Directory filesDir/<courseId>/<lessonId> built by makeLessonFolder. Downloads are written
     * here and openAttachment checks names against it, so it must be rebuilt whenever `lesson`
     * changes.
     */
    var lessonFolder: File? = null
    /**
     * Replaced by the server copy or the cached copy on each load; methods read it at call time,
     * so they always act on the latest version.
     */
    var lesson: Lesson = lesson
    /**
     * Data behind TopicsAdapter; setupUI clears and refills it before the adapter is created or
     * notified.
     */
    override var topicList = mutableListOf<Topic>()
    private lateinit var binding: LessonInfoLayoutBinding
    /**
     * Set to true the first time getLessonInfo runs without a connection, and nothing in this
     * class sets it back. While it is false, actions that need the network call getLessonInfo
     * instead of showing the offline toast, so the next failed check switches the screen into
     * offline mode.
     */
    private var offline: Boolean = false

    /**
     * Set only inside makeLessonFolder; it is the parent of lessonFolder.
     */
    private lateinit var courseFolder: File
    private var topicsAdapter: TopicsAdapter? = null
    private var itemAdapter: ItemListAdapter? = null
    /**
     * Recreated by startupEchoServer only when it has not been made yet or is no longer alive.
     */
    private lateinit var webServer: SimpleWebServer

    /**
     * Same as the primary constructor, but also sets isOfflineCourse, which changes the title,
     * venue and description that setupUI and getTitle show.
     */
    constructor(lesson: Lesson, isOfflineCourse: Boolean) : this(lesson) {
        this.isOfflineCourse = isOfflineCourse
    }

    companion object{

        /**
         * Shared by every instance through the companion object. playVideo sets it to true;
         * pausing, hiding or destroying the view sets it to false.
         */
        var playing = false
    }

    /**
     * The folder is built before anything reads lessonFolder. The server is started here and again
     * in onCreateView; the guard in startupEchoServer makes the second call do nothing while the
     * first server is still alive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
        makeLessonFolder()
        offlineHandler = Handler(Looper.getMainLooper())
        startupEchoServer()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Timber.d("onCreateView")
        // After onDestroyView stops the server, the fragment can create a view again; this call
        // starts a new server in that case.
        startupEchoServer()
        binding = LessonInfoLayoutBinding.inflate(inflater, container, false)
        // The refresh layout stays invisible until setupUI ends. setupUI reads this visibility to
        // skip setBack on the first render.
        binding.lessonInfoRefresh.visibility = View.INVISIBLE
        binding.lessonOfflineClearBtn.setOnClickListener { clearOfflineOnClick() }
        binding.lessonReplyBtn.setOnClickListener { openReply() }
        binding.lessonQuizButton.setOnClickListener { openLessonQuiz() }
        binding.lessonInfoCheckInBtn.setOnClickListener { checkIn() }
        binding.lessonTopicShowMoreBtn.setOnClickListener { openTopicFrag() }
        binding.lessonOfflineDlBtn.setOnClickListener { downloadOfflineFile() }
        binding.lessonScormLaunchBtn?.setOnClickListener { scormLaunch() }
        showPage()
        binding.lessonInfoRefresh.setOnRefreshListener(this)
        // Posted so that it runs after the view is attached: the spinner is shown, the lesson is
        // loaded on the worker handler, and 500 ms later the scroll view returns to the top.
        uiHandler.post {
            binding.lessonInfoRefresh.isRefreshing = true
            handler.post { getLessonInfo() }
            uiHandler.postDelayed({
                                      binding.lessonScroll.scrollTo(0, 0)
                                  }, 500)
        }
        return binding.root
    }

    /**
     * Serves the HLS folder on localhost port 8080 for the video player. A failed start, for
     * example when the port is taken, is only printed; the server object then stays not alive, so
     * the next call tries again.
     */
    private fun startupEchoServer() {
        if (::webServer.isInitialized && webServer.isAlive) return
        // The root directory is created first so the server always has an existing folder to
        // serve.
        if (!FileUtil.baseHLSFolder.exists()) FileUtil.baseHLSFolder.mkdirs()
        webServer = SimpleWebServer("localhost", 8080, FileUtil.baseHLSFolder, true)
        try {
            webServer.start()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds filesDir/<courseId>/<lessonId>. For example, courseId 12 and id 34 give files/12/34,
     * and mkdirs creates both levels. Exceptions are only printed, so lessonFolder keeps its
     * earlier value if building fails.
     */
    private fun makeLessonFolder() {
        try {
            courseFolder = File(
                    mainActivity.filesDir.absolutePath,
                    lesson.courseId.toString()
                               )
            lessonFolder = File(
                    courseFolder,
                    lesson.id.toString()
                               )
            lessonFolder?.mkdirs()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called from the worker handler, so the view changes run on the UI thread. The cover box is
     * sized to the activity's banner height and loads the course cover URL, falling back to the
     * drawable when that URL is missing or fails.
     */
    private fun getCover() {
        mainActivity.runOnUiThread {
            try {
                Timber.d(
                        "getCover bannerFullHeight:%s",
                        mainActivity.bannerFullHeight
                        )
                binding.lessonCoverBox.layoutParams.height = mainActivity.bannerFullHeight
                val coverUrl = lesson.course?.coverUrl
                setGlideAppImage(
                        coverUrl,
                        R.drawable.iiqe_banner1,
                        binding.lessonCoverImage
                                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun updateLessonInfo() {
        getLessonInfo()
    }

    /**
     * With a connection, it observes the server lesson: each status updates the spinner, and a
     * success caches the lesson and redraws the screen. Without a connection, it loads the cached
     * lesson once and always shows a retry dialog. It is the shared retry target for most actions
     * in this fragment.
     */
    fun getLessonInfo() {
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            val resource = mainViewModel.getOnlineLesson(lesson.id)
            resource.observe(viewLifecycleOwner) { status ->
                when (status.status) {
                    Resource.Status.LOADING -> {
                        Timber.d(
                                "LOADING getOnlineLesson:%s",
                                lesson.id
                                )
                        binding.lessonInfoRefresh.isRefreshing = true
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS getOnlineLesson:%s", lesson.id)
                        binding.lessonInfoRefresh.isRefreshing = false
                        // A success with no data is treated as a server error; the dialog offers a
                        // retry, which calls this method again, or leaving the screen.
                        val lessonData = status.data as Lesson?
                        if (lessonData != null) {
                            lesson = lessonData
                            Timber.d(
                                    "getOnlineLesson lesson:%s",
                                    lesson
                                    )
                            // The folder is rebuilt because the fresh id or courseId may differ.
                            // The lesson is then stored so the offline branch below can show it
                            // later.
                            makeLessonFolder()
                            SharedPreference.setLesson(
                                    lesson.id,
                                    lesson,
                                    mainActivity
                                     )
                            setupUI()
                        } else {
                            RoundedMaterialDialogUtil.errorDialog(
                                    mainActivity,
                                    getString(R.string.ServerReturnDataError),
                                    { getLessonInfo() },
                                    { mainActivity.backPressed() }
                                                                 )
                        }
                    }
                    Resource.Status.ERROR -> {
                        Timber.d(
                                "Error: getOnlineLesson %s",
                                status.code
                                )
                        binding.lessonInfoRefresh.isRefreshing = false
                        // 401 calls checkLogoutAction and 503 calls logoutAction; 403 shows a
                        // toast and leaves the screen. Any other code opens the connection-failure
                        // dialog with retry and back.
                        when (status.code) {
                            401 -> mainActivity.checkLogoutAction()
                            503 -> mainActivity.logoutAction()
                            403 -> {
                                Toast.makeText(
                                        mainActivity,
                                        R.string.YouAreNotAllowedToEnterThisLesson,
                                        Toast.LENGTH_SHORT
                                              )
                                     .show()
                                mainActivity.backPressed()
                            }
                            else -> RoundedMaterialDialogUtil.connectionFail(
                                    mainActivity,
                                    { getLessonInfo() },
                                    { mainActivity.backPressed() }
                                                                            )
                        }
                    }
                    else -> {
                    }
                }
            }
        } else {
            // Offline branch. The spinner is stopped on the UI thread because this method is
            // usually called from the worker handler.
            uiHandler.post { binding.lessonInfoRefresh.isRefreshing = false }

            // Only the first offline call loads the cached lesson and draws the offline UI. Later
            // offline calls, such as retries from the dialog, skip this block and only show the
            // dialog again.
            if (!offline) {
                offline = true
                val lessonData = SharedPreference.getLesson(
                        lesson.id,
                        mainActivity
                                          )
                makeLessonFolder()
                // `lesson` is replaced on the UI thread, just before setupOfflineUI reads it. If
                // nothing was cached for this id, the screen is left instead.
                uiHandler.post {
                    if (lessonData != null) {
                        lesson = lessonData
                        setupOfflineUI()
                    } else {
                        mainActivity.backPressed()
                    }
                }
            }
            // Shown on every offline call, including the first, so the user can retry or go back.
            uiHandler.post {
                RoundedMaterialDialogUtil.connectionFail(
                        mainActivity,
                        { getLessonInfo() },
                        { mainActivity.backPressed() }
                                                        )
            }
        }
    }

    /**
     * Deletes and recreates the lesson folder only when online, then rebuilds the item list on the
     * UI thread; both branches end in updateItem. Offline before offline mode is set, it retries
     * the load after HTTP.intervalMillis; once in offline mode, it does nothing.
     */
    private fun clearOffline() {
        try {
            if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
                FileUtil.deleteFolder(lessonFolder)
                makeLessonFolder()
                uiHandler.post {
                    if (lesson.isFaceToFace) {
                        updateItem()
                    } else {
                        updateAttachment()
                    }
                    updateClearOfflineButton()
                }
            } else if (!offline) {
                handler.postDelayed({ getLessonInfo() }, HTTP.intervalMillis)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the same three-way rule as openReply, openLessonQuiz and openTopicFrag. Online, it
     * replaces the child container with the discussion. Not yet in offline mode, it reloads so the
     * screen switches over. In offline mode, it shows a toast.
     */
    private fun openDiscuss(topic: Topic) {
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            hideAll()
            val fragment = DiscussionFrag(topic)
            parentFragmentManager.beginTransaction()
                    .replace(getChildFragID(), fragment, "Discussion")
                    .addToBackStack(null).commit()
        } else if (!offline) {
            handler.post { getLessonInfo() }
        } else {
            Toast.makeText(
                    mainActivity,
                    R.string.DeviceInOfflineMode,
                    Toast.LENGTH_LONG
                          ).show()
        }
    }

    /**
     * Does nothing offline. Online, it asks for confirmation first, and the actual deletion runs
     * on the worker handler.
     */
    private fun clearOfflineOnClick() {
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            RoundedMaterialDialog.Builder(mainActivity)
                    .title(R.string.RemoveCache)
                    .content(R.string.DoYouWantToRemoveAllTheCache)
                    .positiveText(R.string.Confirm)
                    .negativeText(R.string.Dismiss)
                    .onPositive {
                        handler.post { clearOffline() }
                    }
                    .show("RemoveCache")
        }
    }

    private fun openReply() {
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            mainActivity.openReply(lesson.discussion.id, this)
        } else if (!offline) {
            handler.post { getLessonInfo() }
        } else {
            Toast.makeText(
                    mainActivity,
                    R.string.DeviceInOfflineMode,
                    Toast.LENGTH_LONG
                          ).show()
        }
    }

    /**
     * The quiz is fetched by the inherited getQuiz, and the callback hands the result to the
     * activity. A lesson with no quizId gets a toast instead.
     */
    private fun openLessonQuiz() {
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            if (lesson.quizId != null) {
                getQuiz(lesson.quizId!!) {
                    mainActivity.openQuiz(it, this)
                }
            } else {
                Toast.makeText(
                        mainActivity,
                        R.string.ThisLessonDoesNotHaveAQuiz,
                        Toast.LENGTH_LONG
                              ).show()
            }
        } else if (!offline) {
            handler.post { getLessonInfo() }
        } else {
            Toast.makeText(
                    mainActivity,
                    R.string.DeviceInOfflineMode,
                    Toast.LENGTH_LONG
                          ).show()
        }
    }

    /**
     * Acts only for items whose contentType contains "Video". It releases all inline players first
     * so that only the activity's player plays.
     */
    fun openVideoActivity(item: Item) {
        if (item.contentType.contains("Video")) {
            GSYVideoManager.releaseAllVideos()
            mainActivity.openVideoActivity(item, this)
        }
    }


    /**
     * Schedules a full reload after HTTP.intervalMillis on offlineHandler and passes the update on
     * to the current child fragment, if there is one.
     */
    override fun updateUI() {
        offlineHandler?.postDelayed(
                { getLessonInfo() },
                HTTP.intervalMillis
                                   )
        childFrag?.updateUI()
    }

    /**
     * Draws the normal screen first, then hides the quiz and dims the controls that need the
     * network. setupUI resets these alphas to 1 on the next online render.
     */
    private fun setupOfflineUI() {
        setupUI()
        Toast.makeText(
                mainActivity,
                R.string.PleaseCheckYourInternetConnectionStatus,
                Toast.LENGTH_LONG
                      ).show()
        binding.lessonQuizButton.visibility = View.GONE
        binding.lessonQuizButtonBottomLine.visibility = View.GONE
        binding.discussList.alpha = 0.5f
        binding.lessonReplyBtn.alpha = 0.5f
        binding.lessonOfflineDlBtn.alpha = 0.5f
    }

    /**
     * Handles only video attachments whose streamUrl contains ".m3u8"; anything else returns
     * without playing.
     */
    private fun playHLS(attachment: Attachment) {
        Timber.e(" ")
        if (attachment.type.contains("video") && attachment.streamUrl != null) {
            if (attachment.streamUrl!!.contains(".m3u8")) {
                // The decoded key is padded or cut to 16 bytes
                val hlsKey = Base64.decode(
                        attachment.key!!.toByteArray(),
                        Base64.DEFAULT
                                      ).copyOf(16)
                Timber.e("HLS KEY:%s", hlsKey.toString())
                // The key file is written before playVideo, so it is in place when playback
                // begins. A null key throws here; openAttachment catches that, and nothing plays.
                FileUtil.byteToFile(
                        hlsKey,
                        FileUtil.hlsKeyFile
                          )
                playVideo(
                        attachment,
                        attachment.streamUrl,
                        attachment.name
                         )
            }
        }
    }

    /**
     * Runs only for lessons with a check-in button. Both window ends are strict, so a time exactly
     * equal to `from` counts as not started. The matching toasts are shown on the UI thread.
     */
    private fun checkIn() {
        if (lesson.isButtonCheckIn) {
            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
            val nowC = Calendar.getInstance()
            val now = nowC.time
            // Default window: for "now" at 10:00 on day D, `from` is 10:00 on D-1 and `to` is
            // 10:00 on D+1. It applies only when parsing fails below.
            nowC.add( Calendar.DATE, -1 )
            var from = nowC.time
            nowC.add( Calendar.DATE, 2 )
            var to = nowC.time
            // Both strings must match the pattern above, including milliseconds. If `from` parses
            // and `to` fails, the server start is kept and the default end is used.
            try {
                from = sdf.parse(lesson.checkInFromNonNull)!!
                to = sdf.parse(lesson.checkInToNonNull)!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (now.after(from) && now.before(to)) {
                lessonCheckIn()
            } else if (!now.after(from)) {
                mainActivity.runOnUiThread {
                    mainActivity.showToastByID(R.string.TheCheckInPeriodForThisLessonHasNotStarted)
                }
            } else if (!now.before(to)) {
                mainActivity.runOnUiThread {
                    mainActivity.showToastByID(R.string.TheCheckInPeriodForThisLessonHasEnded)
                }
            }
        }
    }

    /**
     * One callback serves both network paths: the older APIService call goes through
     * getOldResponseCode, and the newer one goes through the view model's LiveData. Any exception
     * while starting the call is only printed.
     */
    private fun lessonCheckIn() {
        try {
            val callback: (Resource<String>) -> Unit = { status ->
                when (status.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING")
                        mainActivity.runOnUiThread {
                            mainActivity.showToastByID(
                                    R.string.Checking_in
                                                      )
                        }
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS")
                        uiHandler.post {
                            Toast.makeText(
                                    mainActivity,
                                    R.string.CheckedInLesson,
                                    Toast.LENGTH_LONG
                                          ).show()
                        }
                        // After a successful check-in, the lesson is reloaded so the new check-in
                        // date makes setupUI show the full lesson details.
                        needDownload = true
                        handler.post { updateLessonInfo() }
                    }
                    Resource.Status.ERROR -> {
                        Timber.d("ERROR")
                        // requireActivity throws when the fragment is detached, hence the try.
                        // Logout happens in either case.
                        if (status.code == 401) {
                            try {
                                requireActivity().runOnUiThread {
                                    Toast.makeText(
                                            activity,
                                            R.string.SessionExpired,
                                            Toast.LENGTH_SHORT
                                                  ).show()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            mainActivity.logoutAction()
                        } else {
                            uiHandler.post {
                                Toast.makeText(
                                        mainActivity,
                                        R.string.LessonCheckInFail,
                                        Toast.LENGTH_LONG
                                              ).show()
                            }
                        }
                    }
                }
            }
            if (mainActivity.useOldNetworkFunction) {
                val call = APIService.get()
                        .EnrollLesson(
                                mainActivity.secureHeader,
                                lesson.id,
                                mainActivity.convertEmpty()
                                     )
                mainActivity.getOldResponseCode(
                        call,
                        callback
                                               )
            } else {
                val resource = mainViewModel.lessonCheckIn(lesson.id)
                resource.observe(viewLifecycleOwner) { callback(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Two layouts. A face-to-face lesson with an empty check-in date shows only the check-in
     * button and skips details, items, topics and video. Any other lesson shows the date,
     * completion state, quiz button, items and topics, and may start the first video.
     */
    private fun setupUI() {
        try {
            // On the first render the refresh layout is still INVISIBLE (set in onCreateView), so
            // setBack is skipped; later renders call it.
            if (binding.lessonInfoRefresh.visibility != View.INVISIBLE) setBack()
            binding.discussList.alpha = 1f
            binding.lessonReplyBtn.alpha = 1f
            binding.lessonOfflineDlBtn.alpha = 1f
            handler.post { getCover() }
            if (lesson.description != null) {
                binding.lessonDesText.text = lesson.description
            }
            if (lesson.isFaceToFace && lesson.checkInDateNonNull == "") {
                binding.lessonInfoHideBox.visibility = View.GONE
                binding.lessonInfoCheckInBtn.visibility = View.VISIBLE
            } else {
                binding.lessonInfoHideBox.visibility = View.VISIBLE
                binding.lessonInfoCheckInBtn.visibility = View.GONE
                try {
                    val datetime = lesson.startDate ?: ""
                    // Only the first space-separated token is shown; for example "X Y" shows "X".
                    // Face-to-face lessons use the check-in date and others use the start date. A
                    // null start date becomes "" and shows as empty.
                    binding.lessonDateText.text = if (lesson.isFaceToFace) {
                        lesson.checkInDateNonNull.split(" ").toTypedArray()[0]
                    } else {
                        datetime.split(" ").toTypedArray()[0]
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    binding.lessonDateText.setText("N/A")
                }
                if (lesson.completedNonNull) {
                    binding.lessonInfoFinishIcon.visibility = View.VISIBLE
                    binding.lessonInfoFinishText.setText(R.string.Completed)
                } else {
                    binding.lessonInfoFinishIcon.visibility = View.GONE
                    binding.lessonInfoFinishText.setText(R.string.Incomplete)
                }
                if (lesson.quizId != null) {
                    binding.lessonQuizButton.visibility = View.VISIBLE
                    binding.lessonQuizButtonBottomLine.visibility = View.VISIBLE
                } else {
                    binding.lessonQuizButton.visibility = View.GONE
                    binding.lessonQuizButtonBottomLine.visibility = View.GONE
                }
                updateItem()
                updateClearOfflineButton()
                val layoutManager = LinearLayoutManager(mainActivity)
                layoutManager.orientation = RecyclerView.VERTICAL
                binding.discussList.layoutManager = layoutManager
                topicList.clear()
                lesson.discussion.topics?.let { topicList.addAll(it) }
                // The adapter is built once and then only notified. A new view after onCreateView
                // has no adapter on discussList, so a fresh one is attached in that case.
                if (topicsAdapter == null || binding.discussList.adapter == null) {
                    topicsAdapter = TopicsAdapter(this)
                    binding.discussList.adapter = topicsAdapter
                } else topicsAdapter?.notifyDataSetChanged()
                // The count comes from the server, not from topicList. For example, topicsCount 6
                // shows the button and 5 hides it.
                if (lesson.discussion.topicsCount > 5) {
                    binding.lessonTopicShowMoreBtn.visibility = View.VISIBLE
                } else {
                    binding.lessonTopicShowMoreBtn.visibility = View.GONE
                }
                // A refresh does not restart a video that is already playing in the cover player.
                if (binding.lessonCoverVideo.currentState != GSYVideoView.CURRENT_STATE_PLAYING) {
                    playFirstVideo()
                }
                needDownload = false
            }
            // -1 means no pending lesson entry. If the pending id matches this lesson, it checks
            // in automatically; either way the id is reset to -1 and the loading overlay hidden,
            // so this fires only once.
            if (SharedPreference.getEnterLessonID(mainActivity) != -1) {
                if (SharedPreference.getEnterLessonID(mainActivity) == lesson.id) {
                    lessonCheckIn()
                }
                SharedPreference.setEnterLessonID(
                        mainActivity,
                        -1
                                )
                mainActivity.hideLoading()
            }
            binding.lessonInfoRefresh.visibility = View.VISIBLE
            // Offline-course lessons show their own title, venue and description in place of the
            // course-level header text.
            if (isOfflineCourse) {
                Timber.d(
                        "isOfflineCourse:%s",
                        lesson.course
                        )
                binding.courseTitleText.text = lesson.title
                binding.lessonVenueText.text =
                        getString(R.string.Location_) + " " + lesson.locationFull
                binding.lessonVenueText.visibility = View.VISIBLE
                binding.lessonDesText.text = lesson.description
            } else {
                binding.lessonVenueText.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateAttachment() {
        updateItem()
    }

    /**
     * Builds a new adapter on every call from the lesson's current items and attachments, with
     * this fragment as its callback target.
     */
    private fun updateItem() {
        itemAdapter = ItemListAdapter(
                this,
                lesson.itemsNonNull,
                lesson.attachmentsNonNull
                                     )
        binding.lessonTaskGrid.adapter = itemAdapter
    }

    /**
     * The discussion is given a reference back to the lesson before TopicsFrag receives it.
     * Playback is released because the topics screen replaces the lessonMain container.
     */
    private fun openTopicFrag() {
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            hideAll()
            GSYVideoManager.releaseAllVideos()
            lesson.discussion.lesson = lesson
            val fragment =
                    TopicsFrag(lesson.discussion)
            parentFragmentManager.beginTransaction()
                    .replace(getChildFragID(), fragment, "Topic Frag")
                    .addToBackStack(null).commit()
        } else if (!offline) {
            handler.post { getLessonInfo() }
        } else {
            Toast.makeText(
                    mainActivity,
                    R.string.DeviceInOfflineMode,
                    Toast.LENGTH_LONG
                          ).show()
        }
    }

    private fun downloadOfflineFile() {
        mainActivity.openOfflineDownloadManager(
                this,
                lesson
                                               )
    }

    /**
     * The SCORM request is observed with an empty body, so no result is handled here. A null
     * scormId throws.
     */
    private fun scormLaunch() {
        val resource = mainViewModel.getScormPlayer(lesson.scormId!!)
        resource.observe(viewLifecycleOwner) { }
    }

    /**
     * Offline courses use the course title, with "" when the course is missing; other lessons use
     * the lesson title.
     */
    override fun getTitle(): String {
        var title: String
        if (isOfflineCourse) {
            title = lesson.course?.title ?: ""
        } else {
            title = lesson.title
        }
        return title
    }

    override fun setMainBox() {
        setMainBox(binding.lessonInfoRefresh)
    }

    /**
     * Returns true when the player was in full screen and took the back press, so the caller
     * should not go back further.
     */
    fun onBackPressed(): Boolean {
        return GSYVideoManager.backFromWindowFull(mainActivity)
    }

    public override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    /**
     * Three routes. An undownloaded HLS video, when not in offline mode and openIt is true,
     * streams directly. A type containing "uri" asks downloadUrl for a link and opens it in a web
     * view. Anything else is downloaded into lessonFolder, then opened or just listed depending on
     * openIt. Exceptions are only printed.
     */
    fun openAttachment(
            attachment: Attachment,
            textView: TextView?,
            icon: ImageView?,
            openIt: Boolean
                      ) {
        try {
            val attachmentFile = File(
                    lessonFolder,
                    attachment.name
                                      )
            // Relative path courseId/lessonId/name; for example, 12/34/notes.docx matches the
            // folder layout under filesDir. It is used to build the content URI in the fallback
            // open branch.
            val attachmentURI =
                    "" + lesson.courseId + "/" + lesson.id + "/" + attachment.name
            if (!attachmentFile.exists()
                && !offline
                && openIt
                && attachment.type.contains("video")
                && attachment.streamUrl != null
                && mainActivity.checkStringContains(
                            attachment.streamUrl!!,
                            ".m3u8"
                                                   )
            ) {
                playHLS(attachment)
                return
            }
            if (attachment.type.contains("uri")) {
                if (attachment.downloadUrl != null) {
                    val request = Request.Builder().url(attachment.downloadUrl!!).build()
                    // OkHttp runs these callbacks off the main thread, so toasts and dialogs are
                    // posted to uiHandler.
                    HTTP.client().newCall(request).enqueue(
                            object : Callback {
                                override fun onFailure(
                                        call: Call,
                                        e: IOException
                                                      ) {
                                    uiHandler.post {
                                        Toast.makeText(
                                                mainActivity,
                                                R.string.PleaseCheckYourInternetConnectionStatus,
                                                Toast.LENGTH_LONG
                                                      ).show()
                                    }
                                }

                                @Throws(IOException::class)
                                override fun onResponse(
                                        call: Call,
                                        response: Response
                                                       ) {
                                    // On a non-success status, the response is closed and the
                                    // status code is shown in an error dialog.
                                    if (!response.isSuccessful) {
                                        val code = response.code
                                        response.close()
                                        uiHandler.post {
                                            RoundedMaterialDialogUtil.errorDialog(
                                                    mainActivity,
                                                    getString(R.string.ServerReturn_) + code
                                                                                 )
                                        }
                                        return
                                    }
                                    // The response body, trimmed of whitespace, is the address
                                    // opened in the web view. After that, getAttachment reports
                                    // the open to the server.
                                    val mURL = response.body!!.string().trim()
                                    mainActivity.openWebView(mURL)
                                    uiHandler.post { getAttachment(attachment) }
                                }
                            }
                                                  )
                }
            } else {
                // The name is resolved against lessonFolder, and names that land outside it are
                // logged and refused before any download starts.
                if (!isInLessonFolder(attachmentFile)) {
                    Timber.e("Invalid attachment name: %s", attachment.name)
                    return
                }
                // The open is reported to the server before the download starts, whether or not
                // openIt is set.
                getAttachment(attachment)
                // openIt true: after the download, the file is opened by type. openIt false: the
                // list is refreshed and, for videos only, the attachment is reopened for playback.
                val afterFinishRunnable = if (openIt) { Runnable {
                    if (attachmentFile.exists()) {
                        // Type checks run in order: video or audio plays inline, then pdf, then
                        // image. Anything else goes to an external app through a content URI with
                        // a read grant.
                        if (attachment.type.contains("video") || attachment.type.contains("audio")) {
                            uiHandler.post {
                                playVideo(
                                        attachment,
                                        "file:///" + attachmentFile.path,
                                        attachment.name
                                         )
                            }
                        } else if (attachment.type.contains("pdf")) {
                            uiHandler.post {
                                PDFViewer(
                                        mainActivity,
                                        attachmentFile
                                         ).show()
                            }
                        } else if (attachment.type.contains("image")) {
                            uiHandler.post {
                                ImageViewer(
                                        mainActivity,
                                        attachmentFile
                                           ).show()
                            }
                        } else {
                            uiHandler.post {
                                val intent = Intent(Intent.ACTION_VIEW)
                                val fileURI =
                                        "content://calvovo.ctf.smartlearning/$attachmentURI"
                                Timber.e("URI:$fileURI")
                                val uri = Uri.parse(fileURI)
                                intent.setDataAndType(
                                        uri,
                                        attachment.type
                                                     )
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                try {
                                    mainActivity.startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    Toast.makeText(
                                            mainActivity,
                                            R.string.YouDoNotHaveApplicationForThisTypeOfFile,
                                            Toast.LENGTH_LONG
                                                  ).show()
                                }
                            }
                        }
                    } else {
                        // A missing file after the download logs the path and shows a FileNotExist
                        // dialog.
                        Timber.e("File Not Found" + attachmentFile.absolutePath)
                        uiHandler.post {
                            RoundedMaterialDialogUtil.errorDialog(
                                    mainActivity,
                                    getString(R.string.FileNotExist)
                                                                 )
                        }
                    }
                    uiHandler.post {
                        try {
                            updateClearOfflineButton()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                } else { Runnable {
                    // For videos it calls openAttachment again with openIt true. The file now
                    // exists, so the HLS route is skipped and the download route with opening is
                    // taken.
                    uiHandler.post {
                        updateItem()
                        updateClearOfflineButton()
                        if (attachment.type.contains("video")) {
                            try {
                                GSYVideoManager.releaseAllVideos()
                                openAttachment(
                                        attachment,
                                        null,
                                        null,
                                        true
                                              )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                uiHandler.post { binding.lessonInfoRefresh.isRefreshing = false }
                            }
                        }
                    }
                }
                }
                // The runnable is handed to the activity together with the target folder and the
                // optional text and icon views.
                mainActivity.fileEncryptedDownload(
                        attachment,
                        lessonFolder,
                        textView,
                        icon,
                        afterFinishRunnable
                                                  )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reports the attachment to the server through the view model. On success it sets needDownload
     * and the refresh flag, then reloads the lesson; errors are only logged.
     */
    fun getAttachment(attachment: Attachment) {
        val resource = mainViewModel.getAttachment(attachment.id)
        resource.observe(viewLifecycleOwner) { status ->
            when (status.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: getAttachment")
                }
                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: getAttachment")
                    needDownload = true
                    SharedPreference.setRefresh(
                            mainActivity,
                            true
                              )
                    handler.post { updateLessonInfo() }
                }
                Resource.Status.ERROR -> {
                    Timber.d("Error: getAttachment %s", status.code)
                }
            }
        }
    }

    /**
     * Scrolls to the bottom so the discussion area is in view, then reloads the lesson.
     */
    fun replyReturnToLesson() {
        binding.lessonScroll.fullScroll(View.FOCUS_DOWN)
        setBack()
        handler.post { getLessonInfo() }
    }

    /**
     * Only RESULT_OK is handled. Request 611 posts an OnVideoCaptureEvent, 701 scrolls down and
     * reloads, 803 reloads. Other codes are ignored.
     */
    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
                                 ) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                611 -> EventBus.getDefault().post(OnVideoCaptureEvent())
                701 -> {
                    binding.lessonScroll.fullScroll(View.FOCUS_DOWN)
                    setBack()
                    handler.post { getLessonInfo() }
                }
                803 -> {
                    setBack()
                    handler.post { getLessonInfo() }
                }
            }
        }
    }

    /**
     * Downloads the chosen attachments one at a time through the activity. When all are done, it
     * shows a toast and rebuilds the item list.
     */
    fun selectedDownload(attachments: List<Attachment>) {
        mainActivity.singleThreadAttachmentDownload(
                attachments
        ) {
            //Process Done
            Toast.makeText(
                    mainActivity,
                    mainActivity.getString(R.string.Done),
                    Toast.LENGTH_LONG
                          ).show()
            updateItem()
            updateClearOfflineButton()
        }
    }

    /**
     * Fades the main box in over 500 ms. fillAfter keeps the final full opacity once the animation
     * ends.
     */
    private fun showPage() {
        val anim = AlphaAnimation(0.0f, 1.0f)
        anim.interpolator = DecelerateInterpolator()
        anim.fillAfter = true
        anim.duration = 500
        binding.lessonMain.visibility = View.VISIBLE
        binding.lessonMain.animation = anim
    }

    /**
     * When the fragment is hidden, all players are released so no video keeps playing off screen.
     */
    public override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (!menuVisible) {

            GSYVideoManager.releaseAllVideos()
            playing = false
        }
    }

    override fun onPause() {
        super.onPause()
        Timber.e("Lesson Info : onPause")
        GSYVideoManager.onPause()
        playing = false
    }

    override fun openTopic(topic: Topic) {
        openDiscuss(topic)
    }

    /**
     * The button is disabled until the request ends, and the request asks for the opposite of the
     * current like state. On success the local state flips: for example, liked false with 3 likes
     * becomes liked true with 4 likes and full alpha. The `binding` parameter here is the topic
     * row's binding, not the fragment's.
     */
    override fun likeTopic(
            topic: Topic,
            binding: DiscussTopicLayoutBinding
                          ) {
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            mainActivity.runOnUiThread { binding.discussionTopicLikeBtn.isEnabled = false }
            val like = !topic.liked
            val resource =
                    mainViewModel.submitLikeDiscussionTopic(
                            topic.discussionId,
                            topic.id,
                            like
                                                           )
            resource.observe(viewLifecycleOwner) { status ->
                when (status.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING")
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS")
                        uiHandler.post {
                            binding.discussionTopicLikeBtn.isEnabled = true
                            if (topic.liked) {
                                topic.liked = false
                                topic.likes = topic.likes - 1
                                binding.discussTopicLikes.text = topic.likes.toString()
                                binding.discussionTopicLikeBtn.alpha = 0.3f
                            } else {
                                topic.liked = true
                                topic.likes = topic.likes + 1
                                binding.discussTopicLikes.text = topic.likes.toString()
                                binding.discussionTopicLikeBtn.alpha = 1f
                            }
                        }
                    }
                    Resource.Status.ERROR -> {
                        Timber.d("ERROR")
                        uiHandler.post { binding.discussionTopicLikeBtn.isEnabled = true }
                        // 401 shows a session-expired toast and logs out. Any other code shows the
                        // status code in an error dialog.
                        if (status.code == 401) {
                            try {
                                mainActivity.runOnUiThread {
                                    Toast.makeText(
                                            mainActivity,
                                            R.string.SessionExpired,
                                            Toast.LENGTH_LONG
                                                  ).show()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            mainActivity.logoutAction()
                        } else {
                            uiHandler.post {
                                RoundedMaterialDialogUtil.errorDialog(
                                        mainActivity,
                                        getString(R.string.ServerReturn_) + status.code
                                                                     )
                            }
                        }
                    }
                }
            }
        } else {
            // Offline, it reloads the lesson so the screen can switch to offline mode, and tells
            // the user.
            handler.post { getLessonInfo() }
            Toast.makeText(
                    mainActivity,
                    R.string.DeviceInOfflineMode,
                    Toast.LENGTH_LONG
                          ).show()
        }
    }

    /**
     * Pull-to-refresh marks downloads as needed and reloads on the worker handler.
     */
    override fun onRefresh() {
        needDownload = true
        handler.post { getLessonInfo() }
    }

    fun likeAttachment(attachment: Attachment, binding: AttachmentLayoutBinding) {}
    fun likeAttachment(item: Item, binding: AttachmentLayoutBinding) {}

    /**
     * Swaps the cover image for the player and loads the path with the title. setupInfo gives the
     * player this fragment and the attachment; the view then scrolls to the top and the shared
     * playing flag is set.
     */
    private fun playVideo(
            attachment: Attachment,
            path: String?,
            title: String?
                         ) {
        try {
            binding.lessonCoverImage.visibility = View.GONE
            binding.lessonCoverVideo.visibility = View.VISIBLE
            binding.lessonCoverVideo.setUp(
                    path,
                    false,
                    title
                                          )
            binding.lessonCoverVideo.setupInfo(
                    this,
                    attachment
                                              )
            binding.lessonScroll.scrollTo(0, 0)
            playing = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing while the player is visible. Otherwise it walks items in order and opens the
     * first attachment item whose matching attachment is a video with a streamUrl, then stops. If
     * none matches, it shows the cover image again. It returns true on every path.
     */
    private fun playFirstVideo(): Boolean {
        Timber.d(" ")
        if (binding.lessonCoverVideo.visibility != View.VISIBLE) {
            for (item in lesson.itemsNonNull) {
                if (item.contentType.contains("Attachment")) {
                    for (attachment in lesson.attachmentsNonNull) {
                        if (attachment.id == item.contentId && attachment.type.contains("video") && attachment.streamUrl != null) {
                            try {
                                GSYVideoManager.releaseAllVideos()
                                Timber.d("video")
                                openAttachment(
                                        attachment,
                                        null,
                                        null,
                                        true
                                              )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            uiHandler.post { binding.lessonInfoRefresh.isRefreshing = false }
                            return true
                        }
                    }
                }
            }
            binding.lessonCoverVideo.visibility = View.GONE
            binding.lessonCoverImage.visibility = View.VISIBLE
        }
        return true
    }

    /**
     * Playback is released and both handlers are cleared before the view goes away, so posted work
     * cannot touch the old binding. The server is stopped here and restarted by the next
     * onCreateView.
     */
    override fun onDestroyView() {
        Timber.d("onDestroyView")
        GSYVideoManager.releaseAllVideos()
        playing = false
        handler.removeCallbacksAndMessages(null)
        offlineHandler?.removeCallbacksAndMessages(null)
        webServer.stop()
        super.onDestroyView()
    }

    /**
     * Canonical paths resolve ".." and links before comparing. For example, with lessonFolder
     * files/12/34, "a.pdf" gives files/12/34/a.pdf and passes, while "../x.pdf" gives
     * files/12/x.pdf and fails. The separator suffix also rejects the folder itself and sibling
     * folders such as files/12/345.
     */
    private fun isInLessonFolder(file: File): Boolean {
        val basePath = (lessonFolder ?: File("")).canonicalPath
        val filePath = file.canonicalPath
        return filePath.startsWith(basePath + File.separator)
    }

    private fun updateClearOfflineButton() {}

    override fun backMode(): Int {
        return 2
    }

    /**
     * Discussion and topic screens replace this lessonMain container.
     */
    override fun getChildFragID(): Int {
        return R.id.lessonMain
    }


    /**
     * Gives the base class this fragment as its RootFrag.
     */
    override val frag: RootFrag get() {
        return this
    }
}

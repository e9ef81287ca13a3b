/*
 * Runs a SCORM course inside a WebView and sends the learner's progress back when the player is
 * closed. setupWebView loads the player page for the course's version from the media host. Once
 * that page finishes loading, it injects a script that starts the runtime with either a fresh
 * state or the saved CMI model. Closing or going back reads the CMI model out of the page,
 * flattens it into a map and queues SubmitScormWork. The fragment then reacts to SubmitScormEvent
 * and OnScreenDurationEvent from EventBus: it queues a duration upload when needed and pops itself
 * once everything succeeds, or offers a retry dialog on failure.
 */
package calvovo.ctf.smartlearning.fragment.course

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.work.Data
import androidx.work.OneTimeWorkRequest

import com.google.gson.Gson

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.Scorm
import calvovo.ctf.smartlearning.data.ScormCMI
import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.databinding.ScormPlayerLayoutBinding
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.events.LessonForceUpdateEvent
import calvovo.ctf.smartlearning.events.OnScreenDurationEvent
import calvovo.ctf.smartlearning.events.SubmitScormEvent
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.util.LocaleHelper
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.SharedPreference
import calvovo.ctf.smartlearning.util.Utilities
import calvovo.ctf.smartlearning.util.WorkUtil
import calvovo.ctf.smartlearning.work.PutOnScreenDurationWork
import calvovo.ctf.smartlearning.work.SubmitScormWork

import java.time.Duration

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.json.JSONTokener

import timber.log.Timber

/**
 * A scorm.scormVersion of 12 selects the SCORM 1.2 player page, runtime object and CMI fields; any
 * other value selects the 2004 ones. frag supplies the activity and the view model this fragment
 * works through.
 */
class ScormWebPlayer(
    var scorm: Scorm,
    private var itemID: Int,
    private val frag: AttachmentItemFrag
) : Fragment() {
    lateinit var binding: ScormPlayerLayoutBinding
    /**
     * Read from frag when the fragment is constructed, so frag must already hold its activity at
     * that point.
     */
    val mainActivity: PRUMainActivity = frag.mainActivity
    /**
     * Set from the page's CMI JSON on each submit and read only within that same submit.
     */
    private lateinit var cmi:ScormCMI
    var isClose=false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.onCreate(mainActivity)
        // Lets the course rotate freely. onDestroyView puts it back to unspecified, and onDestroy
        // hands it to Utilities.setOrientation.
        mainActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScormPlayerLayoutBinding.inflate(inflater, container, false)
        binding.closeBtn.setOnClickListener {
            submitScorm()
        }
        // web must be assigned before setupWebView, which configures and loads it.
        web = binding.webView
        try {
            // Created here because onBackPressed posts through it, so calling onBackPressed before
            // onCreateView would hit an uninitialized lateinit.
            uiHandler = Handler(Looper.getMainLooper())
            setupWebView()
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure while setting up leaves the player unusable, so the fragment is popped
            // straight away.
            close()
        }
        return binding.root
    }

    private fun putOnScreenDuration() {
        try {
            val timerRequest = JSONObject()
            timerRequest.put("key", System.currentTimeMillis().toString())
            timerRequest.put("duration", ITrainApplication.instance.itemSec)
            val observer: ((Resource<String>) -> Unit) = { res ->
                when (res.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING")
                        mainActivity.showLoading()
                    }
                    Resource.Status.ERROR -> {
                        Timber.d("ERROR")
                        mainActivity.hideLoading()
                        mainActivity.showErrorByCode(res)
                        putOnScreenDuration()
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS")
                        close()
                    }
                }
            }
            if (mainActivity.useOldNetworkFunction) {
                val call = APIService.get().PutOnScreenDuration(mainActivity.secureHeader, itemID, mainActivity.convertEncryptString(timerRequest.toString()))
                mainActivity.getOldResponseCode(call, observer)
            } else {
                frag.mainViewModel.putOnScreenDuration(itemID, timerRequest)
                    .observe(viewLifecycleOwner, observer)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reached from the close button and from onBackPressed. Both run on the main thread, which
     * evaluateJavascript requires.
     */
    private fun submitScorm() {
        ITrainApplication.instance.stopRandDialog()
        Toast.makeText(this.activity, R.string.SubmittingScormProgress, Toast.LENGTH_SHORT).show()

        // The runtime object differs by version: start.API for 1.2 and start.API_1484_11 for 2004.
        val javascript =if (scorm.scormVersion ==12)"start.API.getCMI()"else "start.API_1484_11.getCMI()"

        web.evaluateJavascript(javascript) { s ->
            Timber.d("value:$s")
            // An empty result means nothing came back from the page, so the retry dialog is shown
            // instead of submitting.
            if(!s.isNullOrEmpty()){
                // evaluateJavascript hands back the result JSON-encoded, so the next line decodes
                // it back to the plain string.
                val model=JSONTokener(s).nextValue().toString()
                Timber.e(model)
                // Text that is not valid JSON is never submitted; the retry dialog is shown
                // instead.
                if (Utilities.isJSONValid(model)){
                    cmi=Gson().fromJson(model,ScormCMI::class.java)
                    val map= HashMap<String,Any?>()
                    // The full JSON model is sent alongside the fields extracted below.
                    map["cmi_model"]=model
                    if (scorm.scormVersion ==12){
                        var sessionTime=0L
                        try {
                            if(cmi.sessionTime.isNullOrEmpty())map["session_time"]="0"
                            else{
                                val st=cmi.sessionTime
                                Timber.d("sessionTime:$st")

                                st?.let{
                                    // 1.2 session times are colon separated. For example,
                                    // "0001:30:15.50" gives 1*3600 + 30*60 + 15 = 5415 seconds.
                                    sessionTime=stringToSecondsLong(it)
                                }
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }

                        // Any parse failure above leaves sessionTime at 0, so the value sent is
                        // "0".
                        map["session_time"]=sessionTime.toString()
                        map["completion_status"]=cmi.lessonStatus
                        // A missing score is sent as "0" and a missing location as an empty
                        // string, so these two keys always carry a value.
                        map["score"]= if(cmi.scoreRaw.isNullOrEmpty())"0" else cmi.scoreRaw
                        map["lesson_location"]= if(cmi.lessonLocation.isNullOrEmpty())""else cmi.lessonLocation
                    } else{
                        var sessionTime=0L
                        try {
                            val st=cmi.cmiSessionTime
                            st?.let{
                                // 2004 session times are ISO 8601 durations. On API 26 and up,
                                // "PT1H2M3S" parses to 3723 seconds, and malformed text throws
                                // into the catch below, leaving 0. Below API 26,
                                // stringToSecondsLong is used instead, and it returns 0 for text
                                // it cannot split into numbers.
                                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                                    val java_parsed=Duration.parse(cmi.cmiSessionTime)
                                    sessionTime=java_parsed.seconds
                                }
                                else {
                                    sessionTime = stringToSecondsLong(it)
                                }
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }

                        map["session_time"]=sessionTime.toString()
                        map["completion_status"]=cmi.cmiSuccessStatus
                        map["score"]= if(cmi.cmiScoreRaw.isNullOrEmpty())"0" else cmi.cmiScoreRaw
                        map["lesson_location"]= if(cmi.cmiLocation.isNullOrEmpty())""else cmi.cmiLocation
                    }

                    submitScorm(map)
                }
                else {
                    Toast.makeText(activity, R.string.ScormReturnNonJSONContent, Toast.LENGTH_SHORT).show()
                    reTry()
                }
            }else{
                Toast.makeText(this.activity, R.string.ServerResponseEmptyContent, Toast.LENGTH_SHORT).show()
                reTry()
            }
        }
    }
    /**
     * The id key is added after putAll, so it wins over any id entry in the map. Data.build throws
     * if the serialized input, mostly cmi_model, exceeds Data.MAX_DATA_BYTES. No result comes back
     * here; the fragment reacts later in onSubmitScormEvent.
     */
    private fun submitScorm(data:HashMap<String,Any?>) {
        Timber.d("data:%s", data.toString())
        val d=data.toMap()
        val input = Data.Builder()
            .putAll(HashMap(d))
            .putInt("id",scorm.id)
            .build()
        val request: OneTimeWorkRequest = OneTimeWorkRequest.Builder(SubmitScormWork::class.java).setInputData(input).build()
        WorkUtil.get().enqueue(request)
    }
    /**
     * Reads h:m:s, m:s or plain seconds; for example 01:02:03 gives 3723 and 02:03 gives 123. The
     * seconds may carry a fraction, such as 00.00, which is dropped.
     */
    private fun stringToSecondsLong(time:String):Long{
        // Any parse failure, including an empty string, is caught and leaves the result at 0.
        var total=0L
        try {
            val timeList=time.split(":")
            var s=0L
            var m=0L
            var h=0L
            // One part, or four or more parts, fall to the else branch, which reads only the first
            // part as seconds.
            when(timeList.size){
                2->{
                    m=timeList[0].toInt().toLong()
                    s=timeList[1].toDouble().toLong()
                }
                3->{
                    h=timeList[0].toInt().toLong()
                    m=timeList[1].toInt().toLong()
                    s=timeList[2].toDouble().toLong()
                }
                else->{
                    s=timeList[0].toDouble().toLong()
                }
            }
            total=h*3600+m*60+s
        }catch (e:Exception){
            e.toString()
        }
        return total
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the full-sensor orientation set in onCreate once the view goes away.
        mainActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
    lateinit var web: WebView
    lateinit var uiHandler: Handler
    /**
     * Starts as the media host and gets the player page path appended in setupWebView.
     */
    var url = APIService.mediaHost
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        Timber.d("setupWebView")
        try {
            url = APIService.mediaHost
            var location = scorm.locationNonNull
            try {
                if (location.length > 1) {
                    if (location[location.length - 1] != '/') location += "/"
                }
                // use the same scheme for the course location as the media host
                if (url.contains("http://")) location = location.replace("https://", "http://")
                else if (url.contains("https://")) location = location.replace("http://", "https://")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The normalized location is written back onto the shared Scorm object, not only used
            // locally.
            scorm.location = location
            Timber.d("scorm.location:%s", location)
            url += if (scorm.scormVersion == 12) "/scorm_player/12/api_scorm_1.2.htm" else "/scorm_player/2004/API_1484_11.htm"
            // A missing stored user throws here, and the outer catch swallows it, so the page is
            // never loaded.
            val user: User = SharedPreference.getUser(mainActivity)!!
            // the name is placed inside a single-quoted JS string literal
            val userName = jsStringContent(user.name)
            val jsLocation = jsStringContent(location)

            // Without a saved CMI model, the runtime starts as 'not attempted' with a zero session
            // time in the version's format. With a saved model, that model is parsed back into the
            // initial state. The page's hasInit flag keeps either script from running again once
            // it is set.
            val jsData = if (scorm.progress.cmiModel == null) "javascript:" +
                "if(!hasInit){" +
                "start.initialState=start.cmiInitialize('" + user.id + "', '" + userName + "', 'not attempted', '', ''," +
                (if (scorm.scormVersion == 12) "'0000:00:00.00'" else "'PT0H0M0S'") + ",'ab-initio', 'normal');" +
                "start.setPath('" + jsLocation + "');" +
                "start.init();hasInit=true;}"
            else "javascript:" +
                "if(!hasInit){" +
                "start.initialState=JSON.parse('" + jsStringContent(scorm.progress.cmiModel) + "');" +
                "start.setPath('" + jsLocation + "');" +
                "start.init();hasInit=true;}"
            val settings = this@ScormWebPlayer.web.settings
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.setSupportZoom(true)
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            settings.javaScriptEnabled = true
            settings.allowFileAccess = true
            // Cached resources are used even when stale; the network is used only when no cached
            // copy exists.
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            this@ScormWebPlayer.web.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    Timber.d("jsData:$jsData")
                    super.onPageFinished(view, url)
                    // Must wait for onPageFinished because the script calls objects defined by the
                    // loaded player page.
                    view.loadUrl(jsData)
                    val javascript =if (scorm.scormVersion ==12)"start.API.getCMI()"else "start.API_1484_11.getCMI()"
                    // Only logs the CMI model as it stands right after start-up.
                    web.evaluateJavascript(javascript) { s -> Timber.d("value:$s")}
                    if(!isClose){
                        // Starts the app timers once the page is ready, unless the player has been
                        // marked closed.
                        ITrainApplication.instance.startAllTimer()

                    }
                }

                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    Timber.d("shouldOverrideUrlLoading")
                    // Returning true cancels every navigation that reaches this callback, keeping
                    // the WebView on the player page. Loads the app starts itself with loadUrl do
                    // not pass through here.
                    return true
                }
            }
            this@ScormWebPlayer.web.loadUrl(url)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun jsStringContent(value: String?): String {
        val sb = StringBuilder()
        value.toString().forEach { c ->
            if (c.isLetterOrDigit() || c in " _-./:") sb.append(c)
            else sb.append("\\u").append(Integer.toHexString(c.code).padStart(4, '0'))
        }
        return sb.toString()
    }

    override fun onStart() {
        super.onStart()
        // The subscriber methods are not sticky, so events are received only between onStart and
        // onStop. A SubmitScormEvent or OnScreenDurationEvent posted while the fragment is stopped
        // is not seen here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    fun onBackPressed() {
        Timber.d("onBackPressed")
        // Posted to the main looper because submitScorm calls evaluateJavascript, which needs the
        // UI thread.
        uiHandler.post { submitScorm() }
    }

    /**
     * Dismisses any retry dialog, resets the item timer to 0, stops the random dialog and pops
     * this fragment off the parent back stack.
     */
    fun close() {
        Timber.d("close")
        if ((reTryDialog != null)) {
            reTryDialog!!.dismiss()
        }
        ITrainApplication.instance.setItemTimer(0)
        ITrainApplication.instance.stopRandDialog()
        parentFragmentManager.popBackStack()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubmitScormEvent(event: SubmitScormEvent) {
        Timber.d("isSuccess:%s", event.isSuccess)
        Timber.d("isSuccessful:%s", event.response?.isSuccessful)
        Timber.d("response:%s", event.response)
        uiHandler.post { mainActivity.hideLoading() }
        // Counts as success only when the event reports success and the HTTP response is 2xx, 204
        // included. Anything else, including a missing response, leads to the retry dialog.
        if (event.isSuccess && (event.response?.isSuccessful == true || event.response?.code() == 204)) {
            Timber.d(" isSuccess")
            // If the course is not completed yet, the time spent is uploaded first with itemID and
            // the item seconds, and onScreenDurationEvent closes the player afterwards. If it is
            // already completed, the player closes directly.
            if (!ITrainApplication.instance.courseCompleted) {
                Timber.d("!courseCompleted")
                val input = Data.Builder()
                    .putInt("id", itemID)
                    .putInt("duration", ITrainApplication.instance.itemSec)
                    .build()
                val request: OneTimeWorkRequest = OneTimeWorkRequest.Builder(PutOnScreenDurationWork::class.java).setInputData(input).build()
                WorkUtil.get().enqueue(request)
            } else {
                Timber.d("courseCompleted close")
                close()
            }
        } else {
            Timber.d("!isSuccess reTry")
            reTry()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScreenDurationEvent(event: OnScreenDurationEvent) {
        if (event.isSuccess && event.response != null && event.response!!.isSuccessful) {
            // Tells listeners to refresh the lesson before the player is popped.
            EventBus.getDefault().post(LessonForceUpdateEvent())
            close()
        } else {
            reTry()
        }
    }

    /**
     * Built on the first failure and reused by later retries instead of being rebuilt.
     */
    private var reTryDialog: RoundedMaterialDialog? = null
    private fun reTry() {
        Timber.d("reTry")
        if (reTryDialog != null) {
            reTryDialog!!.show()
        } else {
            // Confirm quits without saving. Dismiss only hides the dialog, leaving the player open
            // so the close button can be pressed again to resubmit. The dialog cannot be cancelled
            // by tapping outside it.
            reTryDialog = RoundedMaterialDialog.Builder(mainActivity)
                .title(R.string.Error)
                .content(R.string.ScormProgressSubmissionFailDoYouWantToRetryOrQuitThisScormActivityWithoutSaving)
                .negativeText(R.string.Dismiss)
                .positiveText(R.string.Confirm)
                .onPositive {
                    close()
                }
                .cancelable(false)
                .show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy")
        // After the player is destroyed, Utilities.setOrientation sets the activity's orientation
        // again.
        Utilities.setOrientation(mainActivity)
    }
}

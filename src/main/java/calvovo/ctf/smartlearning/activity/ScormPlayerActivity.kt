/*
 * Plays a SCORM package in a WebView and sends the learner's progress to background work when the
 * user leaves. onCreate works out the package location and the player page URL. It then builds a
 * javascript: snippet that either starts a fresh CMI state or restores a saved one, and runs it
 * each time a page load finishes. Pressing back posts submitScorm, which reads the CMI JSON back
 * out of the page, maps it to submission fields and enqueues two work requests. The activity
 * finishes only when a SubmitScormEvent reports success; otherwise a dialog offers to retry the
 * same runnable or quit.
 */
package calvovo.ctf.smartlearning.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.work.Data
import androidx.work.OneTimeWorkRequest

import com.google.gson.Gson

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.base.ActivityBase
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.Scorm
import calvovo.ctf.smartlearning.data.ScormCMI
import calvovo.ctf.smartlearning.databinding.ScormPlayerLayoutBinding
import calvovo.ctf.smartlearning.events.SubmitScormEvent
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil
import calvovo.ctf.smartlearning.util.SharedPreference
import calvovo.ctf.smartlearning.util.Utilities
import calvovo.ctf.smartlearning.util.WorkUtil
import calvovo.ctf.smartlearning.work.PutOnScreenDurationWork
import calvovo.ctf.smartlearning.work.SubmitScormWork

import java.time.Duration

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class ScormPlayerActivity : ActivityBase() {

    /**
     * Set in onCreate from the intent; later code dereferences it with !!, so it is assumed
     * non-null from then on.
     */
    private var scorm: Scorm? = null
    /**
     * Used only for the on-screen duration work; the SCORM submission is keyed by scorm.id
     * instead.
     */
    private var itemID: Int = 0
    lateinit var web: WebView
    lateinit var binding: ScormPlayerLayoutBinding
    lateinit var uiHandler: Handler
    /**
     * Starts with the scheme prefix so that loadUrl runs the appended code instead of navigating.
     */
    var jsData = "javascript:"
    /**
     * Starts as the host and gets the player page path appended in onCreate; its scheme also
     * decides the scheme forced onto the package location.
     */
    var url = APIService.host
    /**
     * Assigned only inside the submit callback, after the page's result has passed the JSON check.
     */
    private lateinit var cmi: ScormCMI

    // Escapes a value for use inside a quoted JavaScript string literal of a javascript: URL
    private fun escapeJsString(value: String): String {
        // Escaping both quote kinds lets the result sit in either kind of literal. A line
        // separator would end a string in older JavaScript, and escaping % stops URL decoding of
        // the javascript: URL from producing a quote out of a percent sequence. Example: O'Neil
        // becomes O\'Neil and 100% becomes 100\x25.
        val sb = StringBuilder(value.length + 16)
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                '%' -> sb.append("\\x25")
                '<' -> sb.append("\\x3C")
                '>' -> sb.append("\\x3E")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    // Accepts "ss", "mm:ss" or "hh:mm:ss"; returns 0 when the text can't be parsed
    private fun stringToSecondsLong(time: String): Long {
        // Stays 0 when parsing fails, so callers get zero seconds rather than an exception.
        var seconds: Long = 0
        try {
            val components = time.split(":")
            var hours = 0
            var minutes = 0
            var secs = 0
            // Example: "01:02:03.5" splits into three parts, giving 1 h, 2 m and 3.5 s truncated
            // to 3, for 3723. Only the three-part form accepts fractional seconds, so "02:03.5"
            // fails toInt and yields 0.
            when (components.size) {
                2 -> {
                    minutes = components[0].toInt()
                    secs = components[1].toInt()
                }

                3 -> {
                    hours = components[0].toInt()
                    minutes = components[1].toInt()
                    secs = components[2].toDouble().toInt()
                }

                else -> {
                    // A single part such as "45" gives 45; an empty or non-numeric string throws
                    // and leaves 0.
                    secs = components[0].toInt()
                }
            }
            // The 3600L literal makes the sum a Long.
            seconds = hours * 3600L + minutes * 60 + secs
        } catch (e: Exception) {
            e.toString()
        }
        return seconds
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE blocks screenshots and shows the window as blank in non-secure captures.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        binding = ScormPlayerLayoutBinding.inflate(layoutInflater)
        web = binding.webView
        setContentView(binding.root)

        // The "info" bundle must be present; the !! throws if the intent lacks it.
        scorm = intent.getBundleExtra("info")!!.getSerializable("Scorm") as Scorm?

        itemID = intent.getBundleExtra("info")!!.getInt("itemID")
        var sDownloadLocation = scorm?.locationNonNull?.let {
            it

        } ?: ""
        try {
            if (sDownloadLocation.length > 1) {
                if (sDownloadLocation[sDownloadLocation.length - 1] != '/') {
                    sDownloadLocation += "/"
                }
            }
            if (url.contains("http://")) {
                sDownloadLocation = sDownloadLocation.replace("https://", "http://")
            } else if (url.contains("https://")) {
                sDownloadLocation = sDownloadLocation.replace("http://", "https://")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        scorm?.location = sDownloadLocation
        Timber.d("scorm.location:%s", sDownloadLocation)
        uiHandler = Handler(Looper.getMainLooper())
        // A scormVersion of 12 selects the 1.2 API page; any other value selects the 2004 page.
        url += if (scorm!!.scormVersion == 12)
            "/scorm_player/12/api_scorm_1.2.htm"
        else
            "/scorm_player/2004/API_1484_11.htm"
        // A stored user must exist; the !! throws otherwise.
        val user = SharedPreference.getUser(this)!!
        // Escape user values placed inside single-quoted JavaScript strings
        val userId = escapeJsString(user.id.toString())
        val userName = escapeJsString(user.name.toString())
        val location = escapeJsString(scorm!!.location.toString())

        // Without a saved cmiModel the snippet starts a fresh attempt with the user's id and name
        // and a zero session time in the version's format. Otherwise it restores the saved model
        // through JSON.parse. In both cases the hasInit check keeps repeated runs on the same page
        // from initializing twice.
        jsData += if (scorm!!.progress.cmiModel == null) {
            val initState = "if(!hasInit){" +
                    "start.initialState=start.cmiInitialize('${userId}', '${userName}', '4 attempted', '', ''," +
                    (if (scorm!!.scormVersion == 12) "'0000:00:00.00'" else "'PT0H0M0S'") + "," +
                    "'ab-initio', 'normal');" +
                    "start.setPath('" + location + "');" +
                    "start.init();hasInit=true;" +
                    "}"
            initState
        } else {
            val resumeState = "if(!hasInit){" +
                    "start.initialState=JSON.parse('" + escapeJsString(scorm!!.progress.cmiModel.toString()) + "');" +
                    "start.setPath('" + location + "');" +
                    "start.init();hasInit=true;" +
                    "}"

            resumeState
        }
        val webViewSettings = web.settings

        webViewSettings.javaScriptEnabled = true
        web.isVerticalScrollBarEnabled = false
        web.isHorizontalScrollBarEnabled = false
        web.loadUrl(url)
        web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Runs the prepared snippet against whatever page just finished loading.
                view.loadUrl(jsData)
            }
        }

        //拾統 - 各種 DialogFragment
        ITrainApplication.getInstance().setupRandDialog()
        ITrainApplication.getInstance().displayCheckDialog()
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so a submit result posted while the activity
        // is stopped reaches no handler here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        // super is not called, so back never closes the screen directly; closing happens only
        // through finish in the result handler or the error dialog.
        uiHandler.post(submitScorm)
    }

    /**
     * Kept as one field so the retry in the error dialog posts the same submission again,
     * re-reading the CMI from the page.
     */
    private val submitScorm = Runnable {
        Timber.d("submitScorm")
        Toast.makeText(this@ScormPlayerActivity, R.string.SubmittingScormProgress, Toast.LENGTH_SHORT).show()
        // Calls getCMI on the API object that matches the player page loaded for this version.
        val javaScript = if (scorm!!.scormVersion == 12)
            "start.API.getCMI()"
        else
            "start.API_1484_11.getCMI()"
        web.evaluateJavascript(javaScript) { value: String? ->
            Timber.d("value:$value")
            if (!value.isNullOrEmpty()) {
                // evaluateJavascript hands back its result JSON-encoded, so a string result
                // arrives quoted with inner quotes backslash-escaped. Decoding it as a JSON
                // string gives the raw JSON, e.g. "{\"a\":1}" becomes {"a":1}.
                var s = Gson().fromJson(value, String::class.java) ?: ""
                Timber.e(s)
                // Non-JSON results show a toast and enqueue nothing, so the user stays on the
                // page.
                if (Utilities.isJSONValid(s)) {
                    Timber.d("cmi:$s")
                    cmi = Gson().fromJson(s, ScormCMI::class.java)
                    val data: MutableMap<String, String?> = HashMap()
                    data["cmi_model"] = s
                    var sessionSeconds = 0L
                    // SCORM 1.2 and 2004 name their fields differently; both branches fill the
                    // same keys: session_time, completion_status, score and lesson_location.
                    if (scorm!!.scormVersion == 12) {
                        try {
                            if (cmi.sessionTime.isNullOrEmpty()) {
                                data["session_time"] = "0"
                            } else {
                                // 1.2 session time is colon-separated, e.g. "00:05:30" gives 330.
                                sessionSeconds = stringToSecondsLong(cmi.sessionTime!!)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        data["session_time"] = sessionSeconds.toString()
                        data["completion_status"] = cmi.lessonStatus
                        data["score"] = cmi.scoreRaw
                        data["lesson_location"] = cmi.lessonLocation
                    } else {
                        try {
                            val sessionTime = cmi.cmiSessionTime
                            if (sessionTime != null) {
                                // 2004 session time is an ISO 8601 duration, e.g. "PT1H2M3S" gives
                                // 3723. Below API 26 the fallback cannot read that form: it is a
                                // single part that fails toInt, so it yields 0.
                                sessionSeconds = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                    Duration.parse(sessionTime).seconds
                                } else {
                                    stringToSecondsLong(sessionTime)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // session_time holds whole seconds as a decimal string; parse failures are
                        // caught and leave 0.
                        data["session_time"] = sessionSeconds.toString()
                        data["completion_status"] = cmi.cmiSuccessStatus
                        data["score"] = cmi.cmiScoreRaw
                        data["lesson_location"] = cmi.cmiLocation
                    }
                    Timber.d("data:%s", data.toString())

                    // The field map plus the package id form the submission worker's input.
                    val key = Data.Builder()
                        .putAll(HashMap<String, Any?>(data))
                        .putInt("id", scorm!!.id)
                        .build()
                    WorkUtil.get().enqueue(
                        OneTimeWorkRequest.Builder(SubmitScormWork::class.java)
                            .setInputData(key)
                            .build()
                    )

                    // Reports the time from the application's itemSec for this item, independent
                    // of the SCORM session time.
                    ITrainApplication.getInstance().stopRandDialog()
                    val onScreenDuarationData = Data.Builder()
                        .putInt("id", itemID)
                        .putInt("duration", ITrainApplication.getInstance().itemSec)
                        .build()
                    WorkUtil.get().enqueue(
                        OneTimeWorkRequest.Builder(PutOnScreenDurationWork::class.java)
                            .setInputData(onScreenDuarationData)
                            .build())

                } else {
                    Toast.makeText(this@ScormPlayerActivity, R.string.ScormReturnNonJSONContent, Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this@ScormPlayerActivity, R.string.ServerResponseEmptyContent, Toast.LENGTH_SHORT).show()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubmitScormEvent(event: SubmitScormEvent) {
        Timber.d("isSuccess:%s", event.isSuccess)
        Timber.d("isSuccessful:%s", event.response?.isSuccessful)
        Timber.d("response:%s", event.response)
        // Success needs isSuccess together with a successful response or status 204; a null
        // response falls into the error dialog.
        if (
            (event.response?.isSuccessful == true
                    ||
                    event.response?.code() == 204
                    ) && event.isSuccess) {
            finish()
        } else {
            // Retry posts submitScorm again; quit finishes without saving.
            RoundedMaterialDialogUtil.errorDialog(
                this, getString(R.string.ScormProgressSubmissionFailDoYouWantToRetryOrQuitThisScormActivityWithoutSaving),
                { uiHandler.post(submitScorm) }, { finish() })
        }
    }
}

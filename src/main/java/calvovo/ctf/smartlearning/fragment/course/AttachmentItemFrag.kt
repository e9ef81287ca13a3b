/*
 * Base fragment for course screens that opens course attachments: quizzes, SCORM packages, Zoom
 * meetings and lessons. Quiz and SCORM loads observe view-model LiveData bound to the view
 * lifecycle. They show the activity's loading indicator on LOADING and hide it on success or
 * error. Zoom content arrives as a JSON string on the item and is parsed into a Zoom that is
 * stored back on the item. It is shown in a dialog, whose open button then reads item.zoom through
 * openZoom. Lessons are fetched through the activity and shown in a LessonInfoFrag inside
 * courseInfoBox.
 */
package calvovo.ctf.smartlearning.fragment.course

import com.google.gson.Gson

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.Item
import calvovo.ctf.smartlearning.data.Lesson
import calvovo.ctf.smartlearning.data.Quiz
import calvovo.ctf.smartlearning.data.Scorm
import calvovo.ctf.smartlearning.data.Zoom
import calvovo.ctf.smartlearning.databinding.ZoomDetailLayoutBinding
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.Resource

import java.util.Date

import timber.log.Timber

abstract class AttachmentItemFrag : RootFrag() {

    /**
     * Keeps the Zoom dialog currently on screen, so the next openZoomDialog call can dismiss it
     * before building a new one.
     */
    private var zoomDialog: RoundedMaterialDialog? = null
    var isOfflineCourse = false

    fun openMCQ(quizID: Int) {
        getQuiz(quizID) { quiz: Quiz ->
            mainActivity.openMCQ(quiz, this)
        }
    }

    fun getQuiz(quizID: Int, callback: (Quiz) -> Unit) {
        // Each call registers a new observer on viewLifecycleOwner, so it must run only while the
        // view exists. Every SUCCESS emission invokes the callback, with data asserted non-null.
        mainViewModel.getQuiz(quizID).observe(viewLifecycleOwner, { r ->
            when (r.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING getQuiz:$quizID")
                    mainActivity.showLoading()
                }

                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS getQuiz")
                    mainActivity.hideLoading()
                    Timber.d("data:%s", r.data)
                    callback.invoke(r.data!!)
                }

                Resource.Status.ERROR -> {
                    Timber.d("ERROR getQuiz")
                    mainActivity.hideLoading()
                    mainActivity.showErrorByCode(r)
                }

                else -> {

                }
            }
        })
    }

    /**
     * errorCount counts attempts and starts at 1; only error code 1 leads to another attempt.
     */
    fun openScorm(item: Item, errorCount: Int = 1) {
        try {
            val contentId = item.contentId
            mainViewModel.getScorm(contentId).observe(viewLifecycleOwner, { r ->
                when (r.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING getScorm:$contentId")
                        mainActivity.showLoading()
                    }

                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS getScorm:$contentId")
                        mainActivity.hideLoading()
                        try {
                            // The cast and the location check sit in their own try, so a missing
                            // or wrong-typed payload ends in a generic error toast instead of a
                            // crash.
                            val scorm: Scorm = r.data as Scorm
                            if (scorm.location != null) {
                                mainActivity.openScormPlayer(scorm, item.id, this)
                            } else {
                                mainActivity.showToast(getString(R.string.ServerNotProcessedScormYet))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            mainActivity.showToast(getString(R.string.Error))
                        }
                    }

                    Resource.Status.ERROR -> {
                        Timber.d("ERROR getScorm:%s", r.code)
                        when (r.code) {
                            // An auth failure hides the loader and hands off to the activity's
                            // logout check instead of showing the message.
                            401 -> {
                                //Auth
                                mainActivity.hideLoading()
                                mainActivity.checkLogoutAction()
                            }
                            // Attempts with errorCount 1 to 4 post a new call, and the fifth shows
                            // the error message, so at most five requests are made. Posting to
                            // uiHandler runs the retry after this observer callback returns.
                            1 -> {
                                // retry until the fifth attempt
                                if (errorCount >= 5) {
                                    mainActivity.hideLoading()
                                    mainActivity.showToast(r.errorMessage)
                                } else {
                                    uiHandler.post {
                                        openScorm(item, errorCount + 1)
                                    }
                                }
                            }
                            else -> {
                                mainActivity.hideLoading()
                                mainActivity.showToast(r.errorMessage)
                            }
                        }
                    }
                    else -> {
                    }
                }
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun openZoomDialog(item: Item) {
        try {
            Timber.d("openZoomDialog")
            zoomDialog?.dismiss()
            val content = item.content
            if (content == null) {
                Timber.d("json:null item:%s", item)
                mainActivity.showToast("Empty Zoom")
                return
            }

            val gson = Gson()
            // The parsed Zoom is kept on the item because openZoom, run later from the positive
            // button, reads it from there. If parsing throws, the outer catch only logs and no
            // dialog appears.
            val zoom = gson.fromJson(content, Zoom::class.java)
            item.zoom = zoom
            Timber.d("zoom:%s", zoom)
            val view = ZoomDetailLayoutBinding.inflate(layoutInflater, null, false)
            view.zoomTopicText.text = zoom.title
            view.zoomDescriptionText.text = zoom.description
            view.zoomMeetingIDText.text = "" + zoom.meetingId
            view.zoomPasscode.text = zoom.password

            try {
                val stringStart = zoom.startDate
                val dateStart = ITrainApplication.instance!!.getDateByJsonStringNonNull(stringStart)
                val s = ITrainApplication.instance!!.yearFormat(dateStart)
                // Duration is in minutes and is turned into milliseconds: 45 minutes adds
                // 45*60*1000 = 2,700,000 ms to the start time.
                val endL = dateStart.time + zoom.getDurationNonNull() * 60 * 1000
                val dateEnd = Date(endL)
                val sTime = "$s " + ITrainApplication.instance!!.getTime24FormatRange(dateStart, dateEnd)
                view.zoomDateText.text = sTime
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                view.zoomDateText.text = zoom.startDate
            }
            zoomDialog = RoundedMaterialDialog.Builder(mainActivity)
                .setView(view.root)
                .positiveText(R.string.ZoomOpen)
                .onPositive {
                    openZoom(item)
                }
                .negativeText(R.string.Close)
                .cancelable(false)
                .show("openZoomDialog")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun openZoom(item: Item) {
        try {
            // item.zoom is set only by openZoomDialog; if it is null, the assertion throws and the
            // catch below just logs it.
            val z = item.zoom!!
            // The link opens in the in-app web view only when a connection is present or being
            // made; otherwise a toast is shown.
            if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
                Timber.d("zoom:$z")
                mainActivity.openWebView(url = z.link)
            } else {
                Timber.d("Network Error")
                mainActivity.showToast("Network Error")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    fun getOnlineLesson(lessonID: Int, callback: (lesson: Lesson) -> Unit) {
        mainActivity.getOnlineLesson(lessonID, callback)
    }

    open fun enterLesson(lesson: Lesson?, isOfflineCourse: Boolean) {
        if (lesson != null) {
            // The callback uses the isOfflineCourse parameter, not the field of the same name. A
            // null lesson does nothing. hideAll runs before the replace, and the back stack entry
            // lets Back return to this screen.
            getOnlineLesson(lessonID = lesson.id, callback = fun(it: Lesson) {
                hideAll()
                val info = LessonInfoFrag(it, isOfflineCourse)
                mainActivity.beginTransaction().replace(R.id.courseInfoBox, info, "Lesson Info").addToBackStack(null).commit()
            })
        }
    }

}

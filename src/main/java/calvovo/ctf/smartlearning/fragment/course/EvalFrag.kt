/*
 * Loads one evaluation by evalID, shows it as a list of rows and sends the stored answers back to
 * the server. getEval fetches the evaluation through MainViewModel, stores it in evaluation and
 * calls setupUI, which flattens the sections into questions for EvalAdapter. The submit button
 * asks for confirmation and then posts submitEval to handler. submitEval reads the answers saved
 * in SharedPreference for this evaluation, fills defaults for unanswered questions and sends them
 * through one of two network paths. Both paths share a single status callback. close pops this
 * fragment and reports back to the parent CourseInfoFrag.
 */
package calvovo.ctf.smartlearning.fragment.course

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.adapter.EvalAdapter
import calvovo.ctf.smartlearning.data.BaseResponse
import calvovo.ctf.smartlearning.data.Evaluation
import calvovo.ctf.smartlearning.data.Question
import calvovo.ctf.smartlearning.databinding.EvalFragLayoutBinding
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.networking.HTTP
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.Resource.Status.ERROR
import calvovo.ctf.smartlearning.util.Resource.Status.LOADING
import calvovo.ctf.smartlearning.util.Resource.Status.SUCCESS
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil
import calvovo.ctf.smartlearning.util.SharedPreference
import calvovo.ctf.smartlearning.viewModel.MainViewModel

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * The fragment is built directly with its evaluation id and the parent CourseInfoFrag. The
 * property initializers read mainActivity and the view model from frag during construction, so
 * frag must already provide them at that point.
 */
class EvalFrag(private val evalID: Int, private val frag: CourseInfoFrag) : Fragment() {
    val mainActivity: PRUMainActivity = frag.mainActivity

    private lateinit var evaluation: Evaluation
    private lateinit var adapter: EvalAdapter
    private val pruViewModel: MainViewModel = frag.baseViewModel.mainViewModel
    /**
     * Rows handed to EvalAdapter: section headers, the questions themselves and one closing row.
     * Only setupUI adds to this list, and it only appends.
     */
    private val questions: MutableList<Question> = mutableListOf()

    lateinit var binding: EvalFragLayoutBinding

    /**
     * submitEval replaces this with the answers stored for the evaluation before it sends them.
     */
    private var evalAns: JSONObject = JSONObject()
    /**
     * It is assigned on the thread started in onCreateView. It must exist before the submit
     * dialog's positive button or onDestroyView use it.
     */
    lateinit var handler: Handler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A stored entry id other than -1 is reset to -1, so this branch runs once for each stored
        // id. In that case the activity's loading view is hidden.
        if (SharedPreference.getEnterEvalID(mainActivity) != -1) {
            SharedPreference.setEnterEvalID(mainActivity, -1)
            mainActivity.hideLoading()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EvalFragLayoutBinding.inflate(inflater, container, false)
        binding.evalBackBtn.setOnClickListener { close() }
        binding.evalSubmitBtn.setOnClickListener { submit() }

        val evalThread = Thread {
            try {
                Looper.prepare()
                // The handler is bound to the main looper, so getEval, its retries and submitEval
                // all run on the main thread, where LiveData.observe and viewLifecycleOwner may be
                // used. The new thread only creates the handler; its own loop is quit at once so
                // the thread ends.
                handler = Handler(Looper.getMainLooper())
                handler.post { getEval() }
                Looper.myLooper()?.quitSafely()
                Looper.loop()
            } catch (e: Throwable) {
                // Any throwable from the setup thread is only logged. If this happens, handler may
                // never be assigned.
                Timber.e(e, "halted due to an error")
            }
        }
        evalThread.start()

        return binding.root
    }

    /**
     * Each section adds a header row of type "-1" whose content is the section title, or "" when
     * the title is null. The section's questions follow the header. One row of type "-2" closes
     * the list. For example, sections with 2 and 0 questions give header, q, q, header, closing
     * row: five rows in all. An exception is printed, and the list may then be partly built and
     * have no adapter.
     */
    private fun setupUI() {
        try {
            for (section in evaluation.sectionsNonNull) {
                val question = Question()
                question.content = section.title ?: ""
                question.type = "-1"
                questions.add(question)
                if (section.questionsNonNull.isNotEmpty()) {
                    questions.addAll(section.questionsNonNull)
                }
            }
            val question = Question()
            question.type = "-2"
            questions.add(question)

            adapter = EvalAdapter(this, evaluation, questions)
            binding.evalRecycler.adapter = adapter
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Nothing is sent until the user confirms. The positive button posts submitEval to handler, so
     * the submission runs on the main looper.
     */
    fun submit() {
        val dialog = RoundedMaterialDialog.Builder(mainActivity)
            .title(R.string.SubmitEvaluation)
            .content(R.string.DoYouWantToSubmit)
            .negativeText(R.string.Dismiss)
            .positiveText(R.string.Submit)
            .onPositive {
                handler.post {
                    submitEval()
                }
            }.build()
        dialog.show("SubmitEvaluation")
    }

    private fun getEval() {
        // The observer is tied to viewLifecycleOwner, so status updates stop once the fragment's
        // view is destroyed.
        pruViewModel.getEval(evalID).observe(viewLifecycleOwner, {
            when (it.status) {
                LOADING -> {
                    Timber.d("LOADING")
                    mainActivity.showLoading()
                }
                SUCCESS -> {
                    Timber.d("SUCCESS")
                    mainActivity.hideLoading()
                    if (it.data == null) {
                        Timber.d("it.data==null")
                        // A success with no data retries after HTTP.retryMillis. onDestroyView
                        // drops any retry still pending.
                        handler.postDelayed({ getEval() }, HTTP.retryMillis)
                    } else {
                        evaluation = it.data
                        Timber.d("evaluation:%s", evaluation)
                        setupUI()
                    }
                }
                ERROR -> {
                    Timber.d("ERROR")
                    mainActivity.hideLoading()
                    // A 401 shows a session-expired toast and logs the user out. A 403 shows the
                    // server's message and closes the fragment. A 422 shows an already-submitted
                    // dialog that closes the fragment when it is dismissed. Any other code shows
                    // the code itself and leaves the fragment open.
                    when (it.code) {
                        401 -> {
                            Timber.d("401")
                            mainActivity.uiHandler.post {
                                Toast.makeText(
                                    mainActivity,
                                    R.string.SessionExpired,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            mainActivity.logoutAction()
                        }
                        403 -> {
                            Toast.makeText(mainActivity, it.errorMessage, Toast.LENGTH_SHORT).show()
                            Timber.d("ERROR:%s", it.errorMessage)
                            close()
                        }
                        422 -> {
                            mainActivity.uiHandler.post {
                                RoundedMaterialDialogUtil.errorDialog(
                                    mainActivity,
                                    getString(R.string.YouHaveAlreadySubmittedThisEval)
                                ) {
                                    close()
                                }
                            }
                        }
                        else -> {
                            RoundedMaterialDialogUtil.errorDialog(
                                mainActivity,
                                getString(R.string.ServerReturn_) + it.code
                            )
                        }
                    }
                }
                else -> {
                }
            }
        })
    }

    private fun submitEval() {
        // Submitting before getEval has stored an evaluation does nothing.
        if (!::evaluation.isInitialized) return
        // Answers are stored per evaluation id as a JSON object keyed by the question id string.
        // If nothing is stored, the submission starts from an empty object.
        evalAns = SharedPreference.getEvalAns(evaluation.id.toString(), mainActivity) ?: JSONObject()
        //answer Null 補預設值
        for (section in evaluation.sectionsNonNull) {
            for (question in section.questionsNonNull) {
                val qNo = question.id.toString()
                // Only unanswered questions get a default. An open question gets "N/A". A scale
                // question gets half of its body's scale value. Any other type stays absent from
                // the submission.
                if (!evalAns.has(qNo)) {
                    try {
                        when (question.type) {
                            "EvaluationOpenBody" -> {
                                evalAns.put(qNo,"N/A")
                            }
                            "EvaluationScaleBody" -> {
                                evalAns.put(qNo,question.body!!.scale!!/2)
                            }
                            else -> { }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        Timber.e("EvalSubmit:%s", evalAns)
        try {
            // The old and the new network path both report their status through this callback.
            // Errors follow the same codes as in getEval, except that there is no 403 branch here.
            val callback: (Resource<String>) -> Unit = {
                when (it.status) {
                    LOADING -> {
                        Timber.d("LOADING")
                        mainActivity.showLoading()
                    }
                    SUCCESS -> {
                        Timber.d("SUCCESS")
                        mainActivity.hideLoading()
                        Toast.makeText(mainActivity, getString(R.string.Done), Toast.LENGTH_SHORT)
                            .show()
                        close()
                        // The refresh flag is set after close, once the submission has succeeded.
                        SharedPreference.setRefresh(mainActivity, true)
                    }
                    ERROR -> {
                        Timber.d("ERROR")
                        mainActivity.hideLoading()
                        when (it.code) {
                            401 -> {
                                Timber.d("401")
                                mainActivity.uiHandler.post {
                                    Toast.makeText(
                                        mainActivity,
                                        R.string.SessionExpired,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                mainActivity.logoutAction()
                            }
                            422 -> {
                                mainActivity.uiHandler.post {
                                    RoundedMaterialDialogUtil.errorDialog(
                                        mainActivity,
                                        getString(R.string.YouHaveAlreadySubmittedThisEval)
                                    ) {
                                        close()
                                    }
                                }
                            }
                            else -> {
                                RoundedMaterialDialogUtil.errorDialog(
                                    mainActivity,
                                    getString(R.string.ServerReturn_) + it.code
                                )
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
            // The old path calls APIService directly with the activity's secure header and an
            // encrypted string of the answers. The view model path instead receives the answers as
            // a JSONObject.
            if (mainActivity.useOldNetworkFunction) {
                val call = APIService.get().SubmitEval(
                    mainActivity.secureHeader,
                    evaluation.id,
                    mainActivity.convertEncryptString(evalAns.toString())
                )
                mainActivity.getOldResponseCode(call, callback)
            } else {
                pruViewModel.submitEval(evaluation.id, evalAns).observe(viewLifecycleOwner, {
                    callback(it)
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The fragment is popped from the back stack first. Then the parent's onActivityResult is
     * called directly with request code 801, RESULT_OK and the activity's intent.
     */
    fun close() {
        Timber.d("close")
        mainActivity.hideKeyboard()
        parentFragmentManager.popBackStack()
        frag.onActivityResult(801, Activity.RESULT_OK, mainActivity.intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes every callback still queued on this handler. That includes a submitEval that was
        // posted but has not run yet.
        handler.removeCallbacksAndMessages(null)
    }
}

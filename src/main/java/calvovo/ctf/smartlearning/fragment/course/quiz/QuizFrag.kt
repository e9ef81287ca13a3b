/*
 * Runs one quiz in a ViewPager with one page per question, in one of four modes that the
 * constructors set through quizMode: 0 and 1 from the RootFrag constructor, 3 for a mock exam and
 * 4 for reviewing a mock attempt. Answers are kept in SharedPreference under the quiz id, and
 * updateQuestionAnsList reads them back into ansCompleteList for the question-list overlay. On the
 * last page, nextPage checks completion and opens the submit dialog or the result screen.
 * submitQuiz builds the answer JSON and sends it over either a Retrofit callback or a view-model
 * LiveData, and both paths feed one status handler. On success that handler tells the parent
 * fragment, refreshes the screen behind, and then either opens QuizResultFrag or clears the saved
 * answers.
 */
package calvovo.ctf.smartlearning.fragment.course.quiz

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.adapter.QuestionListAdapter
import calvovo.ctf.smartlearning.adapter.QuizPagerAdapter
import calvovo.ctf.smartlearning.data.Attempt
import calvovo.ctf.smartlearning.data.MockExam
import calvovo.ctf.smartlearning.data.Quiz
import calvovo.ctf.smartlearning.data.QuizSubmitResponse
import calvovo.ctf.smartlearning.databinding.QuizFragLayoutBinding
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.fragment.course.CourseInfoFrag
import calvovo.ctf.smartlearning.fragment.course.LessonInfoFrag
import calvovo.ctf.smartlearning.fragment.mockexam.MockExamDetailFrag
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.util.KeyTools
import calvovo.ctf.smartlearning.util.LocaleHelper
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil
import calvovo.ctf.smartlearning.util.SharedPreference
import calvovo.ctf.smartlearning.viewModel.MainViewModel

import java.net.HttpURLConnection

import kotlin.math.abs

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * quiz and quizID are set only by the constructors that take arguments, and setupUI, submitQuiz
 * and the answer helpers all read them.
 */
class QuizFrag : Fragment {
	lateinit var quiz: Quiz
	lateinit var mainActivity: PRUMainActivity
	/**
	 * Holds one entry per question in quiz order, true when that question's answer counts as
	 * complete; updateQuestionAnsList clears and refills it.
	 */
	val ansCompleteList: MutableList<Boolean> = ArrayList()
	var greenColor: Int = 0
	var yellowColor: Int = 0
	var titleIncorrectColor: Int = 0

	var textColor: Int = 0
	lateinit var binding: QuizFragLayoutBinding
	/**
	 * Copied from the quiz only when the mode is not MCQ, and read through canRedo, which forces
	 * false for mock attempts.
	 */
	private var isCanRedo: Boolean = false
	var showRemarks: Boolean = false
	var showCorrectAns: Boolean = false
	var showIncorrectAns: Boolean = false

	private var adapter: QuizPagerAdapter? = null
	private var pageChangeListener: ViewPager.OnPageChangeListener? = null
	private var questionListAdapter: QuestionListAdapter? = null
	/**
	 * Re-entry guard, so a nested call to updateQuestionAnsList while the list is being rebuilt
	 * does nothing.
	 */
	private var isUpdateQuestionAnsList: Boolean = false
	private var submitDialog: RoundedMaterialDialog? = null
	private var showDialog: RoundedMaterialDialog? = null
	var showPerResult: Boolean = false

	/**
	 * Becomes true once results are shown, or from the start when reviewing an attempt. It
	 * switches the question list to correct/incorrect markers and stops the last page from
	 * offering Submit.
	 */
	var sawResult: Boolean = false
	var quizMode: Int = 0
	private var countDownTimer: CountDownTimer? = null
	private var mockExam: MockExam? = null
	private lateinit var handler: Handler
	var isExercise: Boolean = false
	var backInfoFrag: RootFrag? = null
	private var backShowMainPager: Boolean = false


	private val isMCQ: Boolean
		get() = quizMode == 0
	val isCourseLessonQuiz: Boolean
		get() = quizMode == 1
	val isMock: Boolean
		get() = quizMode == 3
	val isMockAttempt: Boolean
		get() = quizMode == 4


	/**
	 * Refuses a second submission. Otherwise it shows loading, closes the overlay, adds time_taken
	 * to the answer JSON and sends it. Every outcome, including transport failure, ends in
	 * observerStatus.
	 */
	fun submitQuiz() {
		if (quiz.isSubmittedNonNull) {
			mainActivity.runOnUiThread {
				RoundedMaterialDialogUtil.errorDialog(mainActivity, getString(R.string.YouAlreadySubmittedThisQuiz)) {
					if (canRedo) {
						close()
					}
				}
			}
		} else {
			mainActivity.runOnUiThread {
				mainActivity.showLoading()
				mainActivity.hideKeyboard()
			}
			closeQuestionList()

			// Elapsed seconds since onCreate; for example, a start at 1000 s and a submit at 1125
			// s gives 125.
			val timeTaken = abs(System.currentTimeMillis() / 1000 - startTime)

			val ansJson = getAnsJson()
			try {
				ansJson.put("time_taken", timeTaken)
			} catch (e: JSONException) {
				e.printStackTrace()
			}

			Timber.e("Ans:%s", ansJson.toString())

			try {

				// This single handler serves both network paths. ERROR branches on the HTTP code,
				// SUCCESS notifies the parent and moves on, and LOADING shows the spinner.
				val observerStatus: (Resource<QuizSubmitResponse>) -> Unit = {
					when (it.status) {
						Resource.Status.ERROR -> {
							Timber.d("ERROR submitQuiz:%s", it.code)
							mainActivity.hideLoading()
							when (it.code) {
								// 403 means the quiz was already submitted: in MCQ mode the dialog
								// always closes the quiz, in other modes only when redo is
								// allowed.
								403 -> {
									mainActivity.runOnUiThread {
										if (isMCQ)
											RoundedMaterialDialogUtil.errorApiDialog(
												mainActivity,
												getString(R.string.YouHaveSubmittedThisActivityBefore),
												it.code
											) {
												close()
											}
										else
											RoundedMaterialDialogUtil.errorApiDialog(
												mainActivity,
												getString(R.string.YouAlreadySubmittedThisQuiz),
												it.code
											) {
												if (canRedo) {
													close()
												}
											}
									}
								}

								// 422 means submission is disabled, and the dialog closes the
								// quiz.
								422 -> {
									RoundedMaterialDialogUtil.errorApiDialog(
										mainActivity,
										getString(R.string.SubmissionIsDisabledForThisQuiz),
										it.code
									) {
										close()
									}
								}
								// 401 means the session expired: a toast is shown and the activity
								// logs out.
								401 -> {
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
								}

								else -> RoundedMaterialDialogUtil.errorApiDialogRetry(
									mainActivity,
									getString(R.string.QuizResultsFailedToSubmitPleaseTryAgainLater),
									it.code
								) {
									// Retrying calls submitQuiz again, which rebuilds the answer
									// JSON and recomputes time_taken from the original startTime.
									submitQuiz()
								}
							}
						}

						Resource.Status.SUCCESS -> {
							Timber.d("SUCCESS submitQuiz")
							Timber.d("data:%s", it.data)
							mainActivity.hideLoading()
							SharedPreference.setRefresh(mainActivity, true)
							val parentFragment = parentFragment
							// The request code tells the parent which kind of screen submitted
							// (802 course, 803 lesson, 804 mock exam detail), with the activity's
							// intent passed as the data.
							when (parentFragment) {
								is CourseInfoFrag -> {
									Timber.d("parentFragment CourseInfoFrag")
									requireParentFragment().onActivityResult(
										802,
										Activity.RESULT_OK,
										mainActivity.intent
									)
								}

								is LessonInfoFrag -> {
									Timber.d("parentFragment LessonInfoFrag")
									requireParentFragment().onActivityResult(
										803,
										Activity.RESULT_OK,
										mainActivity.intent
									)
								}

								is MockExamDetailFrag -> {
									Timber.d("parentFragment MockExamDetailFrag")
									requireParentFragment().onActivityResult(
										804,
										Activity.RESULT_OK,
										mainActivity.intent
									)
								}

								else -> {
									Timber.d("parentFragment other frag")
								}
							}
							refreshBackInfoFrag()

							// Mock exams go on to the result screen. Other modes clear the stored
							// answers for this quiz id and, when redo is allowed, leave the quiz.
							if (isMock) {
								openQuizResult()
							} else {
								SharedPreference.setQuizAns(quiz.id.toString(), null, mainActivity)
								mainActivity.runOnUiThread {
									Toast.makeText(
										mainActivity,
										getString(R.string.Done),
										Toast.LENGTH_LONG
									).show()
									if (canRedo) {
										parentFragmentManager.popBackStack()
										close()
									}
								}
							}
						}
						Resource.Status.LOADING -> {
							Timber.d("LOADING submitQuiz:$quizID")
							mainActivity.showLoading()
						}

						else -> {}
					}
				}

				// On the old path the JSON string goes through convertEncryptString and the
				// Retrofit response is mapped into a Resource by hand. The other path observes the
				// view model's LiveData for the lifetime of the view.
				if (mainActivity.useOldNetworkFunction) {
					APIService.get().SubmitQuiz(
						mainActivity.secureHeader,
						quizID,
						true,
						mainActivity.convertEncryptString(ansJson.toString())
					).enqueue(object : Callback<QuizSubmitResponse> {
						override fun onResponse(
							call: Call<QuizSubmitResponse>,
							response: Response<QuizSubmitResponse>
						) {
							if (response.isSuccessful) {
								// A 204 reply, or a 2xx reply with no body, counts as success with
								// null data. When there is no body, or reading it throws, the code
								// is reported as 1.
								if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
									observerStatus(Resource.success(response.code(), null))
								} else {
									try {
										val sampleResponseModel: QuizSubmitResponse? =
											response.body()
										sampleResponseModel?.apply {
											observerStatus(
												Resource.success(
													response.code(),
													sampleResponseModel
												)
											)
										} ?: observerStatus(Resource.success(1, null))
									} catch (e: Exception) {
										e.printStackTrace()
										observerStatus(Resource.success(1, null))
									}
								}
							} else {
								try {
									val errorResponse = response.errorBody()
									// A non-2xx reply becomes an error carrying its HTTP code, so
									// it reaches the matching ERROR branch.
									observerStatus(Resource.error(errorResponse, response.code()))
								} catch (e: Exception) {
									e.printStackTrace()
									observerStatus(Resource.error(null, 1))
								}
							}
						}

						override fun onFailure(call: Call<QuizSubmitResponse>, t: Throwable) {
							// A transport failure is reported as 500, so it lands in the retry
							// dialog.
							observerStatus(Resource.error(null, HttpURLConnection.HTTP_INTERNAL_ERROR))
						}
					})
				} else {
					val submitQuiz = mainViewModel.submitQuiz(quizID, true, ansJson)
					submitQuiz.observe(viewLifecycleOwner, Observer {
						observerStatus(it)
					})
				}

			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	/**
	 * Refreshes the fragment passed to the RootFrag constructor, or, when there is none (as in
	 * mock modes), the activity's current root fragment.
	 */
	fun refreshBackInfoFrag() {
		Timber.d("backInfoFrag:%s", backInfoFrag)
		if (backInfoFrag == null) {
			val nowRootFrag = mainActivity.getNowRootFrag()
			nowRootFrag?.onRefresh()
		} else
			backInfoFrag!!.onRefresh()
	}

	/**
	 * Returns the stored answer object for this quiz, or a new empty object when none is stored.
	 * getAnsJson adds keys to whichever object comes back.
	 */
	val quizAnsNonNull: JSONObject
		get() = SharedPreference.getQuizAns(quiz.id.toString(), mainActivity) ?: JSONObject()

	/**
	 * Stores the answers (onDestroyView passes null) and then recounts completion for the question
	 * list.
	 */
	fun setQuizAns(json: JSONObject?) {
		try {
			SharedPreference.setQuizAns(quiz.id.toString(), json, mainActivity)
			updateQuestionAnsList()
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	/**
	 * Seconds since the epoch, captured in onCreate and used for time_taken.
	 */
	private var startTime: Long = 0  //sec
	lateinit var mainViewModel: MainViewModel
	lateinit var keyTools: KeyTools

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mainActivity = requireActivity() as PRUMainActivity
		textColor = mainActivity.getColorByID(R.color.text_color)
		greenColor = mainActivity.getColorByID(R.color.ctf_green)
		yellowColor = mainActivity.getColorByID(R.color.ctf_yellow)
		titleIncorrectColor = mainActivity.getColorByID(R.color.ctf_background_red)

		LocaleHelper.onCreate(mainActivity)
		mainViewModel = mainActivity.mainViewModel
		handler = Handler(Looper.getMainLooper())

		keyTools = KeyTools.getInstance(mainActivity)
		startTime = System.currentTimeMillis() / 1000

		Timber.d("quizMode:$quizMode")
		// A fresh run wipes the stored per-question state so answers from an earlier quiz don't
		// count. Opening with an Attempt instead goes straight to result view.
		if (attempt == null) {
			Timber.d("clearQuestion")
			SharedPreference.clearQuestionMatchChoice(mainActivity)
			SharedPreference.clearAllQuestion(mainActivity)
			SharedPreference.clearQuestionMatchChoice(mainActivity)
		} else {
			Timber.d("attempt!=null")
			sawResult = true
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = QuizFragLayoutBinding.inflate(inflater, container, false)

		// Next and Submit share nextPage, which decides between moving forward and submitting
		// depending on the page.
		binding.quizNextBtn.setOnClickListener { nextPage() }
		binding.quizSubmitBtn.setOnClickListener { nextPage() }
		binding.quizPreBtn.setOnClickListener { prePage() }
		binding.quizBackBtn.setOnClickListener { close() }
		binding.quizListBack.setOnClickListener { closeQuestionList() }
		binding.quizQuestionNoBox.setOnClickListener { openQuestionList() }

		setupUI()

		return binding.root
	}

	private fun setupUI() {
		try {

			// In MCQ mode the redo, remarks and correct/incorrect flags keep their default false.
			showPerResult = quiz.showPerQuestion
			Timber.d("showPerResult:$showPerResult")
			if (!isMCQ) {
				isCanRedo = quiz.canRedoNonNull
				showRemarks = quiz.showRemarksNonNull
				showCorrectAns = quiz.showCorrectNonNull
				showIncorrectAns = quiz.showIncorrectNonNull
			}

			binding.quizTitleText.text = quiz.title
			binding.quizQuestionNo.text = "1/${quiz.questions.size}"

			// A countdown runs only for a mock exam that is not an exercise and has a positive
			// time limit in seconds. For example, 5400 becomes 5,400,000 ms with one tick per
			// second.
			if (isMock && !isExercise) {
				val timeLimit = (mockExam?.timeLimitNonNull ?: 0)

				if (timeLimit > 0) {

					binding.remainingTimeText.visibility = View.VISIBLE

					countDownTimer = object : CountDownTimer((timeLimit * 1000).toLong(), 1000) {
						override fun onTick(l: Long) {
							try {
								// For example, l = 3,725,000 ms gives hours 1, minutes 2 and sec
								// 5, shown as "1:2:5". Fields are not zero-padded, and the hour
								// count wraps at 24.
								val hours = (l / (1000 * 60 * 60) % 24).toInt()
								val minutes = (l / (1000 * 60) % 60).toInt()
								val sec = (l / 1000 % 60).toInt()

								binding.remainingTimeText.text =
									"${if (hours > 0) "$hours:" else ""}$minutes:$sec"
							} catch (e: Exception) {
								e.printStackTrace()
							}
						}

						override fun onFinish() {
							try {
								Toast.makeText(
									mainActivity,
									R.string.TimesUpSubmitting,
									Toast.LENGTH_LONG
								).show()
								// Submission is posted to the fragment's handler. onDestroyView
								// clears that handler, so a queued submit is dropped once the view
								// is gone.
								handler.post {
									submitQuiz()
								}
							} catch (e: Exception) {
								e.printStackTrace()
							}
						}
					}.start()
				}

			} else {
				binding.remainingTimeText.visibility = View.INVISIBLE
			}

			setupQuestionList()
			setupQuestionAnsList()

		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	/**
	 * Called again after results open, so a new adapter is built with sawResult now true. The old
	 * page listener is removed first so that listeners don't pile up.
	 */
	private fun setupQuestionList() {
		adapter = QuizPagerAdapter(this, quiz, isMock)
		binding.quizPager.adapter = adapter

		binding.quizDots.visibility = View.INVISIBLE
		binding.quizPreBtn.visibility = View.GONE
		// With a single question no page change ever fires, so the buttons are set here: Submit
		// shows unless reviewing an attempt.
		if (adapter!!.count == 1) {
			if (isMockAttempt) {
				binding.quizNextBtn.visibility = View.GONE
				binding.quizSubmitBtn.visibility = View.INVISIBLE
			} else {
				binding.quizNextBtn.visibility = View.GONE
				binding.quizSubmitBtn.visibility = View.VISIBLE
			}

		} else {
			binding.quizNextBtn.visibility = View.VISIBLE
			binding.quizSubmitBtn.visibility = View.INVISIBLE
		}
		binding.quizQuestionNo.text = "1/${quiz.questions.size}"
		Timber.e("SetupUI:%s", quiz.questions.size)

		pageChangeListener?.let { binding.quizPager.removeOnPageChangeListener(it) }
		pageChangeListener = object : ViewPager.OnPageChangeListener {
			override fun onPageScrolled(
				i: Int,
				v: Float,
				i1: Int
			) {
			}

			// Sets the counter and buttons for the selected page. For example, with 5 questions,
			// position 4 gives 5 >= 5, so Submit replaces Next unless the quiz is submitted or
			// results were seen. Review mode hides both buttons on the last page.
			override fun onPageSelected(position: Int) {
				binding.quizQuestionNo.text = "${position + 1}/${quiz.questions.size}"

				if (position > 0) {
					if (adapter!!.count > 1) {
						binding.quizPreBtn.visibility = View.VISIBLE
					} else {
						binding.quizPreBtn.visibility = View.GONE
					}
				} else {
					binding.quizPreBtn.visibility = View.GONE
				}

				if (position >= adapter!!.count) {
					binding.quizNextBtn.visibility = View.GONE
					binding.quizPreBtn.visibility = View.GONE
				} else {
					binding.quizNextBtn.visibility = View.VISIBLE
				}

				if (position + 1 >= adapter!!.count && !quiz.isSubmitted && !sawResult) {
					binding.quizNextBtn.visibility = View.GONE
					binding.quizSubmitBtn.visibility = View.VISIBLE
				} else {
					binding.quizNextBtn.visibility = View.VISIBLE
					binding.quizSubmitBtn.visibility = View.INVISIBLE
				}

				if (position + 1 >= adapter!!.count && isMockAttempt) {
					binding.quizNextBtn.visibility = View.GONE
					binding.quizSubmitBtn.visibility = View.INVISIBLE
				}

				// Calls saveAns on the page fragment for the newly selected position.
				adapter!!.getItem(position).saveAns()
			}

			override fun onPageScrollStateChanged(i: Int) {

			}
		}
		binding.quizPager.addOnPageChangeListener(pageChangeListener!!)
	}

	/**
	 * In result view, each question gets 1 for correct and -1 for incorrect. In review mode 0
	 * means no choice was selected, and correctness comes from the attempt's responses and is
	 * stored for later.
	 */
	private fun setupQuestionAnsList() {
		if (sawResult) {
			val ans: ArrayList<Int> = ArrayList()
			for (question in quiz.questions) {
				if (isMockAttempt) {
					var isCorrect: Boolean? = null
					// A selected wrong choice ends the scan as incorrect. For example, if A is
					// selected and correct and B is selected and wrong, the scan goes true then
					// false, so the result is -1. If only A is selected, the result is 1.
					for (choice in question.choices!!) {
						if (choice.response?.selected == true) {
							isCorrect = choice.isCorrect
							if (!isCorrect!!)
								break
						}
					}
					if (isCorrect != null) {
						SharedPreference.setQuestionCorrect(
							question.id.toString(),
							isCorrect!!,
							mainActivity
						)
						ans.add(if (isCorrect!!) 1 else -1)
					} else {
						ans.add(0)
					}

				} else if (SharedPreference.getQuestionCorrect(
						question.id.toString(),
						mainActivity
					)
				) {
					ans.add(1)
				} else {
					ans.add(-1)
				}
			}
			questionListAdapter = QuestionListAdapter(this, ans)

		} else
			questionListAdapter = QuestionListAdapter(this)

		Timber.d("ans:%s", ansCompleteList)
		binding.quizList.adapter = questionListAdapter
		// Tapping a row hides the overlay and jumps the pager to that question.
		binding.quizList.setOnItemClickListener { adapterView, view, pos, id ->
			closeQuestionList()
			binding.quizPager.currentItem = pos
		}

		updateQuestionAnsList()
	}

	/**
	 * Outside review mode, an MC-type question is complete when any of its stored choice flags is
	 * true, and any other type is complete once it has a stored entry. In review mode, a question
	 * is complete when any choice response is selected.
	 */
	private fun updateQuestionAnsList() {
		var isComplete: Boolean


		Timber.d("update:%s", isUpdateQuestionAnsList)
		if (!isUpdateQuestionAnsList) {

			isUpdateQuestionAnsList = true

			try {
				ansCompleteList.clear()
				if (!isMockAttempt) {
					val ansObj: JSONObject = quizAnsNonNull

					for (question in quiz.questions) {
						try {
							val questionID = question.id.toString()
							if (ansObj.has(questionID)) {
								val questionObj: JSONObject? = ansObj.getJSONObject(questionID)
								Timber.d("MC ansObj:%s", questionObj)
								when {
									// For example, {"12":{"7":false,"8":true}} for a question of
									// type QuizMc with id 12 gives true.
									questionObj != null && question.type!!.contains("QuizMc") -> {
										isComplete = getIsCompleteInJson(questionObj)
										Timber.d("MC isComplete:$isComplete")
										ansCompleteList.add(isComplete)
									}
									else -> ansCompleteList.add(questionObj != null)
								}

							} else {
								ansCompleteList.add(false)
							}
						} catch (e: Exception) {
							e.printStackTrace()
							// Any failure still adds false, so the list keeps one entry per
							// question.
							ansCompleteList.add(false)
						}
					}
				} else {
					for (question in quiz.questions) {
						isComplete = try {

							var isComplete = false
							question.choices?.let {
								for (choice in it) {
									Timber.d("1choices:%s", choice)
									val response = choice.response ?: continue

									Timber.d("2response:%s", response)
									if (response.selected == true) {
										Timber.d("3isComplete:true")
										isComplete = true

										break
									}
								}
							}
							isComplete

						} catch (e: Exception) {
							e.printStackTrace()
							false
						}
						ansCompleteList.add(isComplete)
					}
				}

				questionListAdapter?.notifyDataSetChanged()
			} catch (e: Exception) {
				e.printStackTrace()
			}

			isUpdateQuestionAnsList = false
		}
	}

	/**
	 * marks counts the questions stored as correct; for example, 2 correct out of 3 gives "marks":
	 * 2. In mock mode, an unanswered question gets an entry that maps each of its choice ids to
	 * false.
	 */
	private fun getAnsJson(): JSONObject {
		val ansObj: JSONObject = quizAnsNonNull
		var mark = 0

		for (question in quiz.questions) {
			if (SharedPreference.getQuestionCorrect(
					question.id.toString(),
					mainActivity
				)
			) mark++
			if (isMock) {
				val qid = question.id.toString()
				if (!ansObj.has(qid)) {
					try {
						val questionAnsObj = JSONObject()
						question.body!!.choices.forEach { choice ->
							questionAnsObj.put(choice.id.toString(), false)
						}
						ansObj.put(qid, questionAnsObj)
					} catch (e: Exception) {
						e.printStackTrace()
						try {
							ansObj.put(qid, null)
						} catch (e: JSONException) {
							e.printStackTrace()
						}
					}
				}
			}
		}

		try {
			ansObj.put("marks", mark)
		} catch (e: JSONException) {
			e.printStackTrace()
		}


		return ansObj
	}

	/**
	 * Pops this fragment's back stack entry, then posts a refresh of the mock exam detail screen
	 * so that it runs on a later main-thread pass.
	 */
	fun close() {
		Timber.d("close")
		parentFragmentManager.popBackStack()

		val frag = this
		mainActivity.handler.post {

			Timber.d("backInfoFrag is $backInfoFrag")

			if (frag.backInfoFrag is MockExamDetailFrag) {
				Timber.d("is MockExamDetailFrag")
				refreshBackInfoFrag()
			}
		}
	}

	/**
	 * Moves forward when a next page exists. On the last page, review mode does nothing. Otherwise
	 * the first MC question with no stored match choice is scrolled to and reported by a toast; in
	 * mock mode the loop range is empty, so that check is skipped.
	 */
	private fun nextPage() {
		if (binding.quizPager.currentItem + 1 < adapter!!.count) {
			binding.quizPager.currentItem = binding.quizPager.currentItem + 1
		} else {

			if (!isMockAttempt) {
				var isComplete = true
				loop@ for (position in 0 until if (!isMock) quiz.questions.size else 0) {
					if (quiz.questions[position].type!!.contains("QuizMc")) {
						if (!SharedPreference.getQuestionMatchChoice(
								quiz.questions[position].id.toString(),
								mainActivity
							)
						) {
							isComplete = false
							binding.quizPager.currentItem = position
							break@loop
						}
					}

				}

				when {
					!isComplete && !isMock ->
						Toast.makeText(
							mainActivity,
							R.string.YouHaveNotFinishedAllQuestion,
							Toast.LENGTH_LONG
						).show()

					// In MCQ mode, an already-submitted quiz shows an error that closes the quiz;
					// otherwise the submit dialog opens.
					isMCQ ->
						if (quiz.isSubmitted) {
							mainActivity.runOnUiThread {
								RoundedMaterialDialogUtil.errorDialog(
									mainActivity,
									getString(R.string.YouAlreadySubmittedThisQuiz)
								) {
									close()
								}
							}
						} else {
							showSubmitDialog()
						}

					isMock -> { //mock
						if (!sawResult) {
							showSubmitDialog()
						} else {
							openQuizResult()
						}
					}

					else ->
						if (!canRedo && !quiz.isSubmitted && !sawResult) {
							showSubmitDialog()
						} else {
							openQuizResult()
						}
				}
			}
		}
	}

	/**
	 * The title depends on the mode and on isExercise. The dialog is built once and reused, so its
	 * title is fixed by the first call.
	 */
	private fun showSubmitDialog() {

		val i = when (quizMode) {
			3, 4 -> if (isExercise) R.string.DoYouWantToSubmitExercise else R.string.DoYouWantToSubmitMockExam
			else -> R.string.DoYouWantToSubmitQuiz
		}

		if (submitDialog == null)
			submitDialog =
				mainActivity.getRoundedMaterialDialog().title(getString(i))
					.negativeText(getString(R.string.Dismiss))
					.positiveText(getString(R.string.Submit))
					.onPositive {
						Timber.d("showSubmitDialog rightButton")
						handler.post {
							submitQuiz()
						}
					}
					.showCloseBtn().show("showSubmitDialog")
		else
			submitDialog!!.show("showSubmitDialog")
	}


	/**
	 * Dismisses both dialogs and stops the exam timer. It then replaces the quizMain container
	 * with QuizResultFrag under target request 600, and rebuilds the pager and the list in result
	 * mode.
	 */
	private fun openQuizResult() {
		Timber.d(" ")
		showDialog?.dismiss()
		submitDialog?.dismiss()
		closeQuestionList()
		if (isMock && !isExercise) {
			countDownTimer?.cancel()
			countDownTimer = null
			binding.remainingTimeText.visibility = View.INVISIBLE
		}

		val quizResultFrag: Fragment = QuizResultFrag(this, quiz)
		quizResultFrag.setTargetFragment(this, 600)

		parentFragmentManager.beginTransaction()
			.replace(R.id.quizMain, quizResultFrag, "Quiz Result")
			.addToBackStack(null).commit()
		sawResult = true
		setupQuestionList()
		setupQuestionAnsList()
	}

	private fun prePage() {
		if (binding.quizPager.currentItem > 0) {
			binding.quizPager.currentItem = binding.quizPager.currentItem - 1
		}
	}

	/**
	 * Clears the stored answers for this quiz and drops pending posts, so that a queued
	 * auto-submit can't run after the view is destroyed.
	 */
	override fun onDestroyView() {
		Timber.d("onDestroyView")
		countDownTimer?.cancel()
		setQuizAns(null)
		handler.removeCallbacksAndMessages(null)
		super.onDestroyView()
	}

	/**
	 * A result of 601 asks to submit, or reports that the quiz is already submitted. A result of
	 * 602 returns to the first question. Other codes and non-OK results are ignored.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (resultCode == Activity.RESULT_OK) {
			when (requestCode) {
				601 -> {
					if (quiz.isSubmitted) {
						mainActivity.runOnUiThread {
							RoundedMaterialDialogUtil.errorDialog(
								mainActivity,
								getString(R.string.YouAlreadySubmittedThisQuiz)
							) {
								close()
							}
						}
					} else {
						showSubmitDialog()
					}

				}
				602 -> binding.quizPager.currentItem = 0
			}
		}
	}

	private fun openQuestionList() {
		binding.quizListBox.visibility = View.VISIBLE
	}

	private fun closeQuestionList() {
		binding.quizListBox.visibility = View.GONE
	}

	constructor() : super()


	/**
	 * Passing true for isMCQ gives mode 0 and false gives mode 1. The given frag becomes the
	 * screen that refreshBackInfoFrag refreshes.
	 */
	constructor(quiz: Quiz, isMCQ: Boolean, frag: RootFrag) : this() {
		this.quiz = quiz
		this.quizID = quiz.id
		backInfoFrag = frag
		backShowMainPager = true

		this.quizMode = if (isMCQ) 0 else 1
		Timber.d("quizMode:$quizMode")
	}

	private var attempt: Attempt? = null
	private var quizID: Int = -1
	/**
	 * Mock exam mode. backInfoFrag stays null here, so refreshes fall back to the activity's
	 * current root fragment.
	 */
	constructor(quiz: Quiz, mockExam: MockExam, isExercise: Boolean) : this() {
		this.quizID = quiz.id
		this.quiz = quiz
		this.mockExam = mockExam
		this.quizMode = 3
		this.isExercise = isExercise
		Timber.d("quizMode:$quizMode")
	}

	/**
	 * Attempt review mode. Because attempt is non-null, onCreate keeps the stored question state
	 * and results show from the start.
	 */
	constructor(quiz: Quiz, attempt: Attempt) : this() {
		this.quizID = quiz.id
		this.quiz = quiz
		this.attempt = attempt
		sawResult = true
		this.quizMode = 4
		Timber.d("quizMode:$quizMode")
	}


	/**
	 * Review mode never allows redo, whatever the quiz says.
	 */
	val canRedo: Boolean
		get() = if (isMockAttempt) {
			false
		} else {
			isCanRedo
		}

	/**
	 * Returns true when any value in the object is boolean true; for example, {"7":false,"8":true}
	 * gives true. return@forEach only skips to the next key, and a failure while reading leaves
	 * any true already found in place.
	 */
	fun getIsCompleteInJson(questionObj: JSONObject): Boolean {
		var isComplete = false
		try {
			questionObj.keys().forEach { questionID ->
				if (questionObj.getBoolean(questionID)) {
					isComplete = true
					return@forEach
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
		return isComplete
	}

}

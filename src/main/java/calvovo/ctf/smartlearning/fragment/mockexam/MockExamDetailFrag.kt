/*
 * Shows one mock exam or exercise. It loads the exam's details, fills in past attempts, scores and
 * instructions, and starts the quiz when asked. onCreateView keeps the root hidden and starts
 * getMockExamDetail. Each successful load replaces mockExam and posts setupUI, which shows the
 * layout. The begin button calls openQuiz, which fetches the quiz and passes it, with this
 * fragment, to mainActivity.openMockExam. A swipe refresh, or a RESULT_OK for request code 804,
 * loads the details again. Both loaders retry error code 1 and send a 401 to checkLogoutAction.
 */
package calvovo.ctf.smartlearning.fragment.mockexam

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.data.MockExam
import calvovo.ctf.smartlearning.databinding.MockExamDetailLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.Resource
import timber.log.Timber

/**
 * mockExam is replaced after every successful detail load. isExercise picks between exercise text
 * and mock exam text throughout. titleString is used only as the exercise title.
 */
class MockExamDetailFrag(var mockExam:MockExam, private val isExercise:Boolean, private val titleString:String): RootFrag(), SwipeRefreshLayout.OnRefreshListener{

    lateinit var binding: MockExamDetailLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {
        Timber.d("MockExamDetailFrag isExercise:${isExercise} titleString:${titleString}")
        binding= MockExamDetailLayoutBinding.inflate(inflater, container, false)
        // The root stays hidden until setupUI finishes without an exception, so a half-filled
        // screen is never shown.
        binding.root.visibility=View.INVISIBLE

        binding.mockRefresh.setOnRefreshListener(this)
        binding.mockBeginBtn.setOnClickListener { openQuiz() }

        // The first load starts at once. Its SUCCESS branch is what eventually calls setupUI.
        getMockExamDetail()

        return binding.root
    }

    override fun backMode(): Int {
        Timber.d("backMode")
        return 2
    }

    override fun getTitle(): String {
        // An exercise shows the caller's title. A mock exam always shows the fixed string
        // resource.
        var title= if(isExercise){
            titleString
        }else{
            getString(R.string.MockExamDetail)
        }

        return title
    }

    override fun getChildFragID(): Int {
        return R.id.mockDetailChildBox
    }

    @SuppressLint("SetTextI18n")
    fun setupUI(){
        try {
            // setBack runs only when the main box is not INVISIBLE.
            if(binding.mockDetailMainBox.visibility!=View.INVISIBLE){
                setBack()
            }

            binding.mockDetailTitle.text=mockExam.title

            var recordStr = getString(R.string.NumberOfAttempt_) + mockExam.attempts.size + "\n"
            var passStr = "\n"
            var dateStr = getString(R.string.LatestAttempt_)
            // attempts[0] is treated as the latest attempt. Only the part of createdAt before the
            // first space is kept.
            var dateInput = if (mockExam.attempts.isNotEmpty()) mockExam.attempts[0].createdAt.split(" ")[0] else getString(R.string.NoAttemptYet)
            dateInput += "\n"

            var scoreStr =  getString(R.string.LatestScore_)
            // The score is shown as score over full marks, for example 7/10.
            var scoreInput = if(mockExam.attempts.isNotEmpty()) mockExam.attempts[0].score.toString()+"/"+mockExam.quiz.fullMarks else getString(R.string.NoAttemptYet)
            scoreStr+="$scoreInput\n"

            if (isExercise){
                dateStr = getString(R.string.ExerciseLatestAttempt_)
                binding.instructionText.text = mockExam.description?:""
                binding.instructionTitleText.text = getString(R.string.ExerciseInstruction)
            }else{
                // For exercises passStr stays a bare newline, so the pass count line is left out
                // but the layout of the record text is kept.
                passStr= "${getString(R.string.NumberOfPass_)}${mockExam.passed}\n"

                // time limit is in seconds
                val timeLimit = mockExam.timeLimit!!
                var hr_min:Int=0
                var min_sec:Int=0
                var durationStr=""
                var hours=""
                var mins=""
                // For example, 5400 seconds gives 90 whole minutes, so 30 minutes and 1 hour,
                // shown as "1 Hours 30 Mins". Leftover seconds are dropped.
                min_sec=(timeLimit/60)%60
                hr_min=((timeLimit/60)/60)

                // With zero leftover minutes only hours are shown, so 3600 gives "1 Hours". Any
                // limit under a minute gives "0 Hours".
                if(min_sec>0) {
                    if (hr_min>0) {
                        hours="${hr_min} ${getString(R.string.Hours)}"
                        mins="${min_sec} ${getString(R.string.Mins)}"
                        durationStr="$hours $mins"
                    }else{
                        mins="${min_sec} ${getString(R.string.Mins)}"
                        durationStr=mins
                    }
                }else{
                    hours="${hr_min} ${getString(R.string.Hours)}"
                    durationStr=hours
                }


                // The !! on fullMarks and passingMarks throw when they are null. That exception
                // lands in the catch below.
                binding.instructionText.text = "${getString(R.string.Duration_)}${durationStr}\n\n"+
                        "${getString(R.string.NumberOfQuestion_)} ${mockExam.quiz.fullMarks!!}\n"+
                        "${getString(R.string.PassingMark_)} ${"%d".format(mockExam.quiz.passingMarks!!.toInt())}\n"+
                        "\n${getString(R.string.Remark_)}\n"+
                        "${getString(R.string.ThisTestCannotBeSavedOrResumedLater)}"

                binding.instructionTitleText.text = getString(R.string.Instruction)
            }

            binding.pastRecordText.text = recordStr + passStr + dateStr + dateInput + scoreStr
            // The percentage is truncated, not rounded. For example, an average of 7 with 10 full
            // marks gives 70%.
            binding.averageScoreText.text = "${"%d".format((mockExam.averageScore!!*100/mockExam.quiz.fullMarks!!).toInt())}%"

            binding.mockDetailBox.visibility=View.VISIBLE
            binding.root.visibility= View.VISIBLE

        }catch (e: Exception){
            // Any failure while filling the screen, including a null hit by !!, shows the
            // exception text and leaves the screen.
            e.printStackTrace()
            mainActivity.showToast(e.toString())
            mainActivity.backPressed()
        }
    }

    override fun updateUI() {
        // Updates go only to the current child fragment, if there is one.
        childFrag?.updateUI()
    }

    fun openQuiz(errorCount:Int=1){
        // Without a connection the button does nothing and shows no message.
        if(NetworkUtil.isConnectedOrConnecting(mainActivity)){
            uiHandler.post{
                // Every call observes the LiveData that comes back for this exam id, so each retry
                // observes a new one.
                mainViewModel.getMockExamQuiz(mockExam.id).observe(viewLifecycleOwner) { resource ->
                    when(resource.status){
                        Resource.Status.LOADING -> {
                            Timber.d("LOADING getMockExamQuiz:%s",mockExam.id)
                            mainActivity.showLoading()
                        }
                        Resource.Status.ERROR -> {
                            Timber.d("ERROR getMockExamQuiz")
                            when(resource.code){
                                401->{
                                    mainActivity.hideLoading()
                                    mainActivity.checkLogoutAction()
                                }
                                1->{
                                    // errorCount starts at 1, so code 1 gives at most five
                                    // requests in all. After the fifth failure the loading view is
                                    // hidden and the error message is shown.
                                    if(errorCount<5){
                                        uiHandler.post { openQuiz(errorCount+1) }
                                    }else{
                                        mainActivity.hideLoading()
                                        mainActivity.showToast(resource.errorMessage)
                                    }
                                }
                                else->{
                                    mainActivity.hideLoading()
                                    mainActivity.showErrorByCode(resource)
                                }
                            }

                        }
                        Resource.Status.SUCCESS -> {
                            Timber.d("SUCCESS getMockExamQuiz")
                            mainActivity.hideLoading()
                            val mockExamQuiz = resource.data!!

                            // This fragment is handed over together with the quiz and the exam,
                            // and so is the exercise flag.
                            mainActivity.openMockExam(mockExamQuiz, mockExam, this, isExercise)
                        }
                    }

                }
            }
        }
    }

    override fun setMainBox() {
        setMainBox(binding.mockDetailMainBox)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var isRefresh = false
        // Only RESULT_OK with request code 804 reloads the details. Every other result is ignored.
        when (resultCode) {
            Activity.RESULT_OK->{
                when (requestCode) {
                    804->{
                        isRefresh = true
                    }
                }
            }
        }

        if(isRefresh){
            getMockExamDetail()
        }
    }

    override fun onRefresh() {
        getMockExamDetail()
    }

    /**
     * The retry count works as in openQuiz: code 1 is retried while errorCount is below 5.
     */
    fun getMockExamDetail(errorCount:Int=1){
        handler.post{
            mainViewModel.getMockExamDetail(mockExam.id).observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING: getMockExamDetail:%s",mockExam.id)
                        // The refresh spinner shows during every load, including the first one
                        // from onCreateView.
                        binding.mockRefresh.isRefreshing=true
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS: getMockExamDetail")
                        binding.mockRefresh.isRefreshing=false
                        // A null payload on SUCCESS stops the spinner but leaves mockExam and the
                        // screen as they were.
                        val mockExamEntity = resource.data as MockExam?

                        mockExamEntity?.let {
                            Timber.e("Data:${it}")
                            mockExam=it
                            // setupUI is posted only after mockExam is replaced, so it always
                            // reads the newly loaded data.
                            uiHandler.post { setupUI() }
                        }
                    }
                    Resource.Status.ERROR -> {
                        Timber.d("Error: getMockExamDetail %s",resource.code)

                        when(resource.code){
                            1->{
                                if(errorCount<5){
                                    uiHandler.post { getMockExamDetail(errorCount+1) }
                                }else{
                                    binding.mockRefresh.isRefreshing=false
                                    // The toast is posted, while backPressed runs at once, so the
                                    // message appears after the screen has been left.
                                    mainActivity.uiHandler.post {
                                        mainActivity.showErrorCodeToast(resource.code)
                                    }
                                    mainActivity.backPressed()
                                }
                            }
                            401->{
                                binding.mockRefresh.isRefreshing=false
                                // On 401 the screen stays open and control passes to
                                // checkLogoutAction.
                                mainActivity.checkLogoutAction()
                            }
                            else->{
                                binding.mockRefresh.isRefreshing=false
                                mainActivity.uiHandler.post {
                                    mainActivity.showErrorCodeToast(resource.code)
                                }
                                mainActivity.backPressed()
                            }
                        }


                    }
                }

            }

        }

    }
}

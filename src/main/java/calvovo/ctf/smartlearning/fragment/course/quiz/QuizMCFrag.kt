/*
 * Shows one multiple-choice quiz question with its text, a list of lettered choices and a remark
 * button, records which choices the user picks, and reveals correct and incorrect marks. The
 * answer is a JSONObject mapping each choice id, as a string, to a selected flag. Outside mock
 * attempts it is read from and written back to the parent's quiz answers; in mock attempts it is
 * built from each choice's saved response. Taps change isSelectList, then saveAns stores and
 * scores the answer. When the number of picks equals the number of correct choices, showResult is
 * set and the adapter is rebuilt so every row repaints in result mode. onCreate must give the
 * question a body first, because later steps dereference body with !!.
 */
package calvovo.ctf.smartlearning.fragment.course.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.data.Body
import calvovo.ctf.smartlearning.data.Choice
import calvovo.ctf.smartlearning.data.Question
import calvovo.ctf.smartlearning.databinding.ChoiceLayoutBinding
import calvovo.ctf.smartlearning.databinding.QuizMcLayoutBinding
import calvovo.ctf.smartlearning.util.SharedPreference

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * frag goes to the base class as the parent quiz; isMock only matters in the JSONException path of
 * bind, where it decides whether correct answers are marked.
 */
class QuizMCFrag(frag: QuizFrag, var question: Question, var isMock: Boolean) : QuizBaseFrag(frag) {
    lateinit var binding: QuizMcLayoutBinding

    /**
     * Ids of the currently picked choices. maintainAns checks contains before adding, so an id is
     * never stored twice.
     */
    private val isSelectList: MutableList<Int> = mutableListOf()
    var isMulti: Boolean = true
    /**
     * Stays true until setupUI finds a choice marked correct. A poll is never scored correct, and
     * checkMulti never treats it as multi-select.
     */
    private var isPoll: Boolean = true
    /**
     * Remark text shown by the remark dialog, taken from the first choice that has one.
     */
    private var footerText = ""
    private var ans = JSONObject()
    private var choiceAdapter: ChoiceRecyclerViewAdapter? = null

    /**
     * Defaults used when the body gives no limits; saveAns checks the pick count against
     * minChoice..maxChoice.
     */
    private var maxChoice: Int = 256
    private var minChoice: Int = 0
    /**
     * Last value passed to showRemark; each bind starts by applying it again.
     */
    var showRemarkBtn: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("quizMode:%s", parent.quizMode)
        // Ensures a body exists, so the body!! calls in setupUI, checkMulti and saveAns do not
        // throw when a question only carries choices.
        if (question.body == null) {
            question.body = Body().also {
                it.choices = question.choicesNonNull
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = QuizMcLayoutBinding.inflate(inflater, container, false)
        try {
            // Mock-attempt answers come from each choice's saved response; a null response counts
            // as not selected.
            if (parent.isMockAttempt) {
                question.choicesNonNull.forEach { choice ->
                    ans.put(choice.id.toString(), choice.response?.selected == true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Outside mock attempts, isSelectList is rebuilt from the stored answer so reopened
        // questions keep their picks; for example {"5":true,"6":false} gives [5].
        updateAns()
        if (!parent.isMockAttempt) {
            isSelectList.clear()
            question.body!!.choices.forEach {
                if (ans.optBoolean(it.id.toString())) {
                    isSelectList.add(it.id)
                }
            }
        }
        setupUI()
        return binding.root
    }

    /**
     * Replaces ans with the object stored under this question id, if one exists. Otherwise the
     * current ans is kept, and in mock attempts nothing changes.
     */
    private fun updateAns() {
        if (!parent.isMockAttempt) {
            val quizAnsNonNull = parent.quizAnsNonNull
            try {
                if (quizAnsNonNull.has(question.id.toString())) {
                    ans = quizAnsNonNull.get(question.id.toString()) as JSONObject
                }
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }
        }
    }

    /**
     * Multi-select holds when the number of correct choices is not exactly one and the question is
     * not a poll. Two correct choices give true, one gives false, and a choice with a null
     * isCorrect throws on !!.
     */
    private fun checkMulti(): Boolean {
        var correctCount = 0
        question.body!!.choices.forEach {
            if (it.isCorrect!!) {
                correctCount++
            }
        }
        return correctCount != 1 && !isPoll
    }

    /**
     * maintainAns compares this count with the number of picks to decide when to reveal results.
     */
    private fun correctCount(): Int {
        var correctCount = 0
        question.body!!.choices.forEach {
            if (it.isCorrect!!) {
                correctCount++
            }
        }
        return correctCount
    }

    private fun setupUI() {
        try {
            // Limits apply only when both are present; min is clamped to max and then to the
            // choice count. For example, min 5 and max 3 give min 3, and min 6 with 4 choices
            // gives min 4.
            if (question.body != null && question.body!!.minChoices != null && question.body!!.maxChoices != null) {
                maxChoice = question.body!!.maxChoices!!
                minChoice = question.body!!.minChoices!!
                if (minChoice > maxChoice) {
                    minChoice = maxChoice
                }
                if (minChoice > question.body!!.choices.size) {
                    minChoice = question.body!!.choices.size
                }
            }
            // Tapping the question text rebuilds the adapter, which repaints every row from the
            // stored answer.
            binding.mcQuestionText.setOnClickListener {
                Timber.d("content.setOnClickListener quizMode:%s", parent.quizMode)
                updateAdapter()
                parent.quiz.isSubmittedNonNull
            }
            binding.mcQuestionText.text = question.content
            if (question.body != null) {
                // Any single correct choice turns the question from a poll into a scored one.
                for (choice in question.body!!.choices) {
                    if (choice.isCorrect!!) {
                        isPoll = false
                        break
                    }
                }
                for (choice in question.body!!.choices) {
                    if (choice.remark != null && choice.remark!!.isNotEmpty()) {
                        footerText = choice.remark ?: ""
                        break
                    }
                }
            } else {
                for (choice in question.choicesNonNull) {
                    if (choice.isCorrect!!) {
                        isPoll = false
                        break
                    }
                }
                // Unlike the body branch, this branch accepts an empty remark as well.
                for (choice in question.choicesNonNull) {
                    if (choice.remark != null) {
                        footerText = choice.remark ?: ""
                        break
                    }
                }
            }
            // Must run after the isPoll loops above, because checkMulti reads isPoll.
            isMulti = checkMulti()
            binding.quizRemarkBtn.setOnClickListener {
                Timber.d("quizRemarkBtn :$footerText")
                openRemarkDialog()
            }
            // Each call builds a new adapter rather than updating the old one. Mock attempts list
            // choicesNonNull; otherwise the body's choices are listed.
            updateAdapter()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows footerText in the shared dialog; any failure is only logged.
     */
    private fun openRemarkDialog() {
        try {
            Timber.d("openRemarkDialog")
            mainActivity.roundedMaterialDialog.hint(footerText).showCloseBtn()
                .show("openRemarkDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateAdapter() {
        Timber.d("updateAdapter")
        choiceAdapter = if (parent.isMockAttempt) {
            ChoiceRecyclerViewAdapter(question.choicesNonNull)
        } else {
            ChoiceRecyclerViewAdapter(question.body!!.choices)
        }
        binding.mcChoicesRecyclerView.adapter = choiceAdapter
        choiceAdapter?.notifyDataSetChanged()
    }

    /**
     * Only the in-memory picks are cleared; ans is rewritten later by saveAns.
     */
    private fun clearAllChoice() {
        Timber.d("clearAllChoice")
        isSelectList.clear()
    }

    private fun choiceCount(): Int {
        return isSelectList.size
    }

    inner class ChoiceRecyclerViewAdapter(private val choices: ArrayList<Choice>) :
        RecyclerView.Adapter<ChoiceRecyclerViewAdapter.ChoiceItemViewHolder>() {

        /**
         * Labels are this letter plus the row position, so position 0 gives A and position 2 gives
         * C.
         */
        private var word = 'A'

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceItemViewHolder {
            val binding = ChoiceLayoutBinding.inflate(layoutInflater, parent, false)
            return ChoiceItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ChoiceItemViewHolder, position: Int) {
            holder.bind(getItem(position), getWord(position))
        }

        override fun getItemCount(): Int {
            return choices.size
        }

        fun getItem(position: Int): Choice {
            return choices[position]
        }

        private fun getWord(position: Int): String {
            return (word + position).toString()
        }

        inner class ChoiceItemViewHolder(private val itemBinding: ChoiceLayoutBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            /**
             * Resets the shared remark button, writes the labelled text into both views, marks the
             * pick from isSelectList, then repaints the result state from the stored answer.
             */
            fun bind(choice: Choice, word: String) {
                showRemark(showRemarkBtn)
                val choiceShowText = "$word: ${choice.content}"
                itemBinding.mcChoiceContent.text = choiceShowText
                itemBinding.mcChoiceContentKick.text = choiceShowText
                setSelected(isSelectList.contains(choice.id))
                itemBinding.root.setOnClickListener {
                    Timber.d("OnClick :%s - %s", choice.id, choice.content)
                    maintainAns(choice)
                }
                try {
                    // The stored answer is reloaded on every bind so that rows follow what saveAns
                    // last wrote.
                    updateAns()
                    if (ans.has(choice.id.toString()) && ans.getBoolean(choice.id.toString())) {
                        // Picked row: in result mode with showIncorrectAns, a wrong pick turns the
                        // incorrect colour and shows the cross; a correct pick gets the tick when
                        // showCorrectAns is on.
                        itemBinding.mcChoiceContentKick.visibility = View.VISIBLE
                        if ((parent.sawResult || showResult) && parent.showIncorrectAns) {
                            if (!(choice.isCorrect!!)) {
                                itemBinding.mcChoiceContent.setTextColor(parent.titleIncorrectColor)
                                showIcon(false)
                            } else {
                                itemBinding.mcChoiceContent.setTextColor(parent.textColor)
                            }
                        } else {
                            itemBinding.mcChoiceContent.setTextColor(parent.textColor)
                        }
                        if ((parent.sawResult || showResult) && choice.isCorrect!! && parent.showCorrectAns) {
                            showIcon(true)
                        }
                        if ((parent.sawResult || showResult) && parent.showRemarks && choice.remark != null && choice.remark!!.isNotEmpty()
                        ) {
                            showRemark(true)
                        }
                    } else {
                        // Unpicked row: icons are cleared, and a missed correct choice still gets
                        // the tick, plus the remark button if remarks are enabled.
                        itemBinding.correctIcon.visibility = View.GONE
                        itemBinding.incorrectIcon.visibility = View.GONE
                        itemBinding.mcChoiceContentKick.visibility = View.INVISIBLE
                        itemBinding.mcChoiceContent.setTextColor(parent.textColor)
                        if ((parent.sawResult || showResult) && parent.showCorrectAns && choice.isCorrect!!) {
                            showIcon(true)
                            if (parent.showRemarks) {
                                if (choice.remark != null && choice.remark!!.isNotEmpty()) {
                                    showRemark(true)
                                }
                            }
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    itemBinding.mcChoiceContentKick.visibility = View.INVISIBLE
                    itemBinding.mcChoiceContent.setTextColor(parent.textColor)
                    if ((parent.sawResult || showResult) && parent.showCorrectAns && isMock) {
                        if (choice.isCorrect!!) {
                            showIcon(true)
                            if (getIsNoAns() && isMock && parent.showRemarks) {
                                if (choice.remark != null && choice.remark!!.isNotEmpty()) {
                                    showRemark(true)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            /**
             * In result view, edits are allowed only when the parent allows redo and is not a
             * mock. During a mock attempt, edits are always ignored.
             */
            private fun maintainAns(choice: Choice) {
                val isExist = isSelectList.contains(choice.id)
                val notRedoView = if (parent.sawResult || showResult) {
                    parent.canRedo
                } else {
                    true
                }
                val notMockView = if (parent.sawResult || showResult) {
                    !parent.isMock
                } else {
                    true
                }
                Timber.d("sawResult:%s", parent.sawResult)
                Timber.d("getShowResult:%s", showResult)
                Timber.d("isMock:%s", parent.isMock)
                Timber.d("isExercise:%s", parent.isExercise)
                Timber.d("notRedoView:$notRedoView")
                Timber.d("notMockView:$notMockView")
                if (notRedoView && notMockView) {
                    if (!parent.isMockAttempt) {
                        Timber.d("isMulti:$isMulti")
                        Timber.d("maxChoice:$maxChoice")
                        // Only multi-select with a limit above one can refuse a pick; for example,
                        // with max 2 and picks [1,2], tapping 3 shows the toast, while tapping 1
                        // deselects it.
                        if (isMulti && maxChoice > 1 && !isExist && choiceCount() >= maxChoice) {
                            Toast.makeText(
                                mainActivity,
                                R.string.YouHaveSelectedTooMuchChoicePleaseDeselectOneFirst,
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            // Single mode clears first, so tapping the picked choice again re-adds
                            // it: [3] becomes [] and then [3], and the pick cannot be removed.
                            if (!isMulti || maxChoice == 1) {
                                clearAllChoice()
                            }
                            Timber.d("size1:%s", isSelectList.size)
                            if (isSelectList.contains(choice.id)) {
                                Timber.d("remove:%s", choice.id)
                                isSelectList.remove(choice.id)
                                // Deselecting uses GONE here, while setSelected uses INVISIBLE,
                                // which keeps the row's space.
                                itemBinding.mcChoiceContentKick.visibility = View.GONE
                            } else {
                                Timber.d("add:%s", choice.id)
                                isSelectList.add(choice.id)
                                itemBinding.mcChoiceContentKick.visibility = View.VISIBLE
                            }
                            Timber.d("size2:%s", isSelectList.size)
                            saveAns()
                            Timber.d("choiceCount:%s", choiceCount())
                            Timber.d("correctCount:%s", correctCount())
                            // The reveal fires on the count alone, whether or not the picks are
                            // right. With one correct choice, any tap reveals; with two, the
                            // second pick does.
                            if (choiceCount() == correctCount()) {
                                setShowResult(true)
                                updateAdapter()
                            }
                        }
                    }
                }
            }

            /**
             * INVISIBLE hides the marker but keeps its space in the layout.
             */
            private fun setSelected(boolean: Boolean) {
                if (boolean) {
                    itemBinding.mcChoiceContentKick.visibility = View.VISIBLE
                } else {
                    itemBinding.mcChoiceContentKick.visibility = View.INVISIBLE
                }
            }

            /**
             * The tick and the cross are never both visible.
             */
            private fun showIcon(isCorrect: Boolean) {
                if (isCorrect) {
                    itemBinding.correctIcon.visibility = View.VISIBLE
                    itemBinding.incorrectIcon.visibility = View.GONE
                } else {
                    itemBinding.correctIcon.visibility = View.GONE
                    itemBinding.incorrectIcon.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Does nothing in mock attempts or after results were seen. Otherwise it writes each choice's
     * flag, stores ans under the question id, records whether the pick count is within range,
     * hands the answers to the parent and records correctness.
     */
    override fun saveAns() {
        Timber.d("saveAns")
        if (parent.isMockAttempt || parent.sawResult) {
        } else {
            Timber.d("saveAns !parent.isMockAttempt()")
            var isCorrect = true
            for (i in 0 until question.body!!.choices.size) {
                val choice = question.body!!.choices[i]
                val isSelected: Boolean
                try {
                    isSelected = isSelectList.contains(choice.id)
                    ans.put(choice.id.toString(), isSelected)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // Skips the correctness check for a choice whose flag could not be written.
                    continue
                }
                // A question is correct only when every choice's isCorrect equals its pick; for
                // example, correct {1,3} with picks {1} fails on choice 3. A null isCorrect never
                // matches.
                if ((choice.isCorrect != isSelected)) {
                    isCorrect = false
                }
            }
            val quizAnsNonNull = parent.quizAnsNonNull
            try {
                quizAnsNonNull.put(question.id.toString(), ans)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val choiceCount = choiceCount()
            Timber.e("MCQ Choice Count:$choiceCount")
            SharedPreference.setQuestionMatchChoice(
                question.id.toString(),
                choiceCount in minChoice..maxChoice,
                mainActivity
            )
            parent.setQuizAns(quizAnsNonNull)
            SharedPreference.setQuestionCorrect(
                question.id.toString(),
                isCorrect && !isPoll,
                mainActivity
            )
        }
    }

    /**
     * True when no choice is stored as true; a missing key throws, is logged, and counts as not
     * picked. The local ans hides the field, so the field is read through this.
     */
    fun getIsNoAns(): Boolean {
        updateAns()
        var ans = true
        question.body!!.choices.forEach {
            try {
                if (this.ans.getBoolean(it.id.toString())) {
                    ans = false
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return ans
    }

    /**
     * One button serves the whole fragment. Once a row shows it, showRemarkBtn stays true, so
     * later binds keep it visible.
     */
    fun showRemark(show: Boolean) {
        Timber.d("showRemark:$show")
        showRemarkBtn = show
        if (show) {
            binding.quizRemarkBtn.visibility = View.VISIBLE
        } else {
            binding.quizRemarkBtn.visibility = View.GONE
        }
    }
}

/*
 * Displays an evaluation's questions as a RecyclerView list of section headers, free-text answers,
 * 1-to-N sliders and a submit footer. getItemViewType turns each question's type string into a
 * view type, onCreateViewHolder inflates the matching binding, and each holder's bind fills the
 * row. Text and slider answers are stored in a JSONObject keyed by question id, fetched and saved
 * through SharedPreference under the evaluation id. Every write reads the latest stored object
 * first, so answers to other questions are kept. The footer's button hands control back to the
 * fragment's submit.
 */
package calvovo.ctf.smartlearning.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.recyclerview.widget.RecyclerView

import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Evaluation
import calvovo.ctf.smartlearning.data.Question
import calvovo.ctf.smartlearning.databinding.EvalFooterLayoutBinding
import calvovo.ctf.smartlearning.databinding.EvalSectionHeaderLayoutBinding
import calvovo.ctf.smartlearning.databinding.McChoiceLayoutBinding
import calvovo.ctf.smartlearning.databinding.SliderBarLayoutBinding
import calvovo.ctf.smartlearning.databinding.TextboxLayoutBinding
import calvovo.ctf.smartlearning.fragment.course.EvalFrag
import calvovo.ctf.smartlearning.util.SharedPreference

import org.json.JSONException
import org.json.JSONObject

class EvalAdapter(var frag: EvalFrag, var evaluation : Evaluation, private var questions: List<Question> ) :
    RecyclerView.Adapter<EvalAdapter.EvalViewHolder>() {

    /**
     * Taken from the fragment once, when the adapter is built; used both as the inflater's context
     * and as the context for every SharedPreference read and write.
     */
    var mainActivity: PRUMainActivity = frag.mainActivity
    var layoutInflater: LayoutInflater = LayoutInflater.from(mainActivity)



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvalViewHolder {
        // View type codes come from getItemViewType: -1 header, -2 footer, 2 text, 3 slider. Any
        // code without its own branch is given a footer row.
        return when(viewType){
            -1 -> {
                HeaderViewHolder(
                    EvalSectionHeaderLayoutBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }
            -2 -> {
                FooterViewHolder(
                    EvalFooterLayoutBinding.inflate(layoutInflater, parent, false)
                )
            }
            1 -> {
                MCViewHolder(
                    McChoiceLayoutBinding.inflate(layoutInflater, parent, false)
                )
            }
            2 -> {
                TextViewHolder(
                    TextboxLayoutBinding.inflate(layoutInflater, parent, false)
                )
            }
            3 -> {
                SliderViewHolder(
                    SliderBarLayoutBinding.inflate(layoutInflater, parent, false)
                )
            }

            else -> {
                FooterViewHolder(
                    EvalFooterLayoutBinding.inflate(layoutInflater, parent, false)
                )
            }
        }
    }


    override fun onBindViewHolder(holder: EvalViewHolder, position: Int) {
        // An exception thrown while binding is only printed, so that row stays as it was inflated
        // or last bound.
        try {
            holder.bind(questions[position])
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun getItemCount() = questions.size

    override fun getItemViewType(position: Int): Int {
        // Unknown or missing type strings fall through to -1, so they are shown as section headers
        // that display the question's content.
        return when(questions[position].type){
            "EvaluationOpenBody" -> {
                2
            }
            "-2" -> {
                -2
            }
            "EvaluationScaleBody" -> {
                3
            }
            else -> {
                -1
            }
        }
    }

    /**
     * Common base so that onBindViewHolder can call bind on any row without knowing which kind it
     * is.
     */
    abstract inner class EvalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(question: Question)
    }

    inner class HeaderViewHolder(val binding: EvalSectionHeaderLayoutBinding) :
        EvalViewHolder(binding.root) {
        override fun bind(question: Question) {
            binding.evalSectionHeader.text = question.content
        }
    }

    inner class MCViewHolder(val binding: McChoiceLayoutBinding): EvalViewHolder(binding.root){
        override fun bind(question: Question) {


        }

    }

    inner class TextViewHolder(val binding: TextboxLayoutBinding): EvalViewHolder(binding.root){
        private var watcher: TextWatcher? = null
        override fun bind(question: Question) {
            // Holders are recycled, so the watcher from the previous question is removed first.
            // Otherwise typing here would also be saved under the old question's id.
            watcher?.let { binding.textQuestionAns.removeTextChangedListener(it) }
            var  eval = SharedPreference.getEvalAns(evaluation.id.toString(),mainActivity)
            eval = eval ?: JSONObject()
            try {
                // A saved answer is put back into the field. A question with no saved answer shows
                // a single space. This happens before the new watcher is attached, so setting the
                // text here does not trigger a save.
                if(eval.has(question.id.toString())){
                    binding.textQuestionAns.setText(eval.getString(question.id.toString()))
                    eval.put(question.id.toString(),binding.textQuestionAns.text.toString().trim())
                }else{
                    binding.textQuestionAns.setText(" " )
                    eval.put(question.id.toString(), "N/A")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val newWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
                override fun afterTextChanged(s: Editable) {
                    // Reads the stored object again on each edit instead of reusing the copy from
                    // bind, so answers saved by other rows since then are not overwritten.
                    var e = SharedPreference.getEvalAns(evaluation.id.toString(),mainActivity)
                    e = e ?: JSONObject()
                    try {
                        // The trimmed text replaces any earlier answer for this question id.
                        e.put(question.id.toString(),s.toString().trim())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    SharedPreference.setEvalAns(evaluation.id.toString(),e,mainActivity)
                }
            }
            watcher = newWatcher
            binding.textQuestionAns.addTextChangedListener(newWatcher)
            binding.textQuestionContent.text = question.content
        }

    }

    inner class SliderViewHolder(val binding: SliderBarLayoutBinding): EvalViewHolder(binding.root){
        override fun bind(question: Question) {
            try {
                var  eval = SharedPreference.getEvalAns(evaluation.id.toString(),mainActivity)
                eval = eval ?: JSONObject()
                // The listener is attached before max and progress are set, so those assignments
                // can already fire onProgressChanged and save a value. Attaching it first also
                // replaces any listener left from a recycled question.
                binding.sliderQuestionSeekbar.setOnSeekBarChangeListener(object  :SeekBar.OnSeekBarChangeListener{
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        var  eval = SharedPreference.getEvalAns(evaluation.id.toString(),mainActivity)
                        eval = eval ?: JSONObject()
                        try {
                            eval.put(question.id.toString(),progress)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        SharedPreference.setEvalAns(evaluation.id.toString(),eval,mainActivity)
                    }
                    override fun onStartTrackingTouch(seekBar: SeekBar) {

                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {

                    }

                })
                // Progress is zero-based. For scale 5, max is 4 and the default progress is 4 / 2
                // = 2. A stored 2 therefore stands for the displayed value 3. A null body or scale
                // throws here, and the outer catch leaves the rest of the row unbound.
                binding.sliderQuestionSeekbar.max =  question.body!!.scale!!.toInt() -1
                binding.sliderQuestionSeekbar.progress = binding.sliderQuestionSeekbar.max /2


                try {
                    // A saved value replaces the midpoint. The resulting progress is then written
                    // back, so after binding every slider question has a stored answer, even if
                    // the user never moved it.
                    if(eval.has(question.id.toString())){
                        binding.sliderQuestionSeekbar.progress = eval.getInt(question.id.toString())
                    }
                    eval.put(question.id.toString(),binding.sliderQuestionSeekbar.progress)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                SharedPreference.setEvalAns(evaluation.id.toString(),eval,mainActivity)

                binding.sliderQuestionContent.text = question.content
                binding.sliderQuestionMin.text = question.body!!.minLabelContent
                binding.sliderQuestionMax.text = question.body!!.maxLabelContent
                // The end labels show the scale as 1 to scale, while the seekbar itself runs from
                // 0 to scale - 1.
                binding.sliderQuestionMinNumber.text = "1"
                binding.sliderQuestionMaxNumber.text = question.body!!.scale.toString()


            }
            catch (e:Exception){
                e.printStackTrace()
            }
        }

    }

    inner class FooterViewHolder(val binding: EvalFooterLayoutBinding): EvalViewHolder(binding.root){
        override fun bind(question: Question) {
            // The footer holds no question data of its own and only forwards the click to the
            // fragment's submit.
            binding.evalFooterSubmitBtn.setOnClickListener {
                frag.submit()
            }
        }
    }




}

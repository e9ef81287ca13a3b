/*
 * Shows a trainee's chosen exams with their total fee, sends their ids to the server on confirm,
 * then splits the exams into success and fail lists from the reply. onCreateView wires the buttons
 * and calls updateUI, which fills the confirm list and the total. onConfirm builds the id array
 * for submitTraineeExamRegister, which uses either the old string call or the view model, and both
 * routes feed one status callback. On SUCCESS that callback calls switchToResultFrag, which swaps
 * the confirm view for the result view and writes each reply code into the shared Exam objects.
 */
package calvovo.ctf.smartlearning.fragment.management

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.ExamRegisterConfirmAdapter
import calvovo.ctf.smartlearning.data.Exam
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.databinding.ExamRegisterConfirmFragLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.util.Resource
import org.json.JSONArray
import timber.log.Timber

/**
 * The trainee's id is force-unwrapped when submitting, so it must be non-null by the time confirm
 * is tapped.
 */
class ExamRegisterConfirmFrag(
    val trainee:Trainee,
    private val examList:List<Exam>
    ):RootFrag()  {
    private lateinit var binding:ExamRegisterConfirmFragLayoutBinding
    /**
     * Each of these three adapters is built on first use and then reused, so a later call only
     * reloads its list.
     */
    private var adapter: ExamRegisterConfirmAdapter? = null
    private var successAdapter: ExamRegisterConfirmAdapter? = null
    private var failAdapter: ExamRegisterConfirmAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ExamRegisterConfirmFragLayoutBinding.inflate(inflater,container,false)
        binding.backText.setOnClickListener { mainActivity.backPressed() }
        binding.confirmText.setOnClickListener { onConfirm() }
        binding.resultConfirmText.setOnClickListener {
            mainActivity.openMainPage()
        }
        // The screen always starts in the confirm state; the result view appears only after a
        // successful reply.
        binding.confirmView.visibility = View.VISIBLE
        binding.resultView.visibility = View.GONE
        updateUI()
        return binding.root
    }

    /**
     * Looks up each exam by its id as a string key; codes 0 and 2 count as success and any other
     * code as failure. For example, the reply {"5":2,"7":1} with exams 5 and 7 puts 5 in the
     * success list and 7 in the fail list. If an id has no key, get returns null and asInt throws,
     * so that exam is logged and left out of both lists with its resultCode unchanged.
     */
    private fun switchToResultFrag(resultList:JsonObject){
        Timber.d("resultList:%s", resultList)
        binding.confirmView.visibility = View.GONE
        val successList = mutableListOf<Exam>()
        val failList = mutableListOf<Exam>()
        try {
            for(exam in examList){
                try {
                    val result = resultList.get(exam.id.toString()).asInt
                    Timber.d("%s:%s",exam.id,result)
                    // This changes the Exam objects held in examList itself, not copies made here.
                    exam.resultCode = result
                    if(result == 0 || result==2){
                        successList.add(exam)
                    }
                    else{
                        failList.add(exam)
                    }
                }
                catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
        catch (e:Exception){
            e.printStackTrace()
        }
        // The result adapters are created only on the first result; later results reuse them with
        // fresh lists.
        if(successAdapter==null){
            successAdapter = ExamRegisterConfirmAdapter(this@ExamRegisterConfirmFrag,true)
            binding.successExamListRecyclerView.adapter = successAdapter
        }
        Timber.d("successList size:%s",successList.size)
        successAdapter?.setupExamList(successList)
        successAdapter?.notifyDataSetChanged()
        if(failAdapter==null){
            failAdapter = ExamRegisterConfirmAdapter(this@ExamRegisterConfirmFrag,true)
            binding.failExamListRecyclerView.adapter = failAdapter
        }
        Timber.d("failList size:%s",failList.size)
        failAdapter?.setupExamList(failList)
        failAdapter?.notifyDataSetChanged()
        binding.resultView.visibility = View.VISIBLE
    }

    /**
     * Ids keep examList's order; an empty list still sends an empty array.
     */
    private fun onConfirm(){
        try {
            val jsonArray = JSONArray()
            for(exam in examList){
                jsonArray.put(exam.id)
            }
            Timber.d("jsonArray:%s",jsonArray)
            submitTraineeExamRegister(jsonArray)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun submitTraineeExamRegister(jsonArray: JSONArray){
        try {
            // One handler for both network routes. On 401 it runs the logout check; any other
            // error shows errorMessage as a toast. If SUCCESS carries null data, the !! throws
            // before switchToResultFrag runs, so the screen stays as it was.
            val callback:(Resource<JsonObject>)->Unit = {
                when(it.status){
                    Resource.Status.LOADING->{
                        Timber.d("LOADING: submitTraineeExamRegByManager")
                        mainActivity.showLoading()
                    }
                    Resource.Status.SUCCESS->{
                        Timber.d("SUCCESS: submitTraineeExamRegByManager")
                        mainActivity.hideLoading()
                        try {
                            switchToResultFrag(it.data!!)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    Resource.Status.ERROR->{
                        Timber.d("Error: submitTraineeExamRegByManager %s",it.code )
                        mainActivity.hideLoading()
                        if(it.code==401){
                            mainActivity.hideLoading()
                            mainActivity.checkLogoutAction()
                        }
                        else{
                            mainActivity.showToast(it.errorMessage)

                        }
                    }
                }
            }
            // The old route sends the array's string form through convertEncryptString and gets
            // back a raw string, which is adapted here into the same Resource<JsonObject> shape.
            if(mainActivity.useOldNetworkFunction){
                val call = APIService.get().submitTraineeExamRegByManager(mainActivity.secureHeader,trainee.id!!,mainActivity.convertEncryptString(jsonArray.toString()))
                // The old API returns a raw string that is parsed into a JsonObject here
                val stringCallback:(Resource<String>)->Unit = { stringResult ->
                    when(stringResult.status){
                        Resource.Status.LOADING->{
                            callback(Resource.loading())
                        }
                        Resource.Status.SUCCESS->{
                            val type = object : TypeToken<JsonObject>() {}.type
                            // Gson returns null for null input, which then falls into the
                            // null-data case of the shared callback.
                            val result: JsonObject? = Gson().fromJson(stringResult.data, type)
                            callback(Resource.success(stringResult.code,result))
                        }
                        Resource.Status.ERROR->{
                            callback(Resource.error(stringResult.errorBody,stringResult.code))
                        }
                    }
                }
                mainActivity.getOldResultString(call, stringCallback)

            }
            else{
                // The observer is bound to the view's lifecycle, so it stops receiving updates
                // once the view is destroyed; each tap on confirm adds a new observer.
                mainViewModel.submitTraineeExamRegByManager(trainee.id!!,jsonArray).observe(
                    viewLifecycleOwner
                ) {
                    callback(it)

                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    fun updateAdapter(){
        // The list is handed over only when the adapter is created; later calls just refresh what
        // it already holds.
        if(adapter == null){
            adapter =  ExamRegisterConfirmAdapter(this@ExamRegisterConfirmFrag)
            adapter?.setupExamList(examList)
            binding.examListRecyclerView.adapter = adapter
        }
        Timber.d("examList size:%s",examList.size)
        adapter?.notifyDataSetChanged()
    }
    override fun updateUI() {
        updateAdapter()
        // A missing fee counts as 0. For example, fees 50.0, null and 25.5 give 75.5, shown as
        // "$75.5".
        var total = 0.0
        for(e in examList){
            total+=(e.fee?:0.0)
        }
        binding.totalPriceText.text = "$$total"
    }

    override fun getTitle(): String {
        return getString(R.string.ExamEnrolment)
    }

    override fun setMainBox() {
        setMainBox(binding.fragMain)
    }

    override fun backMode(): Int {
        return 2
    }

    override fun getChildFragID(): Int {
        return R.id.fragChild
    }

}

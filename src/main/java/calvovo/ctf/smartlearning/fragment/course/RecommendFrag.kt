/*
 * Lets the user search for other users, page through the results and gather a selection to
 * recommend the current course to. Pressing Enter posts getList(1) on handler. getList calls
 * FindUser, parses the reply into a UserPager and appends its data to users, and setupList then
 * builds or refreshes the adapters. The two lists, users and recommendedList, are shared by the
 * fragment, the inner adapter and RecommendSelectAdapter. Each selection change notifies the
 * adapters and calls showSelectedList. Submitting sends the selected ids for course.id on a
 * separate thread and clears the selection once the server accepts it.
 */
package calvovo.ctf.smartlearning.fragment.course

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.adapter.RecommendSelectAdapter
import calvovo.ctf.smartlearning.data.BaseResponse
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.data.UserPager
import calvovo.ctf.smartlearning.databinding.RecommendFragLayoutBinding
import calvovo.ctf.smartlearning.databinding.RecommendMemberItemLayoutBinding
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.util.KeyTools
import calvovo.ctf.smartlearning.util.ListUtil
import calvovo.ctf.smartlearning.util.LocaleHelper
import calvovo.ctf.smartlearning.util.ResponseHandler
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil
import calvovo.ctf.smartlearning.viewModel.MainViewModel

import java.io.IOException
import java.util.ArrayList

import org.json.JSONArray

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * course supplies the id sent with the recommendation; everything else is built in onCreate and
 * onCreateView.
 */
class RecommendFrag(var course: Course) : Fragment() {
    /**
     * Search results across loaded pages: page 1 empties it and later pages append, and
     * RecommendUserListAdapter reads it directly.
     */
    private val users: MutableList<User> = ArrayList()
    /**
     * Last parsed page of results; it is null until the first successful search, and its
     * currentPage and lastPage decide both adapter rebuilding and the load-more button.
     */
    private var currentPager: UserPager? = null
    private var userListAdapter: RecommendUserListAdapter? = null
    private var selectAdapter: RecommendSelectAdapter? = null
    /**
     * Border colours, resolved in onCreateView and applied to profile pictures in the result rows.
     */
    private var selectedColor = 0
    private var unselectedColor = 0
    /**
     * Captured only when page 1 is requested, so loading later pages keeps the original key even
     * if the search box text has since changed.
     */
    private var searchKey: String? = null
    lateinit var binding: RecommendFragLayoutBinding
    lateinit var mainActivity: PRUMainActivity
    lateinit var mainViewModel: MainViewModel
    /**
     * Runs getList runnables; onDestroyView clears its queue.
     */
    lateinit var handler: Handler
    lateinit var keyTools: KeyTools
    /**
     * Current selection; membership is checked with contains and remove, so it follows User
     * equality, while allSelected matches by id.
     */
    val recommendedList: MutableList<User> = ArrayList()
    /**
     * Used to move UI work, such as loading indicators, dialogs and toasts, onto the main thread.
     */
    lateinit var uiHandler: Handler
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecommendFragLayoutBinding.inflate(inflater, container, false)
        // mainActivity is assigned in onCreate, which the fragment lifecycle runs before
        // onCreateView.
        selectedColor = mainActivity.getColorByID(R.color.RecommendedSelectColor)
        unselectedColor = mainActivity.getColorByID(R.color.ctf_grey)
        binding.recommendSearchCancel.setOnClickListener {
            clearSearch()
        }
        binding.recommendSelectBtn.setOnClickListener {
            selectAll()
        }
        binding.recommendDeselectAllBtn.setOnClickListener {
            clearSelectedUser()
        }
        binding.recommendBackBtn.setOnClickListener {
            close()
        }
        binding.recommendSubmitBtn.setOnClickListener {
            submitRecommend()
        }
        binding.recommendSearchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The cancel button shows only while the search box holds text.
                if (s == null || s.isEmpty()) {
                    binding.recommendSearchCancel.visibility = View.GONE
                } else {
                    binding.recommendSearchCancel.visibility = View.VISIBLE
                }
            }
        })
        // Enter starts a new search from the first page
        binding.recommendSearchText.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                // Blank input starts no search, but Enter is still consumed by returning true.
                if (binding.recommendSearchText.text.toString().trim().isNotEmpty()) {
                    mainActivity.hideKeyboard()
                    // The handler uses the main looper, so the runnable runs on the main thread
                    // while FindUser itself is enqueued asynchronously.
                    handler.post(getList(1))
                }
                return@setOnKeyListener true
            }
            false
        }
        return binding.root
    }

    /**
     * A user already in the selection is ignored, so duplicates never enter the list; only a real
     * addition refreshes the strip.
     */
    fun addRecommendedList(user: User) {
        if (recommendedList.contains(user)) {
            Timber.d("Selected")
        } else {
            Timber.d("Add")
            recommendedList.add(user)
            updateSelectAdapter()
        }
    }

    /**
     * The first call creates the strip adapter and attaches it, and later calls only notify it.
     */
    private fun updateSelectAdapter() {
        if (selectAdapter == null) {
            selectAdapter = RecommendSelectAdapter(this)
            binding.recommendSelectedList.adapter = selectAdapter
        } else {
            selectAdapter?.notifyDataSetChanged()
        }
    }

    private fun updateAllAdapter() {
        selectAdapter?.notifyDataSetChanged()
        userListAdapter?.notifyDataSetChanged()
    }

    /**
     * Both adapters are refreshed so that the removed user's border in the result list goes back
     * to the unselected colour.
     */
    fun selectItemOnClick(user: User) {
        recommendedList.remove(user)
        updateAllAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires this fragment to be hosted by PRUMainActivity, whose view model and
        // helpers are used throughout.
        mainActivity = requireActivity() as PRUMainActivity
        LocaleHelper.onCreate(mainActivity)
        mainViewModel = mainActivity.mainViewModel
        handler = Handler(Looper.getMainLooper())
        uiHandler = Handler(Looper.getMainLooper())
        keyTools = KeyTools.getInstance(mainActivity)
    }

    /**
     * Builds a runnable for one page of results; for example, page 1 clears users and rereads the
     * key, while page 3 reuses searchKey and appends.
     */
    fun getList(page: Int): Runnable {
        return Runnable {
            uiHandler.post { mainActivity.showLoading() }
            // The first page resets the results and takes a new search key
            if (page == 1) {
                ListUtil.removeAll(users)
                userListAdapter?.notifyDataSetChanged()
                searchKey = binding.recommendSearchText.text.toString().trim()
            }
            if (searchKey!!.isNotEmpty()) {
                // Sends the secure header, the stored key and the page number, and handles the
                // reply in the callback below.
                APIService.get().FindUser(mainActivity.secureHeader, searchKey, page)
                    .enqueue(object : Callback<BaseResponse?> {
                        override fun onResponse(
                            call: Call<BaseResponse?>,
                            response: Response<BaseResponse?>
                        ) {
                            try {
                                uiHandler.post { mainActivity.hideLoading() }
                                if (response.isSuccessful) {
                                    // A non-null result from checker is parsed as a UserPager, and
                                    // a null result shows the no-result dialog.
                                    val result = ResponseHandler
                                        .checker(mainActivity, response.body()!!)
                                    if (result != null) {
                                        currentPager = Gson().fromJson(result, UserPager::class.java)
                                        // The new page's users are appended after those already
                                        // loaded.
                                        ListUtil.addList(users, currentPager!!.data)
                                        uiHandler.post { setupList() }
                                    } else {
                                        uiHandler.post {
                                            RoundedMaterialDialogUtil.errorDialog(mainActivity,
                                                getString(R.string.NoResult)
                                            )
                                        }
                                    }
                                } else {
                                    // A 401 reply shows the session-expired toast and logs the
                                    // user out.
                                    if (response.code() == 401) {
                                        try {
                                            mainActivity.runOnUiThread {
                                                Toast.makeText(
                                                    mainActivity,
                                                    R.string.SessionExpired,
                                                    Toast.LENGTH_LONG
                                                ).show()
                                            }
                                        } catch (ex: Exception) {
                                            ex.printStackTrace()
                                        }
                                        mainActivity.logoutAction()
                                    } else {
                                        // Any other error status offers a retry that reposts
                                        // getList with the page number of the last parsed pager,
                                        // or 1 when there is none.
                                        uiHandler.post {
                                            RoundedMaterialDialogUtil.connectionFail(
                                                mainActivity
                                            ) { handler.post(getList(currentPager?.currentPage ?: 1)) }
                                        }
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }

                        }

                        // A transport failure hides loading and shows the connection dialog
                        // without a retry action.
                        override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
                            uiHandler.post {
                                uiHandler.post { mainActivity.hideLoading() }
                                RoundedMaterialDialogUtil.connectionFail(
                                    mainActivity
                                )
                            }
                        }
                    })
            }
        }
    }



    /**
     * Only the text and the cancel button are reset, while the loaded results and the selection
     * stay.
     */
    private fun clearSearch() {
        binding.recommendSearchText.text.clear()
        binding.recommendSearchCancel.visibility = View.GONE
    }

    /**
     * Toggles selection of the whole result list and refuses lists over 100. With 30 results and
     * 10 selected, the 20 missing users are added and marked as recommended. When all 30 are
     * selected, those 30 are removed, and selected users outside the current results stay.
     */
    private fun selectAll() {
        if (users.size > 100) {
            Toast.makeText(
                mainActivity,
                R.string.IfYouWouldLikeToRecommendThisCourseToMoreThan100UsersPleaseContactTheAdministrator,
                Toast.LENGTH_LONG
            ).show()
        } else {
            if (!allSelected()) {
                if (users.size > 0) {
                    for (item in users) {
                        if (!recommendedList.contains(item)) {
                            item.isRecommended = true
                            recommendedList.add(item)
                        }
                    }
                } else {
                    Toast.makeText(mainActivity, R.string.NoSearchResult, Toast.LENGTH_LONG).show()
                }
            } else {
                for (item in users) {
                    if (recommendedList.contains(item)) {
                        recommendedList.remove(item)
                    }
                }
            }
            // Both lists and the select button label are refreshed after either branch.
            updateAllAdapter()
            showSelectedList()
        }
    }

    /**
     * Empties the selection and clears the isRecommended flag on every loaded result.
     */
    private fun clearSelectedUser() {
        recommendedList.clear()
        for (user in users) {
            user.isRecommended = false
        }
        selectAdapter?.notifyDataSetChanged()
        userListAdapter?.notifyDataSetChanged()
        showSelectedList()
    }

    /**
     * Leaves the screen by popping the back stack.
     */
    fun close() {
        parentFragmentManager.popBackStack()
    }

    /**
     * A page above 1 only refreshes the existing adapter, while page 1 binds a fresh adapter to
     * users.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setupList() {
        if (currentPager!!.currentPage!! > 1) {
            userListAdapter?.notifyDataSetChanged()
        } else {
            userListAdapter = RecommendUserListAdapter()
            binding.userList.adapter = userListAdapter
        }
        // The strip adapter and its horizontal layout manager are set up here only if the strip
        // adapter does not exist yet.
        if (selectAdapter == null) {
            selectAdapter = RecommendSelectAdapter(this)
            val manager = LinearLayoutManager(mainActivity)
            manager.orientation = RecyclerView.HORIZONTAL
            binding.recommendSelectedList.layoutManager = manager
            binding.recommendSelectedList.adapter = selectAdapter
        }
        showSelectedList()
    }

    /**
     * The selection strip shows only when something is selected, the button label tracks
     * allSelected, and the button hides when there are no results.
     */
    private fun showSelectedList() {
        if (recommendedList.size > 0) {
            binding.recommendSelectBox.visibility = View.VISIBLE
        } else {
            binding.recommendSelectBox.visibility = View.GONE
        }
        if (allSelected()) {
            binding.recommendSelectBtn.setText(R.string.deselect_all)
        } else {
            binding.recommendSelectBtn.setText(R.string.select_all)
        }
        if (users.size > 0) {
            binding.recommendSelectBtn.visibility = View.VISIBLE
        } else {
            binding.recommendSelectBtn.visibility = View.GONE
        }
    }

    // True when every listed user has a recommended entry with the same id
    private fun allSelected(): Boolean {
        // Starts as true, so an empty result list counts as fully selected; each user resets the
        // flag, and the outer loop stops at the first user with no match.
        var result = true
        for (item in users) {
            result = false
            for (item1 in recommendedList) {
                if (item1.id == item.id) {
                    result = true
                    break
                }
            }
            if (!result) {
                break
            }
        }
        return result
    }

    /**
     * Runs on a background thread and sends every selected id as one JSON array, passed
     * through convertEncryptString, for course.id. A 409 is handled like a success, so the
     * selection is cleared and the "all recommended" toast is shown.
     */
    private val submitRecommends = Runnable {
        uiHandler.post { mainActivity.showLoading() }
        // The ids are added in selection order, for example [5,9], and the whole array string is
        // encrypted as one value.
        val jsonArray = JSONArray()
        for (user in recommendedList) {
            jsonArray.put(user.id)
        }
        val call = APIService.get().RecommendUsers(
            mainActivity.secureHeader,
            course.id,
            mainActivity.convertEncryptString(jsonArray.toString())
        )
        // execute blocks until the reply arrives, which is why submitRecommend runs this runnable
        // on a new Thread.
        try {
            val response = call.execute()
            // A status that is not a success, 409 or 401 produces no message and only hides
            // loading.
            if (response.isSuccessful || response.code() == 409) {
                uiHandler.post {
                    clearSelectedUser()
                    Toast.makeText(
                        mainActivity,
                        R.string.AllUsersRecommended,
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else if (response.code() == 401) {
                try {
                    mainActivity.runOnUiThread {
                        Toast.makeText(
                            mainActivity,
                            R.string.SessionExpired,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                uiHandler.post { mainActivity.logoutAction() }
            }
            uiHandler.post { mainActivity.hideLoading() }
        } catch (ex: IOException) {
            ex.printStackTrace()
            uiHandler.post { mainActivity.hideLoading() }
        }
        // hideLoading is posted again here after both paths, so it can run more than once per
        // submission.
        uiHandler.post { mainActivity.hideLoading() }
    }

    /**
     * Zero or more than 100 selected users only shows a toast; for example, 101 users are refused
     * before any request is made.
     */
    private fun submitRecommend() {
        if (recommendedList.size == 0) {
            Toast.makeText(
                mainActivity,
                R.string.PlsSelectMoreThenOneUser,
                Toast.LENGTH_LONG
            ).show()
        } else if (recommendedList.size > 100) {
            Toast.makeText(
                mainActivity,
                R.string.IfYouWouldLikeToRecommendThisCourseToMoreThan100UsersPleaseContactTheAdministrator,
                Toast.LENGTH_LONG
            ).show()
        } else {
            Thread(submitRecommends).start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending getList runnables so that none runs against this view after it
        // is gone. Posts on uiHandler are not removed here.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Reads the outer users and recommendedList directly, so callers notify it after changing
     * either list.
     */
    inner class RecommendUserListAdapter : RecyclerView.Adapter<RecommendUserListAdapter.RecommendUserViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecommendUserViewHolder {
            // Row views are inflated with the fragment's layoutInflater.
            val itemBinding = RecommendMemberItemLayoutBinding.inflate(
                layoutInflater, parent, false
            )
            return RecommendUserViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: RecommendUserViewHolder, position: Int) {
            holder.bind(users[position])
        }

        override fun getItemCount(): Int {
            return users.size
        }

        inner class RecommendUserViewHolder(var binding: RecommendMemberItemLayoutBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(item: User) {
                // While more pages remain, the last loaded item also shows a load-more button
                if (currentPager!!.currentPage!! < currentPager!!.lastPage!! && adapterPosition == users.size - 1) {
                    binding.recommendLoadMoreBtn.visibility = View.VISIBLE
                    binding.recommendLoadMoreBtn.setOnClickListener {
                        // Requests the next page number; for example, after page 2 of 5 it
                        // requests page 3, whose results are appended to the list.
                        handler.post(getList(currentPager!!.currentPage!! + 1))
                    }
                } else {
                    binding.recommendLoadMoreBtn.visibility = View.GONE
                }
                binding.normalBox.visibility = View.VISIBLE
                binding.recommendUsername.text = item.name
                // A null department shows as empty text.
                binding.recommendDepartment.text = item.departmentId ?: ""
                // Both branches pass the default profile drawable to setImage.
                if (item.iconUrl != null) {
                    mainActivity.setImage(
                        item.iconUrl,
                        R.drawable.btn_profile_def,
                        binding.recommendProfilePic
                    )
                } else {
                    mainActivity.setImage(
                        null,
                        R.drawable.btn_profile_def,
                        binding.recommendProfilePic
                    )
                }
                // The border is reset before the membership check because recycled holders may
                // keep the colour of a previous user.
                binding.recommendProfilePic.borderColor = unselectedColor
                if (recommendedList.contains(item)) {
                    binding.recommendProfilePic.borderColor = selectedColor
                }
                val itemView = binding.root
                // The click toggles membership: a selected user is removed and unmarked, and
                // otherwise the user is added and marked, with the hit flag making sure only one
                // branch runs.
                itemView.setOnClickListener {
                    Timber.d("setOnClickListener:%s", item.id)
                    var hit = false
                    if (recommendedList.contains(item)) {
                        item.isRecommended = false
                        recommendedList.remove(item)
                        updateSelectAdapter()
                        showSelectedList()
                        hit = true
                        binding.recommendProfilePic.borderColor = unselectedColor
                    }
                    if (!hit) {
                        item.isRecommended = true
                        recommendedList.add(item)
                        showSelectedList()
                        updateSelectAdapter()
                        binding.recommendProfilePic.borderColor = selectedColor
                    }
                }
            }
        }
    }
}

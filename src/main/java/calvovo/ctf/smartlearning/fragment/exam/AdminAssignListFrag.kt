/*
 * Lists the admins who can be assigned exam quota, fetched through the main view model, with
 * pull-to-refresh and search filtering. Each successful fetch replaces the admins list, caches it
 * in shared preferences and rebuilds the adapter. A search builds a filtered copy and leaves the
 * full list unchanged. While the fragment is started, an ExamListUpdateEvent on the default
 * EventBus triggers a refetch, and openExamList opens AdminAssignExamInfoFrag for a chosen user.
 */
package calvovo.ctf.smartlearning.fragment.exam

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.AdminAssignListAdapter
import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.databinding.ConfirmExamFragLayoutBinding
import calvovo.ctf.smartlearning.events.ExamListUpdateEvent
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.SharedPreference
import calvovo.ctf.smartlearning.util.Utilities

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class AdminAssignListFrag() : RootFrag() {
    var adapter: AdminAssignListAdapter ?= null

    /**
     * Holds the full result of the last successful fetch, and every search filters from this list.
     */
    private val admins          = ArrayList<User>()
    lateinit var binding        :  ConfirmExamFragLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConfirmExamFragLayoutBinding.inflate(inflater, container, false)

        getData()

        binding.confirmExamRefresh.setOnRefreshListener {
            getData()
        }

        binding.confirmSearchText.setOnKeyListener { _, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_ENTER) {
                try {
                    // Only the key-down half of Enter is handled, and only when no fetch is
                    // running and there are admins to filter. Otherwise false is returned and the
                    // key event continues.
                    if (keyEvent.action == KeyEvent.ACTION_DOWN && !binding.confirmExamRefresh.isRefreshing && admins.size > 0) {
                        val newStr = mainActivity.getLowercase(binding.confirmSearchText.text.toString().trim())
                        val newAdmins = ArrayList<User>()
                        Utilities.hideKeyboard(mainActivity)
                        // A blank query shows every admin. Otherwise, an admin is kept when
                        // mainActivity.searchUserString matches it against the lowercased, trimmed
                        // query.
                        if (newStr != "") {
                            for (usr in admins) {
                                // If matching one user throws, that user is skipped and the rest
                                // are still filtered.
                                try {
                                    if (mainActivity.searchUserString(usr, newStr)) {
                                        newAdmins.add(usr)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            newAdmins.addAll(admins)
                        }
                        buildAdminsList(newAdmins)
                        return@setOnKeyListener true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return@setOnKeyListener false
        }

        return binding.root
    }

    private fun getData(){
        try {
            mainViewModel.getAssignAdmins().observe(viewLifecycleOwner, Observer { result->
                when(result.status){
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING: getAssignAdmins")
                        binding.confirmExamRefresh.isRefreshing = true
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS: getAssignAdmins")
                        binding.confirmExamRefresh.isRefreshing = false
                        // Clearing before adding means repeated refreshes replace the entries
                        // instead of duplicating them.
                        admins.clear()
                        admins.addAll(result.data!! as List<User>)
                        SharedPreference.setAssignAdminsList(admins, mainActivity)
                        // Posting to the UI handler defers the list rebuild until after this
                        // observer callback returns.
                        uiHandler.post{ updateUI() }
                    }
                    // On error the previous list stays on screen and only the refresh spinner
                    // stops.
                    Resource.Status.ERROR -> {
                        Timber.d("Error: getAssignAdmins %s", result.code)
                        binding.confirmExamRefresh.isRefreshing = false
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getTitle(): String {
        return getString(R.string.assign_admin_quota)
    }

    override fun updateUI() {
        buildAdminsList(admins)
    }

    /**
     * A new adapter is built on every call with the given list and this fragment, so search
     * results and fresh data both replace whatever was shown.
     */
    private fun buildAdminsList(newAdmins:ArrayList<User>) {
        adapter = AdminAssignListAdapter(newAdmins,this)
        binding.confirmExamList.adapter = adapter
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop, while this fragment is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateList(event: ExamListUpdateEvent?) {
        getData()
    }

    fun openExamList(user: User) {
        openFrag(AdminAssignExamInfoFrag(user),"Admin Assign Exam Info")
    }

    override fun getChildFragID(): Int {
        return R.id.confirmExamChild
    }

    override fun setMainBox() {
        setMainBox(binding.confirmExamMain)
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop keeps the two calls paired, because
        // EventBus rejects a subscriber that is registered twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun backMode(): Int {
        return 2
    }

}

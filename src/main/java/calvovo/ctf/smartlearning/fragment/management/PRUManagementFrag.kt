/*
 * Shows a management menu whose buttons each open a child page through openFrag, with badges for
 * pending registrations, pending cancellations and pending admin assignments. onCreateView wires
 * the buttons, reads the stored user and calls onRefresh. onRefresh and both EventBus subscribers
 * go through updateData, which posts the registration-count request and a fresh user fetch to
 * uiHandler. The assignment badge is drawn from currentUser, which holds the stored user at first
 * and the user returned by mainActivity.getCurrentUser later. The page is registered on the
 * default EventBus only between onStart and onStop, so it receives no events while stopped.
 */
package calvovo.ctf.smartlearning.fragment.management

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.databinding.PrumanagementFragBinding
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.events.ConfirmManagerAssign
import calvovo.ctf.smartlearning.events.ManagementUpdateEvent
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.fragment.exam.AdminAssignListFrag
import calvovo.ctf.smartlearning.fragment.exam.ConfirmExamFrag
import calvovo.ctf.smartlearning.fragment.exam.ExamRecordFrag
import calvovo.ctf.smartlearning.fragment.exam.manager.PaperExamListFrag
import calvovo.ctf.smartlearning.fragment.exam.manager.SelectPaperFrag
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.SharedPreference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class PRUManagementFrag : RootFrag() {

    /**
     * Assigned only in onCreateView. setMainBox, onRefresh and every count update read it, so
     * calling any of them before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PrumanagementFragBinding

    /**
     * Stays null until onCreateView reads the stored user, and updateAssignCount does nothing
     * while it is null.
     */
    var currentUser: User? = null

    override fun getTitle(): String {
        return getString(R.string.Management)
    }

    override fun setMainBox() {
        setMainBox(binding.managementMain)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PrumanagementFragBinding.inflate(inflater, container, false)
        binding.apply {
            myExamCalendarBtn.setOnClickListener { openRegExamList() }
            adminAssignBtn.setOnClickListener { openAdminAssign() }
            examCalendarBtn.setOnClickListener { openExamCal() }
            examRecordBtn.setOnClickListener { openExamRecord() }
            examConfirmBtn.setOnClickListener { openConfirmExam() }
            referBtn.setOnClickListener { openReferTrainees() }
            regProfileBtn.setOnClickListener { openRegisteredTrainees() }
            managementRefresh.setOnRefreshListener { onRefresh() }
        }
        // The stored user is read first so updateAssignCount can draw the assignment badge from
        // local data at once. onRefresh then starts the network counts and a user fetch that
        // redraws the badge.
        currentUser = SharedPreference.getUser(mainActivity)
        updateAssignCount()
        onRefresh()
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    fun updateData() {
        try {
            // Posting the work lets updateData be called from the ASYNC subscriber's background
            // thread. The catch covers only the post call, so exceptions thrown inside the posted
            // block are not caught here.
            uiHandler.post {
                updateRegistrationCount()
                getAssignCount()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateRegistrationCount() {
        // Observes the LiveData returned by registrationCount with viewLifecycleOwner, so results
        // stop arriving once the view is destroyed. LOADING shows the activity loader, and SUCCESS
        // hides it before drawing the two badges.
        mainViewModel.registrationCount().observe(viewLifecycleOwner) { dataResults ->
            when (dataResults.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: registrationCount")
                    mainActivity.showLoading()
                }
                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: registrationCount")
                    mainActivity.hideLoading()
                    val data = dataResults.data
                    if (data != null) {
                        try {
                            // Badge rule: a null or non-positive count hides the badge, 1 to 99
                            // shows the number, and anything above 99 shows "99+". For example,
                            // pending 7 shows "7" and pending 150 shows "99+".
                            if (data.pending != null && data.pending!! > 0) {
                                binding.pendingCountText.visibility = View.VISIBLE
                                if (data.pending!! > 99)
                                    binding.pendingCountText.text = "99+"
                                else
                                    binding.pendingCountText.text = data.pending.toString()
                            } else
                                binding.pendingCountText.visibility = View.GONE
                        } catch (e: Exception) {
                            // Any failure while filling the badge hides it instead of leaving a
                            // partly set state.
                            e.printStackTrace()
                            binding.pendingCountText.visibility = View.GONE
                        }

                        // The cancel badge follows the same rule in its own try, so a failure on
                        // one badge leaves the other as already drawn.
                        try {
                            if (data.pendingCancel != null && data.pendingCancel!! > 0) {
                                binding.pendingCancelCountText.visibility = View.VISIBLE
                                if (data.pendingCancel!! > 99)
                                    binding.pendingCancelCountText.text = "99+"
                                else
                                    binding.pendingCancelCountText.text =
                                        data.pendingCancel.toString()
                            } else
                                binding.pendingCancelCountText.visibility = View.GONE
                        } catch (e: Exception) {
                            e.printStackTrace()
                            binding.pendingCancelCountText.visibility = View.GONE
                        }
                    }
                }
                Resource.Status.ERROR -> {
                    Timber.d("Error: registrationCount %s", dataResults.code)
                    // Only 401 goes to the logout check. Any other error hides the loader and
                    // waits for the next refresh.
                    if (dataResults.code == 401) {
                        mainActivity.hideLoading()
                        mainActivity.checkLogoutAction()
                    } else {
                        // Leave the counts as they are until the next refresh
                        mainActivity.hideLoading()
                    }
                }
            }
        }
    }

    private fun getAssignCount() {
        // The callback replaces currentUser with the fetched user and redraws the assignment badge
        // from it.
        mainActivity.getCurrentUser {
            currentUser = it
            updateAssignCount()
        }
    }

    override fun onRefresh() {
        // The pull-to-refresh spinner is switched off at once. Progress is shown instead by
        // mainActivity.showLoading while the count is LOADING.
        binding.managementRefresh.isRefreshing = false
        updateData()
    }

    private fun updateAssignCount() {
        try {
            if (currentUser != null) {
                // When isMacau is true, every exam button and all three badges are hidden whatever
                // the counts are, and the assignment count is not read.
                if (isMacau) {
                    binding.apply {
                        examConfirmBtn.visibility = View.GONE
                        examRecordBtn.visibility = View.GONE
                        examCalendarBtn.visibility = View.GONE
                        myExamCalendarBtn.visibility = View.GONE
                        pendingCountText.visibility = View.GONE
                        pendingCancelCountText.visibility = View.GONE
                        pendingAssignCountText.visibility = View.GONE
                        adminAssignBtn.visibility = View.GONE
                    }
                } else {
                    binding.adminAssignBtn.visibility = View.VISIBLE
                    // A null manager leaves the assignment badge as it was. Otherwise the same cap
                    // applies: 0 hides the badge, 42 shows "42" and 100 shows "99+".
                    currentUser!!.manager?.let {
                        val pendingAdminAssignmentsCountNonNull = it.pendingAdminAssignmentsCountNonNull
                        if (pendingAdminAssignmentsCountNonNull > 0) {
                            if (pendingAdminAssignmentsCountNonNull > 99)
                                binding.pendingAssignCountText.text = "99+"
                            else
                                binding.pendingAssignCountText.text =
                                    pendingAdminAssignmentsCountNonNull.toString()
                            binding.pendingAssignCountText.visibility = View.VISIBLE
                        } else
                            binding.pendingAssignCountText.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while drawing the assignment badge hides it.
            binding.pendingAssignCountText.visibility = View.GONE
        }
    }

    fun openRegisteredTrainees() {
        // Each open method passes a new page instance and a tag string to openFrag.
        openFrag(RegisteredTraineesFrag(), "Registered Trainees")
    }

    private fun openReferTrainees() {
        openFrag(ReferTraineesFrag(), "Refer Trainees")
    }

    private fun openConfirmExam() {
        openFrag(ConfirmExamFrag(), "Confirm Exam")
    }

    private fun openExamRecord() {
        openFrag(ExamRecordFrag(), "Exam Record")
    }

    fun openExamCal() {
        // The exam calendar button opens SelectPaperFrag under the tag "SelectPaperFrag".
        openFrag(SelectPaperFrag(), "SelectPaperFrag")
    }

    private fun openAdminAssign() {
        openFrag(AdminAssignListFrag(), "Admin Assign")
    }

    private fun openRegExamList() {
        // PaperExamListFrag is built with the arguments 0 and 1. An exception from building it or
        // from openFrag is printed, and the tap then has no effect.
        try {
            openFrag(
                PaperExamListFrag(
                    0,
                    1
                ), "ExamRecList"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * MAIN builds the dialog during the post itself: the poster (ConfirmReferAssignFrag.successExamReg) opens the main
     * page right after, which takes this page off the single pager before a queued delivery could reach it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun close(event: ConfirmManagerAssign?) {
        // A non-null refer selects the reservation dialog with a Share button. A null event, or
        // one with no refer, gets the plain assignment notice instead.
        if (event?.refer != null) {
            // autoDismiss(false) keeps the dialog open after Share is tapped, so the user closes
            // it through the negative button, whose handler dismisses it explicitly.
            RoundedMaterialDialog.Builder(mainActivity)
                .title(getString(R.string.ExamReservationSuccessful))
                .contentMinHeight(
                    getString(
                        R.string.YouHaveSuccessfullyReservedTheExamFor_PleaseShareTheReferralCode_ToCompleteTheRegistration,
                        event.name,
                        event.refer
                    )
                )
                .negativeText(getString(R.string.Close))
                .positiveText(getString(R.string.Share))
                .onPositive {
                    try {
                        // Share builds a plain-text ACTION_SEND intent with the app name as
                        // subject and a formatted message carrying event.refer.
                        val sendIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                            putExtra(
                                Intent.EXTRA_TEXT,
                                getString(
                                    R.string.ReferralCodeMessage2,
                                    getString(R.string.app_name),
                                    "https://share.example/sharelink.html",
                                    event.refer
                                )
                            )
                        }
                        // Wrapping the intent in a chooser lets the user pick the target app. If
                        // starting it fails, the exception is printed and the dialog stays up.
                        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.ShareTo))
                        startActivity(shareIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                .onNegative2 { dialog ->
                    dialog.dismiss()
                }
                .autoDismiss(false)
                .show("ExamReservationSuccessful")
        } else
            RoundedMaterialDialog.Builder(mainActivity)
                .content(getString(R.string.SuccessfullyAssignedExam))
                .negativeText(getString(R.string.Close))
                .show("SuccessfullyAssignedExam")

        // The counts are refreshed after either dialog so the badges reflect the assignment that
        // was just made.
        updateData()
    }

    /**
     * ASYNC delivers on an EventBus background thread. updateData only posts to uiHandler, so no
     * view is touched on that thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun managementUpdate(event: ManagementUpdateEvent?) = updateData()

    override fun onStart() {
        super.onStart()
        // Registration here pairs with unregistering in onStop, so each start registers the page
        // once.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun backMode(): Int {
        return 2
    }

    override fun getChildFragID(): Int {
        return R.id.management_main_frag
    }

    /**
     * Left empty: this page redraws itself through updateData rather than through updateUI.
     */
    override fun updateUI() {}
}

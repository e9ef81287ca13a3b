/*
 * Shows the trainees whose exam registration is pending and was initiated by the trainee, and lets
 * the user filter them by name from a search box. updateData observes a resource from the main
 * view model, refills the shared trainees list, caches it in shared preferences and passes it to
 * buildTraineesList, which creates the list adapter or swaps its data. Pull-to-refresh, and any
 * ExamListUpdateEvent received while the fragment is started, go back through updateData.
 * openConfirmInfo replaces the child container with a detail fragment for one trainee and adds
 * that change to the back stack.
 */
package calvovo.ctf.smartlearning.fragment.exam

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.ConfirmedExamTraineesListAdapter
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.databinding.ConfirmExamFragLayoutBinding
import calvovo.ctf.smartlearning.events.ExamListUpdateEvent
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.myinterface.ExamOpenInterface
import calvovo.ctf.smartlearning.util.ListUtil
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.SharedPreference
import calvovo.ctf.smartlearning.util.Utilities
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class ConfirmExamFrag : RootFrag(), ExamOpenInterface {
    /**
     * Holds the full, unfiltered result of the last successful load. It is cleared and refilled in
     * place rather than reassigned, so an adapter given this same list object sees the new
     * contents.
     */
    override var trainees: MutableList<Trainee> = ArrayList()
    lateinit var binding: ConfirmExamFragLayoutBinding

    /**
     * Kept between calls so that buildTraineesList can reuse the adapter instead of building a new
     * one each time.
     */
    var adapter: ConfirmedExamTraineesListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConfirmExamFragLayoutBinding.inflate(inflater, container, false)

        // The load starts as soon as the view is inflated. updateData posts its work to uiHandler,
        // so observation begins only after this method has returned.
        updateData()

        binding.confirmExamRefresh.setOnRefreshListener {
            onRefresh()
        }

        binding.confirmSearchText.setOnKeyListener { _, keyCode, event ->
            try {
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        // Searching is skipped while a load is running or when nothing has been
                        // loaded. In those cases the listener returns false and the key event is
                        // not consumed.
                        if (!binding.confirmExamRefresh.isRefreshing) {
                            if (trainees.size > 0) {
                                val textSearch = mainActivity.getLowercase(
                                    binding.confirmSearchText.text.toString().trim()
                                )
                                val filteredUsers = ArrayList<Trainee>()
                                Utilities.hideKeyboard(mainActivity)

                                // An empty query, after trimming and lowercasing, filters nothing.
                                // It hands filteredUsers and the full trainees list to
                                // ListUtil.updateList instead.
                                if ("" != textSearch) {

                                    for (trainee in trainees) {
                                        // Each trainee has its own try block, so one trainee whose
                                        // user is null is logged and skipped while the loop goes
                                        // on.
                                        try {
                                            val user = trainee.user!!
                                            if (mainActivity.searchUserString(
                                                    user,
                                                    textSearch
                                                )
                                            ) {
                                                filteredUsers.add(trainee)
                                            }
                                        } catch (ex: Exception) {
                                            ex.printStackTrace()
                                        }
                                    }
                                } else {
                                    ListUtil.updateList(
                                        filteredUsers,
                                        trainees
                                    )
                                }

                                buildTraineesList(filteredUsers)
                                // Returning true consumes both Enter and Search, so the key has no
                                // further effect on the text field.
                                return@setOnKeyListener true
                            }
                        }
                    }
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return@setOnKeyListener false
        }

        return binding.root
    }

    override val frag: RootFrag get() {
        return this
    }

    override fun getTitle(): String {
        return getString(R.string.ConfirmExamRegistration)
    }

    override fun backMode(): Int {
        return 2
    }

    override fun getChildFragID(): Int {
        return R.id.confirmExamChild
    }

    /**
     * times counts load attempts, starting at 1. It is only raised by the retry branch below.
     */
    fun updateData(times: Int = 1) {
        try {
            uiHandler.post {
                val resource =
                    mainViewModel.traineesExamRegistrationInitiatedBy(true, "pending", "trainee")
                resource.observe(viewLifecycleOwner) {
                    when (it.status) {
                        Resource.Status.LOADING -> {
                            Timber.d("LOADING: traineesExamRegistrationInitiatedBy")
                            binding.confirmExamRefresh.isRefreshing = true
                        }

                        Resource.Status.SUCCESS -> {
                            Timber.d("SUCCESS: traineesExamRegistrationInitiatedBy")
                            binding.confirmExamRefresh.isRefreshing = false

                            val traineesResult = it.data!! as List<Trainee>
                            trainees.clear()
                            trainees.addAll(traineesResult)

                            // The list is stored in shared preferences only after a successful
                            // load. Error results leave the cached copy unchanged.
                            SharedPreference.setConfirmExamTraineesList(trainees, mainActivity)

                            uiHandler.post { buildTraineesList(trainees) }
                        }

                        Resource.Status.ERROR -> {
                            Timber.d("Error: traineesExamRegistrationInitiatedBy %s", it.code)
                            binding.confirmExamRefresh.isRefreshing = false
                            when (it.code) {
                                // An unauthorised response hands control to the activity's logout
                                // check, and no toast is shown.
                                401 -> {
                                    mainActivity.checkLogoutAction()
                                }
                                // Code 1 is retried until five attempts have been made
                                1 -> {
                                    // For example, a failing call with times 4 posts
                                    // updateData(5). If that call also fails with code 1, the
                                    // error message is shown and no further call is made.
                                    if (times >= 5) {
                                        mainActivity.showToast(it.errorMessage)
                                    } else {
                                        uiHandler.post { updateData(times + 1) }
                                    }
                                }
                                else -> {
                                    mainActivity.showToast(it.errorMessage)
                                }
                            }
                        }
                    }
                }
            }
        }catch (ex : Exception){
            ex.printStackTrace()
        }
    }

    override fun onRefresh() {
        updateData()
    }

    override fun updateUI() {
        buildTraineesList(trainees)
    }


    override fun setMainBox() {
        setMainBox(binding.confirmExamMain)
    }

    fun buildTraineesList(traineesDisplay: List<Trainee>) {
        // The adapter is created once per list view. Later calls only swap its data and redraw.
        if (adapter == null || binding.confirmExamList.adapter == null) {
            adapter = ConfirmedExamTraineesListAdapter(
                mainActivity,
                traineesDisplay,
                this
            )
            binding.confirmExamList.adapter = adapter
        } else {
            // Searching and reloading both arrive here. The adapter shows whichever list it was
            // given last, filtered or full.
            adapter?.trainees = traineesDisplay
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscription runs from onStart to onStop, so list update events sent while the fragment
        // is stopped are not received.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateList(event: ExamListUpdateEvent?) {
        updateData()
    }

    override fun openConfirmInfo(trainee: Trainee) {
        // The fragment's own content is hidden before the detail fragment is placed in the child
        // container.
        hideAll()
        val confirmExamInfoFrag =
            ConfirmExamInfoFrag(trainee, "pending", "trainee")

        val ft = parentFragmentManager.beginTransaction()
        // Adding the transaction to the back stack lets the back action bring this list back.
        ft.replace(getChildFragID(), confirmExamInfoFrag, "Confirm Exam Info").addToBackStack(null)
            .commit()
    }


}

/*
 * Lists trainees that have neither a manager nor a referral, keeping a swipe-to-refresh spinner in
 * step with each fetch. Inflating the view starts one load, and each pull-to-refresh starts
 * another, both posted through handler to getTrainees. getTrainees observes the result of
 * mainViewModel.trainees(), refills the shared trainees list on success and then posts updateUI.
 * On-screen changes go through uiHandler, while fetches and retries are posted to handler.
 */
package calvovo.ctf.smartlearning.fragment.management

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.TraineesListOldAdapter
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.databinding.HuntLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.myinterface.TraineesListInterface
import calvovo.ctf.smartlearning.networking.HTTP
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.Resource

import timber.log.Timber

class HuntFrag : RootFrag(), TraineesListInterface {

    /**
     * Shared with updateUI. It is cleared and refilled on every successful response, so it holds
     * only the latest filtered result.
     */
    var trainees: MutableList<Trainee> = mutableListOf()
    lateinit var binding: HuntLayoutBinding
    var adapter: TraineesListOldAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        binding = HuntLayoutBinding.inflate(inflater, container, false)
        binding.huntRefresh.setOnRefreshListener {
            handler.post {
                getTrainees()
            }
        }

        // The first fetch is posted instead of called directly, so it runs as a later handler
        // message and not inside onCreateView.
        handler.post {
            getTrainees()
        }
        return binding.root
    }


    override fun getTrainees() {
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            // Each call registers a new observer tied to viewLifecycleOwner, so updates stop once
            // the fragment's view is destroyed.
            val data = mainViewModel.trainees()

            data.observe(viewLifecycleOwner) {
                when (it.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING")
                        uiHandler.post {
                            binding.huntRefresh.isRefreshing = true
                        }
                    }

                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS")

                        try {
                            uiHandler.post {
                                binding.huntRefresh.isRefreshing = false
                            }


                            // If data is null, the !! throws before trainees.clear(). The outer
                            // catch then leaves the previous list in place, and the spinner has
                            // already been turned off.
                            val responseCustomer = it.data!!
                            // Clearing first stops earlier responses piling up. For example, if 5
                            // trainees arrive and 2 have both IDs null, the list ends with exactly
                            // 2.
                            trainees.clear()
                            for (trainee in responseCustomer) {
                                try {

                                    // Only trainees without a manager and without a referral are listed
                                    if (trainee.managerId == null && trainee.referralId == null)
                                        trainees.add(trainee)

                                } catch (e: Exception) {
                                    // A failure on one trainee skips only that entry, and the rest
                                    // of the loop still runs.
                                    e.printStackTrace()
                                }
                            }

                            // Update UI
                            uiHandler.post {
                                updateUI()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    Resource.Status.ERROR -> {
                        Timber.d("ERROR")
                        uiHandler.post {
                            binding.huntRefresh.isRefreshing = false
                        }

                        // A 503 logs out at once. A 401 shows the session-expired toast and then
                        // logs out. Any other code retries after HTTP.retryMillis.
                        when (it.code) {
                            503 -> {
                                mainActivity.logoutAction()
                            }

                            401 -> {
                                try {
                                    // The toast and the logout run in the same posted block, so
                                    // the toast is created before logoutAction is invoked.
                                    uiHandler.post {
                                        Toast.makeText(
                                            activity,
                                            R.string.SessionExpired, Toast.LENGTH_LONG
                                        )
                                            .show()
                                        mainActivity.logoutAction()
                                    }

                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }

                            else -> {
                                // The retry is posted to handler and not to uiHandler, the same as
                                // the other fetches.
                                handler.postDelayed({
                                    getTrainees()
                                }, HTTP.retryMillis)
                            }
                        }

                    }

                    else -> {

                    }
                }
            }
        } else {
            // When offline, this keeps retrying every HTTP.retryMillis until a connection is
            // reported.
            handler.postDelayed({
                getTrainees()
            }, HTTP.retryMillis)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateUI() {
    }

    override fun setMainBox() {
    }


    override fun confirmTrainee(trainee: Trainee) {
    }

    override fun extendTrainee(trainee: Trainee) {
    }

    override fun getTitle(): String {
        return getString(R.string.Management)
    }

    override fun backMode(): Int {
        return 2
    }

    override fun getChildFragID(): Int {
        return 0
    }

    /**
     * Lets callers that only hold the interface reach this fragment as a RootFrag.
     */
    override val frag: RootFrag get() {
        return this
    }
}

/*
 * Shows a paged list of accepted trainees with pull-to-refresh and a status filter spinner.
 * onCreateView wires the scroll listener, refresh gesture and spinner, then traineesListInit
 * resets paging and getTrainees asks mainViewModel.acceptedTrainees for one page at a time,
 * observing the returned LiveData. Each successful page is appended to traineesList and advances
 * page, then updateUI fills in status labels and refreshes the adapter. The shared fields page,
 * isAll, isGetTraineesLoading and requestGen coordinate this: a reset bumps requestGen so
 * observers of older requests drop their results. Error code 1 is retried, 401 and 503 go to the
 * activity's logout handling, and other errors show a toast.
 */
package calvovo.ctf.smartlearning.fragment.management

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.TraineesListAdapter
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.databinding.RegisteredTraineesLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.fragment.exam.TraineeInfoFrag
import calvovo.ctf.smartlearning.listener.EndlessRecyclerViewScrollListener
import calvovo.ctf.smartlearning.networking.HTTP
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.Resource
import java.util.Date
import timber.log.Timber

class RegisteredTraineesFrag : RootFrag() {
    lateinit var binding: RegisteredTraineesLayoutBinding
    var whiteColor = 0
    var grayColor = 0

    internal var isGetTraineesLoading = false
    /**
     * Generation counter bumped by each reset; every request captures it so late results from a
     * superseded request are ignored.
     */
    private var requestGen = 0
    private var traineeAdapter: TraineesListAdapter? = null
    private var statusAdapter: ArrayAdapter<String>? = null
    /**
     * Spinner position 0 to 3, matching statusList order: 0 requests all trainees, 1 "active", 2
     * "expired" and 3 "locked".
     */
    internal var accountStatus = 0

    /**
     * Grows by one page per successful response and is emptied only by traineesListInit.
     */
    var traineesList = mutableListOf<Trainee>()
    private var today = Date(System.currentTimeMillis())
    private var activeString = ""
    private var expiredString = ""
    private var cancelledString = ""

    private val statusList: MutableList<String> = mutableListOf()
    /**
     * One-based number of the next page to request; it is incremented only after a successful
     * response.
     */
    internal var page = 1
    /**
     * A response with fewer items than this is taken as the last page.
     */
    internal var perPage = 20
    /**
     * Set once a short page arrives; it stops scroll-triggered loads until the next reset clears
     * it.
     */
    internal var isAll = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = RegisteredTraineesLayoutBinding.inflate(inflater, container, false)

        whiteColor = mainActivity.whiteColor
        grayColor = mainActivity.getColorByID(R.color.ctf_gray)

        val layoutManager = LinearLayoutManager(mainActivity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.traineeAcceptedList.layoutManager = layoutManager
        // The page argument of onLoadMore is ignored; the fragment's own page field decides what
        // is fetched.
        val scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                Timber.d("notification onLoadMore:$isAll")
                uiHandler.post {
                    if (!isAll) getTrainees()
                }
            }
        }
        binding.traineeAcceptedList.addOnScrollListener(scrollListener)

        binding.registeredRefresh.setOnRefreshListener { onRefresh() }

        // The status strings must be loaded before updateUI runs setStatusString, and
        // traineesListInit comes last to start the first request.
        setupStatusAdapter()
        updateUI()
        traineesListInit()

        return binding.root
    }

    private fun setupStatusAdapter() {
        try {
            // The strings, list and spinner adapter are set up only once per fragment instance.
            if (statusAdapter == null) {
                activeString = getString(R.string.AccountActive)
                expiredString = getString(R.string.Expired)
                cancelledString = getString(R.string.AccountCancelled)

                // The entry order here defines the accountStatus values that getTrainees maps to
                // filter names.
                statusList.apply {
                    clear()
                    add(getString(R.string.AllDate))
                    add(activeString)
                    add(expiredString)
                    add(cancelledString)
                }

                statusAdapter = ArrayAdapter(mainActivity,  android.R.layout.simple_spinner_dropdown_item, statusList)
                accountStatus = 0
                binding.statusSpinner.adapter = statusAdapter

                // Posting delays attaching the listener until after the setSelection(0) call below
                // has run.
                uiHandler.post {
                    binding.statusSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(adapter: AdapterView<*>?, view: View?, position: Int, row: Long) {
                            accountStatus = position
                            // This clears every pending runnable on uiHandler, including queued
                            // loads and delayed retries, before a fresh reset is posted.
                            uiHandler.removeCallbacksAndMessages(null)
                            uiHandler.post { traineesListInit() }
                        }
                        override fun onNothingSelected(adapterView: AdapterView<*>?){}
                    }
                }

                binding.statusSpinner.setSelection(0)
            }

            statusAdapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun updateUI() {
        setStatusString()
        updateAdapter()
    }

    /**
     * Only trainees without a label are checked, so each label is computed once against the date
     * at that moment and kept across later pages.
     */
    private fun setStatusString() {
        today = Date(System.currentTimeMillis())
        for (t in traineesList) {
            if (t.statusString == null) {
                try {
                    val s = mainActivity.checkAccountStatus(t, today)
                    // 2: expired, 3: cancelled, anything else: active
                    t.statusString = when (s) {
                        2 -> expiredString
                        3 -> cancelledString
                        else -> activeString
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The adapter is created lazily once and reused; only notifyDataSetChanged runs on later
     * calls.
     */
    private fun updateAdapter() {
        if (traineeAdapter == null) {
            traineeAdapter = TraineesListAdapter(this)
            binding.traineeAcceptedList.adapter = traineeAdapter
        }
        traineeAdapter?.notifyDataSetChanged()

        Timber.d("traineesList size:%s", traineesList.size)
        if (traineesList.isNotEmpty()) binding.noResultText.visibility = View.GONE
        else binding.noResultText.visibility = View.VISIBLE
    }

    /**
     * Formatting is delegated to ITrainApplication.instance.yearFormat.
     */
    fun getDateString(data: String?): String = ITrainApplication.instance.yearFormat(data)

    fun openTraineeInfoPage(trainee: Trainee) {
        openFrag(TraineeInfoFrag(trainee), "Registered Trainees")
    }

    /**
     * Resets the paging state for a fresh first page. A load that is still running is
     * disregarded and a new first-page request is sent.
     */
    internal fun traineesListInit() {
        page = 1
        isAll = false
        // Older observers compare their captured generation with this value and return early, so
        // their pages never reach the newly cleared list.
        requestGen++
        isGetTraineesLoading = false
        traineesList.clear()
        getTrainees()
    }

    /**
     * errorCount counts attempts for the code 1 retry loop and starts at 1. The whole body is
     * posted to uiHandler, so it runs later rather than inside the caller.
     */
    internal fun getTrainees(errorCount: Int = 1) {
        uiHandler.post {
            // When offline, only the refresh indicator is stopped and a message shown; no request
            // is made and the loading flag is left as it was.
            if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
                Timber.d("getTrainees isGetTraineesLoading:$isGetTraineesLoading")
                // This keeps one request in flight at a time. The flag is cleared on SUCCESS,
                // ERROR or a list reset, so LOADING updates keep it set.
                if (!isGetTraineesLoading) {
                    isGetTraineesLoading = true
                    val gen = requestGen
                    val listData: LiveData<Resource<List<Trainee>>> = when (accountStatus) {
                        1 -> mainViewModel.acceptedTrainees("active", page, perPage)
                        2 -> mainViewModel.acceptedTrainees("expired", page, perPage)
                        3 -> mainViewModel.acceptedTrainees("locked", page, perPage)
                        else -> mainViewModel.acceptedTrainees(null, page, perPage)
                    }

                    // Each request observes its own LiveData, tied to viewLifecycleOwner so the
                    // observer is removed when the view is destroyed.
                    listData.observe(
                        viewLifecycleOwner,
                        { resource ->
                            if (gen != requestGen) return@observe
                            when (resource.status) {
                                Resource.Status.LOADING -> {
                                    Timber.d("LOADING acceptedTrainees")
                                    uiHandler.post { binding.registeredRefresh.isRefreshing = true }
                                }
                                Resource.Status.SUCCESS -> {
                                    Timber.d("SUCCESS acceptedTrainees")
                                    try {
                                        // The flag is cleared before the data is read, so a
                                        // failure below, such as null data making !! throw, still
                                        // lets later loads run.
                                        isGetTraineesLoading = false
                                        uiHandler.post { binding.registeredRefresh.isRefreshing = false }

                                        val newTraineeList = resource.data
                                        Timber.d("newTraineeList size:%s", newTraineeList!!.size)
                                        // With perPage 20, a page of 20 leaves isAll false and
                                        // moves page from 1 to 2, while a page of 7 sets isAll and
                                        // ends scroll loading.
                                        if (newTraineeList.size < perPage) isAll = true

                                        traineesList.addAll(newTraineeList)
                                        page++
                                        Timber.d("traineesList size:%s", traineesList.size)
                                        uiHandler.post { updateUI() }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                Resource.Status.ERROR -> {
                                    Timber.d("ERROR acceptedTrainees")
                                    // Clearing the flag here lets the retried call below pass its
                                    // in-flight check.
                                    isGetTraineesLoading = false
                                    when(resource.code) {
                                        // retried up to five times
                                        1 -> {
                                            // errorCount starts at 1, so attempts 1 to 4 schedule
                                            // a retry after HTTP.retryMillis and the fifth failure
                                            // shows the message. That makes five requests in
                                            // total.
                                            if (errorCount >= 5) {
                                                uiHandler.post { binding.registeredRefresh.isRefreshing = false }
                                                mainActivity.showToast(resource.errorMessage)
                                            } else uiHandler.postDelayed({ getTrainees(errorCount + 1) }, HTTP.retryMillis)
                                        }
                                        // A 401 stops the indicator and defers to the activity's
                                        // checkLogoutAction, while 503 calls logoutAction
                                        // directly.
                                        401 -> {
                                            uiHandler.post { binding.registeredRefresh.isRefreshing = false }
                                            mainActivity.checkLogoutAction()
                                        }
                                        503 -> {
                                            uiHandler.post { binding.registeredRefresh.isRefreshing = false }
                                            mainActivity.logoutAction()
                                        }
                                        else -> {
                                            // Any other code stops the indicator and shows the
                                            // server's error message without retrying.
                                            uiHandler.post { binding.registeredRefresh.isRefreshing = false }
                                            mainActivity.showToast(resource.errorMessage)
                                        }
                                    }
                                }
                            }
                        }
                    )
                }
            } else {
                // The offline branch shows the no-network notice instead of a toast.
                uiHandler.post { binding.registeredRefresh.isRefreshing = false }
                mainActivity.showNoNetworkConnection()
            }
        }
    }

    override fun onRefresh() {
        // Refreshing always restarts from page 1 with the current filter, dropping the loaded
        // list.
        handler.post { traineesListInit() }
    }

    override fun getTitle(): String = getString(R.string.AlreadyRegistrationTrainee)

    /**
     * The swipe refresh layout is passed as the main box.
     */
    override fun setMainBox() = setMainBox(binding.registeredRefresh)

    override fun backMode(): Int = 2

    /**
     * Child fragments opened from this page are placed in this container.
     */
    override fun getChildFragID(): Int = R.id.registeredTraineeChild
}

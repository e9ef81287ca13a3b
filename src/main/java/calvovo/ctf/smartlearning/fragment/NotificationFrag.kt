/*
 * Shows the user's notifications as a paged, pull-to-refresh list, fetching one page at a time
 * from the view model and appending it to the shared notifications list. notificationInit resets
 * the paging state and bumps a generation counter, and the endless-scroll listener asks for
 * further pages until isAll is set. Each accepted page is saved through SharedPreference and
 * redrawn via setupUI, which creates the adapter on first use. openTopic and openCourse fetch the
 * tapped item and pass it to the main activity, while error codes decide between retrying, a toast
 * or logout handling.
 */
package calvovo.ctf.smartlearning.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.NotificationAdapter
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.data.Notification
import calvovo.ctf.smartlearning.data.Pagination
import calvovo.ctf.smartlearning.data.Topic
import calvovo.ctf.smartlearning.databinding.NotificationDialogLayoutBinding
import calvovo.ctf.smartlearning.listener.EndlessRecyclerViewScrollListener
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.SharedPreference
import timber.log.Timber

class NotificationFrag : RootFrag() {

    /**
     * Next page number to request, starting at 1; it only advances when a page is accepted, so a
     * failed or discarded response re-requests the same page.
     */
    private var page = 1
    private val perPage = 15
    /**
     * Item count reported by the server; compared with the list size to decide when every page has
     * arrived.
     */
    private var total = 0
    /**
     * Raised on every reset; each request remembers the value it started with, so a page that
     * arrives after a refresh is dropped instead of being appended to the freshly cleared list.
     */
    private var loadGeneration = 0
    private var adapter: NotificationAdapter? = null
    var notificationTitleRead = 0
    var notificationTitleUnread = 0
    private lateinit var binding: NotificationDialogLayoutBinding
    /**
     * Cleared on reset and appended to per page; its size drives both isAll and the empty-list
     * hint.
     */
    var notifications: MutableList<Notification> = mutableListOf()
    /**
     * Once true, scrolling to the end no longer triggers a fetch; only notificationInit clears it
     * again.
     */
    internal var isAll = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
        if (!NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            mainActivity.showNoNetworkConnection()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        this.binding = NotificationDialogLayoutBinding.inflate(inflater, container, false)

        // A pull-to-refresh throws away the loaded pages and starts again from page 1.
        binding.notificationRefresh.setOnRefreshListener { notificationInit() }

        // The read and unread title colours are resolved once per view creation.
        notificationTitleRead = mainActivity.getColorByID(R.color.notificationTitleRead)
        notificationTitleUnread = mainActivity.getColorByID(R.color.notificationTitleUnread)

        val mLayoutManager = LinearLayoutManager(mainActivity)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.notificationList.layoutManager = mLayoutManager
        // The listener's own page argument is ignored; the fragment's page counter decides what is
        // fetched.
        binding.notificationList.addOnScrollListener(object : EndlessRecyclerViewScrollListener(mLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                Timber.d("notification onLoadMore")
                if (!isAll) {
                    updateNotifications()
                }
            }
        })

        // Loads the first page; the setupUI call that follows still sees an empty list, so the
        // empty hint shows until data arrives.
        notificationInit()

        setupUI()

        return binding.root
    }

    private fun notificationInit() {
        // Opening or refreshing the list clears the notification badge.
        mainActivity.setupBadge(0)
        page = 1
        isAll = false
        loadGeneration++
        notifications.clear()
        // Tells the adapter about the cleared list so it does not keep drawing the old rows until
        // the first page returns.
        adapter?.notifyDataSetChanged()
        updateNotifications()
    }

    private fun getNotifications(errorCount: Int = 1) {
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            // Captured before the request, so the SUCCESS branch can compare it with the current
            // value.
            val generation = loadGeneration
            // Each call registers a new observer tied to the view lifecycle, so callbacks stop
            // once the view is destroyed.
            mainViewModel.getNotifications(page, perPage).observe(viewLifecycleOwner) {
                when (it.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING getNotifications page:$page perPage:$perPage")
                        binding.notificationRefresh.isRefreshing = true
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS getNotifications")
                        binding.notificationRefresh.isRefreshing = false
                        val data = it.data as Pagination<Notification>?
                        if (data != null && generation == loadGeneration) {
                            Timber.d("data.data.size:%s", data.data.size)
                            notifications.addAll(data.data)
                            page++
                            total = data.total ?: 0
                            if (notifications.size >= total) {
                                isAll = true
                            }
                            // The whole accumulated list is saved, not just the new page.
                            SharedPreference.setNotification(notifications, mainActivity)
                            setupUI()
                        }
                    }
                    Resource.Status.ERROR -> {
                        Timber.d("ERROR getNotifications:%s", it.code)
                        when (it.code) {
                            // Code 1 is retried: errorCount starts at 1 and a retry is posted
                            // while it is below 5, so the fifth failed attempt stops the spinner
                            // and shows the error.
                            1 -> {
                                if (errorCount >= 5) {
                                    binding.notificationRefresh.isRefreshing = false
                                    mainActivity.showToast(it.errorMessage)
                                } else {
                                    // The retry is posted rather than called directly, so it runs
                                    // after this observer callback returns and carries the
                                    // incremented count.
                                    uiHandler.post { getNotifications(errorCount + 1) }
                                }
                            }
                            401 -> {    // Unauthorized
                                binding.notificationRefresh.isRefreshing = false
                                mainActivity.checkLogoutAction()
                            }
                            503 -> {    // Service Unavailable
                                binding.notificationRefresh.isRefreshing = false
                                mainActivity.logoutAction()
                            }
                            else -> {
                                binding.notificationRefresh.isRefreshing = false
                                mainActivity.showToast(it.errorMessage)
                            }
                        }
                    }
                }
            }
        } else {
            // Offline: the spinner is stopped here because no request was made.
            binding.notificationRefresh.isRefreshing = false
            mainActivity.showNoNetworkConnection()
        }
    }

    /**
     * Expects the notification data to carry a topic; the !! throws if it does not.
     */
    fun openTopic(notificationViewHolder: NotificationAdapter.NotificationViewHolder) {
        val topic = notificationViewHolder.notification.data.topic!!
        Timber.d("discussion_id:%s topicID:%s", topic.discussionId, topic.id)

        mainViewModel.getDiscussionTopic(topic.discussionId, topic.id).observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING")
                    mainActivity.showLoading()
                }
                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS")
                    mainActivity.hideLoading()
                    mainActivity.forceOpenDiscussion(it.data!! as Topic)
                }
                Resource.Status.ERROR -> {
                    Timber.d("ERROR")
                    mainActivity.hideLoading()
                    if (it.code == 404) {    // Not Found
                        mainActivity.showToast("Can Not Find Topic")
                    } else {
                        mainActivity.showErrorByCode(it)
                    }
                }
            }
        }
    }

    fun openCourse(notificationViewHolder: NotificationAdapter.NotificationViewHolder) {
        // The course's id is used when the data has a course; otherwise the data's own id is
        // converted, for example "12" becomes 12. That id must then be non-null and numeric.
        val courseID: Int = if (notificationViewHolder.notification.data.course != null) {
            notificationViewHolder.notification.data.course!!.id
        } else {
            notificationViewHolder.notification.data.id!!.toInt()
        }
        Timber.d("courseID:%s", courseID)

        mainViewModel.getOnlineCourse(courseID).observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING")
                    mainActivity.showLoading()
                }
                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS")
                    mainActivity.hideLoading()
                    mainActivity.forceOpenCourse(it.data!! as Course)
                }
                Resource.Status.ERROR -> {
                    Timber.d("ERROR")
                    mainActivity.hideLoading()
                    if (it.code == 404) {    // Not Found
                        mainActivity.showToast("Can Not Find openCourse")
                    } else {
                        mainActivity.showErrorByCode(it)
                    }
                }
            }
        }
    }

    /**
     * Posted to the handler, so the fetch starts after the current scroll or layout callback has
     * finished.
     */
    fun updateNotifications() {
        handler.post {
            getNotifications()
        }
    }

    override fun updateUI() {
        setupUI()
    }

    private fun setupUI() {
        // Any exception from updating the adapter is only printed, so a UI update never crashes
        // the fragment.
        try {
            updateAdapter()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateAdapter() {
        Timber.d("notifications size:%s", notifications.size)
        // The adapter is created lazily, on the first non-empty list of each list view. An empty
        // list only shows the hint and leaves the adapter untouched.
        if (notifications.size > 0) {
            // The adapter is also rebuilt when the list view has none, for example when the view
            // is recreated while the old adapter field is still set.
            if (adapter == null || binding.notificationList.adapter == null) {
                adapter = NotificationAdapter(this)
                binding.notificationList.adapter = adapter
            }
            adapter?.notifyDataSetChanged()
            // INVISIBLE hides the hint but keeps its layout space.
            binding.noNotificationHint.visibility = View.INVISIBLE
        } else {
            binding.noNotificationHint.visibility = View.VISIBLE
        }
    }

    override fun getTitle(): String = getString(R.string.notification)

    override fun setMainBox() {
        setMainBox(binding.fragMain)
    }

    override fun backMode(): Int = 1

    override fun getChildFragID(): Int = R.id.fragChild
}

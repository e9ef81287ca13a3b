/*
 * Shows a paged list of topics for one discussion, requesting pages from the view model and
 * appending them to a TopicsAdapter as the user scrolls, and restarting from the first page on
 * pull-to-refresh. fetchTopicList asks for the current page; on success loadTopicResult parses the
 * JSON into TopicsPaging, appends its items to topicList and advances page. The first page creates
 * the adapter, and later pages only notify the inserted range. A like changes the topic's local
 * state and count only after the server confirms it. A 401 error shows a session-expired toast and
 * logs out; other errors offer retry or going back.
 */
package calvovo.ctf.smartlearning.fragment.course.discussion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.TopicsAdapter
import calvovo.ctf.smartlearning.data.Discussion
import calvovo.ctf.smartlearning.data.Topic
import calvovo.ctf.smartlearning.data.TopicsPaging
import calvovo.ctf.smartlearning.databinding.DiscussTopicLayoutBinding
import calvovo.ctf.smartlearning.databinding.TopicFragLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.listener.EndlessRecyclerViewScrollListener
import calvovo.ctf.smartlearning.myinterface.TopicsAdapterInterface
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil
import timber.log.Timber

/**
 * topicList overrides the TopicsAdapterInterface property, so the TopicsAdapter built with this
 * fragment can reach the same list that loadTopicResult fills.
 */
class TopicsFrag(var discussion: Discussion) : RootFrag(), TopicsAdapterInterface {
    lateinit var binding: TopicFragLayoutBinding
    override var topicList: MutableList<Topic> = mutableListOf()
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    /**
     * Next page number to request: starts at 1, rises only after a page parses, and is reset to 1
     * by swipe refresh.
     */
    private var page = 1
    private lateinit var topicsAdapter: TopicsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fetch is posted rather than called here because fetchTopicList observes with
        // viewLifecycleOwner and touches binding, and both exist only once onCreateView has run.
        handler.post {
            fetchTopicList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TopicFragLayoutBinding.inflate(inflater, container, false)
        val topLayoutManager = LinearLayoutManager(contextNonNull).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.topicList.layoutManager = topLayoutManager
        scrollListener = object : EndlessRecyclerViewScrollListener(
            topLayoutManager
        ) {
            // The listener's own page argument is ignored; the fragment's page field decides which
            // page is requested.
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                handler.post { fetchTopicList() }
            }
        }
        binding.topicList.addOnScrollListener(scrollListener)

        // Refresh resets page, empties the list and installs a fresh adapter before fetching, so
        // loadTopicResult sees an empty list and takes its first-page path again.
        binding.topicRefresh.setOnRefreshListener {
            page = 1
            topicList.clear()

            topicsAdapter = TopicsAdapter(this@TopicsFrag)
            binding.topicList.adapter = topicsAdapter

            handler.post { fetchTopicList() }

        }

        return binding.root
    }

    private fun setupUI(){
        topicsAdapter = TopicsAdapter(this)
        binding.topicList.adapter = topicsAdapter
    }

    private fun fetchTopicList() {
        val data = mainViewModel.getTopicList(discussion.id,page)
        data.observe(viewLifecycleOwner){
            when(it.status){
                Resource.Status.LOADING -> {
                    Timber.d("getTopicList: LOADING")

                }
                Resource.Status.SUCCESS -> {
                    Timber.d("getTopicList: SUCCESS")
                    // The refresh spinner and the activity's loading overlay are cleared on both
                    // success and error.
                    binding.topicRefresh.isRefreshing = false
                    mainActivity.hideLoading()
                    if(it.data == null){
                        showServerReturnDataErrorDialog()
                    }else{
                        loadTopicResult(it.data)
                    }
                }
                Resource.Status.ERROR -> {
                    Timber.d("getTopicList: ERROR")
                    binding.topicRefresh.isRefreshing = false
                    mainActivity.hideLoading()
                    // A 401 is treated as an expired session: toast, then logoutAction; any other
                    // code offers a retry through showConnectionFailDialog.
                    if(it.code == 401){
                        try {
                            mainActivity.runOnUiThread{
                                Toast.makeText(mainActivity, R.string.SessionExpired,Toast.LENGTH_LONG).show()
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }

                        mainActivity.logoutAction()
                    }else{
                        showConnectionFailDialog()
                    }
                }
            }
        }
    }

    /**
     * Retry re-posts fetchTopicList with the unchanged page number, and the other choice leaves
     * through backPressed.
     */
    private fun showServerReturnDataErrorDialog(){
        mainActivity.runOnUiThread{
            RoundedMaterialDialogUtil.errorDialog(
                mainActivity,
                getString(R.string.ServerReturnDataError),
                {
                    handler.post { fetchTopicList() }
                },
                {
                    mainActivity.backPressed()
                }
            )
        }
    }

    private fun showConnectionFailDialog(){
        mainActivity.runOnUiThread{
            RoundedMaterialDialogUtil.connectionFail(
                mainActivity,
                {
                    handler.post { fetchTopicList() }
                },
                {
                    mainActivity.backPressed()
                }
            )
        }
    }

    /**
     * An empty topicList means this is the first page, so setupUI creates the adapter after the
     * items are in place. Otherwise only the new range is announced: with 20 items held and 10
     * received, notifyItemRangeInserted(20, 10) runs. If parsing throws, the stack trace is
     * printed and page stays the same, so the next fetch asks for that page again.
     */
    private fun loadTopicResult(it: JsonObject?) {
        try{
            val pagingData = Gson().fromJson(it,TopicsPaging::class.java)
            if (topicList.size == 0) {
                topicList.addAll(pagingData.data)
                uiHandler.post {
                    setupUI()
                }
            } else {
                val oldPos = topicList.size
                topicList.addAll(pagingData.data)
                uiHandler.post {
                    topicsAdapter.notifyItemRangeInserted(oldPos,pagingData.data.size)
                }
            }

            page++
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending posted fetches and UI updates are dropped so they cannot reach binding after the
        // view is gone.
        handler.removeCallbacksAndMessages(null)
        uiHandler.removeCallbacksAndMessages(null)
    }

    override fun updateUI() {

    }

    override fun getTitle(): String {
        // The title comes from the discussion's lesson; the `!!` throws if lesson is null.
        return discussion.lesson!!.title
    }

    override fun setMainBox() {
        // setMainBox is given the swipe-refresh layout as the fragment's main container.
        setMainBox(binding.topicRefresh)
    }

    override fun getChildFragID(): Int {
        return R.id.topicMain
    }

    override val frag: RootFrag get() {
        return this
    }

    override fun backMode(): Int {
        return 0
    }

    /**
     * Does nothing without a network connection. Otherwise it replaces the topicMain container
     * with a DiscussionFrag for the topic and adds the change to the back stack, so Back returns
     * to this list.
     */
    override fun openTopic(topic: Topic) {
        if(NetworkUtil.isConnectedOrConnecting(mainActivity)){
            hideAll()
            val replyFrag = DiscussionFrag(topic)
            parentFragmentManager.beginTransaction()
                .replace(getChildFragID(),replyFrag,"Discussion")
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * The like button is disabled while the request is in flight to block repeat taps, and it is
     * re-enabled on both success and error. The request asks for the opposite of the current liked
     * state.
     */
    override fun likeTopic(topic: Topic,binding: DiscussTopicLayoutBinding) {
        if(NetworkUtil.isConnectedOrConnecting(mainActivity)){
            mainActivity.runOnUiThread{
                binding.discussionTopicLikeBtn.isEnabled = false
            }

            val like = !topic.liked
            val data = mainViewModel.submitLikeDiscussionTopic(topic.discussionId,topic.id,like)
            data.observe(viewLifecycleOwner){
                when(it.status){
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING")

                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS")
                        uiHandler.post{
                            binding.discussionTopicLikeBtn.isEnabled = true
                            // The local state flips only here, after success. For example,
                            // liked=false with 4 likes becomes liked=true with 5, and the button
                            // alpha goes to 1; unliking reverses this and sets alpha 0.3.
                            if(topic.liked){
                                topic.liked = false
                                topic.likes -= 1
                                binding.discussTopicLikes.text = topic.likes.toString()
                                binding.discussionTopicLikeBtn.alpha = 0.3F
                            }else{
                                topic.liked = true
                                topic.likes += 1
                                binding.discussTopicLikes.text = topic.likes.toString()
                                binding.discussionTopicLikeBtn.alpha = 1F
                            }
                        }

                    }
                    Resource.Status.ERROR -> {
                        Timber.d("ERROR")
                        uiHandler.post{
                            binding.discussionTopicLikeBtn.isEnabled = true
                        }
                        if(it.code == 401){
                            try {
                                mainActivity.runOnUiThread{
                                    Toast.makeText(mainActivity, R.string.SessionExpired,Toast.LENGTH_LONG).show()
                                }
                            }catch (e:Exception){
                                e.printStackTrace()
                            }

                            mainActivity.logoutAction()
                        }else{
                            // Errors other than 401 show a dialog with the server's status code
                            // appended to the message.
                            uiHandler.post {
                                RoundedMaterialDialogUtil.errorDialog(mainActivity,
                                    getString(R.string.ServerReturn_) + it.code)
                            }

                        }
                    }
                }
            }
        }else{
            // When offline, a topic-list fetch is posted and a toast reports offline mode; no like
            // request is made.
            handler.post { fetchTopicList() }
            Toast.makeText(context,R.string.DeviceInOfflineMode,Toast.LENGTH_LONG).show()
        }
    }
}

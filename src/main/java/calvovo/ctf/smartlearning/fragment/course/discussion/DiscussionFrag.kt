/*
 * Shows one discussion topic with its replies and handles the like, reply and show-more actions.
 * onCreateView wires the buttons and calls onRefresh, which posts getDiscussion; a successful
 * fetch replaces the held topic and rebuilds the topic header and reply list through setupUI. The
 * topic field and replyList are shared state: likeTopic toggles topic.liked and topic.likes in
 * place once the server accepts, and addReply copies replies from the topic into replyList, which
 * the adapter reads. Failed requests with code 1 are retried until the attempt count reaches five,
 * 500 offers retry or leaving, and 401 goes to the activity's logout check. Coming back from
 * writing a reply schedules a delayed refetch and scrolls back to the top.
 */
package calvovo.ctf.smartlearning.fragment.course.discussion

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.RepliesAdapter
import calvovo.ctf.smartlearning.data.Reply
import calvovo.ctf.smartlearning.data.Topic
import calvovo.ctf.smartlearning.databinding.DiscussionFragLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.networking.HTTP
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.KeyTools
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil
import calvovo.ctf.smartlearning.viewHolder.TopicViewHolder
import timber.log.Timber

class DiscussionFrag(topic: Topic) : RootFrag() {

    lateinit var binding : DiscussionFragLayoutBinding
    /**
     * Starts as the constructor's topic and is replaced by every non-null result of getDiscussion,
     * so likeTopic and the id-based calls always use the latest fetched copy.
     */
    var topic : Topic = topic
    lateinit var keyTools: KeyTools
    private var repliesAdapter: RepliesAdapter?=null
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private var replyList: MutableList<Reply> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keyTools = KeyTools.getInstance(contextNonNull)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment system attaches the returned root itself.
        binding = DiscussionFragLayoutBinding.inflate(inflater,container,false)

        binding.discussRefresh.setOnRefreshListener  {
            onRefresh()
        }

        binding.discussReplyBtn.setOnClickListener {

            openReply()

        }

        binding.discussShowMoreBtn.setOnClickListener {
            showMore()
        }
        // The topic, its replies and like state are fetched when the screen opens.
        onRefresh()

        return binding.root
    }


/**
 * errorCount counts attempts: a first call uses 1 and code 1 errors retry with 2, 3, 4, then 5,
 * where the toast is shown instead, so there are at most five tries. Retries started from the
 * dialogs begin again at 1.
 */
private fun getDiscussion(errorCount: Int = 1) {
    mainViewModel.getDiscussionTopic(topic.discussionId,topic.id)
        .observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING getDiscussion")
                    mainActivity.showLoading()

                }

                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS getDiscussion")
                    mainActivity.hideLoading()
                    // The swipe spinner is stopped on both success and error, since onRefresh may
                    // have been started by a pull.
                    binding.discussRefresh.isRefreshing = false

                    // A success without data is treated as a server fault; the dialog either
                    // retries from a fresh count or leaves the screen.
                    if(it.data!=null){
                        topic=it.data
                        setupUI()
                    }else{
                        RoundedMaterialDialogUtil.errorDialog(mainActivity,
                            getString(R.string.ServerReturnDataError),{
                            uiHandler.post {
                                getDiscussion()
                            }
                        },{
                            mainActivity.backPressed()
                        })
                    }

                }

                Resource.Status.ERROR -> {
                    Timber.d("ERROR getDiscussion")
                    mainActivity.hideLoading()
                    binding.discussRefresh.isRefreshing = false

                    when (it.code) {
                      1->{
                                if(errorCount<5){
                                    // The retry is posted rather than called directly, so it
                                    // starts after the current observer callback returns.
                                    handler.post{
                                        getDiscussion(errorCount+1)
                                    }
                                }else{
                                    mainActivity.showToast(it.errorMessage)
                                }
                            }

                        500 -> {
                            RoundedMaterialDialogUtil.connectionFail(mainActivity,
                                {
                                    handler.post{
                                        getDiscussion()
                                    }
                                },
                                {
                                    mainActivity.backPressed()
                                }
                            )
                        }

                        401 -> {
                            mainActivity.checkLogoutAction()
                        }
                        else -> mainActivity.showToast(it.errorMessage)
                    }
                }

            }

        }
}


    /**
     * action is the opposite of topic.liked as read when the posted block runs. The like button
     * stays disabled from LOADING until SUCCESS or ERROR, which blocks a second submission while
     * one is pending.
     */
    fun likeTopic(topicViewHolder: TopicViewHolder, errorCount: Int = 1) {
        handler.post {
            val binding=topicViewHolder.binding
            val action = !topic.liked
            mainViewModel.submitLikeDiscussionTopic(topic.discussionId, topic.id,action)
                .observe(viewLifecycleOwner) {
                    when (it.status) {
                        Resource.Status.LOADING -> {
                            Timber.d("LOADING likeTopic:$action")
                            binding.discussionTopicLikeBtn.isEnabled=false

                        }

                        Resource.Status.SUCCESS -> {
                            Timber.d("SUCCESS likeTopic")
                            binding.discussionTopicLikeBtn.isEnabled=true
                            Toast.makeText(
                                mainActivity,
                                getString(R.string.Done),
                                Toast.LENGTH_SHORT
                            ).show()
                            // The local state is flipped rather than refetched: liked false with 3
                            // likes becomes liked true with 4 likes, and the reverse takes it back
                            // to 3.
                            if(topic.liked){
                                topic.liked=false
                                topic.likes--
                                topicViewHolder.binding.discussTopicLikes.text=topic.likes.toString()
                                topicViewHolder.setLiked(false)
                            }
                            else{
                                topic.liked=true
                                topic.likes++
                                topicViewHolder.binding.discussTopicLikes.text=topic.likes.toString()
                                topicViewHolder.setLiked(true)
                            }

                        }

                        Resource.Status.ERROR -> {
                            Timber.d("ERROR likeTopic")
                            binding.discussionTopicLikeBtn.isEnabled=true
                            when (it.code) {

                                1 -> {
                                    // Uses the same five-attempt limit as getDiscussion, reusing
                                    // the same view holder on each retry.
                                    if (errorCount < 5) {
                                        uiHandler.post {
                                            likeTopic(topicViewHolder,errorCount + 1)
                                        }
                                    } else {
                                        mainActivity.showToast(it.errorMessage)
                                    }
                                }


                                500 -> {
                                    // The HTTP code is appended to the message text shown in the
                                    // dialog.
                                    RoundedMaterialDialogUtil.errorDialog(
                                        mainActivity,
                                        getString(R.string.ServerReturn) + it.code
                                    )

                                }

                                401 -> {
                                    mainActivity.checkLogoutAction()
                                }
                                else -> mainActivity.showToast(it.errorMessage)
                            }
                        }

                    }

                }
        }
    }


    /**
     * Posts a fetch with the default attempt count of 1.
     */
    override fun onRefresh() {
        uiHandler.post {
            Timber.d(" ")
            getDiscussion()
        }
    }

    private fun setupUI(){
        setupTopic()
        setupReply()
    }

    private fun setupReply() {
        // Clearing first makes every refetch restart the list from the first replies rather than
        // appending duplicates.
        replyList.clear()
        addReply()
    }

    // Appends up to five more replies from the topic to the shown list
    private fun addReply() {
        // Example: with 12 replies and 5 shown, indices 5 to 9 are added and currentAmount becomes
        // 10, so the button stays visible; with no replies the loop is skipped and the button is
        // hidden.
        var currentAmount = replyList.size
        val nonNullList = topic.repliesNonNull
        if(currentAmount<nonNullList.size){
        var i = currentAmount
        while (i < nonNullList.size && i - currentAmount < 5) {
            replyList.add(nonNullList[i])
            i++
        }
        currentAmount = i
        }

        // The button is hidden once every reply of the topic is in the list.
        if(currentAmount>=nonNullList.size){
                binding.discussShowMoreBtn.visibility=View.GONE
        }else{
            binding.discussShowMoreBtn.visibility=View.VISIBLE
        }



        updateRepliesAdapter()

    }

    private fun updateRepliesAdapter(){

            // The adapter is created once over replyList; later calls reassign the list and
            // request a full redraw.
            if(repliesAdapter==null){
                repliesAdapter= RepliesAdapter(this,replyList)
                binding.replyList.adapter=repliesAdapter
            }else{
                repliesAdapter?.replyList = replyList
                repliesAdapter?.notifyDataSetChanged()
            }



    }

    private fun showMore(){
        // Opening the full reply list needs a connection; offline only a toast is shown.
        if(NetworkUtil.isConnectedOrConnecting(mainActivity)){
            hideAll()
            // hideAll runs first, then the discussionMain container is replaced by ReplyFrag and
            // the transaction is put on the back stack, so pressing back returns here.
            parentFragmentManager.beginTransaction().addToBackStack(null)
                .replace(getChildFragID(),
                    ReplyFrag(topic), "openCourse Info").commit()
        }else{
            Toast.makeText(context,R.string.DeviceInOfflineMode,Toast.LENGTH_LONG).show()
        }
    }

    private fun setupTopic(){

        // A new TopicViewHolder is built over the frame on every setup, and bind is given this
        // fragment as well as the topic.
        val discussLayout=binding.discussTopicLayoutFrame
        val content=
            TopicViewHolder(discussLayout)
        content.bind(topic,this)

    }


    private fun openReply(){

        // The activity gets both ids and this fragment for the reply screen.
        mainActivity.openReply(topic.discussionId,topic.id,this)

    }

    override fun getTitle(): String {
        return topic.title
    }


    override fun getChildFragID(): Int {
        return R.id.discussionMain
    }

    override fun updateUI() {
        // Refetches after HTTP.intervalMillis instead of immediately.
        handler.postDelayed( {
                getDiscussion()

        }, HTTP.intervalMillis)

    }

    override fun setMainBox() {
        setMainBox(binding.discussRefresh)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops every pending callback on handler, including delayed refetches and posted retries,
        // so none runs after the view binding is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun backMode(): Int {
          return 2
    }

    fun replyReturnToDiscussion(){

        // The loading indicator shows at once, the fetch runs 1000 ms later, and the scroll to the
        // top happens right away.
        mainActivity.showLoading()
        handler.postDelayed( {
            getDiscussion()
        }, 1000)

        binding.discussScroll.fullScroll(View.FOCUS_UP)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if(resultCode==Activity.RESULT_OK){
            // Only an OK result for request code 702 triggers the delayed refetch and the scroll,
            // the same steps as replyReturnToDiscussion.
            if(requestCode==702){
                mainActivity.showLoading()
                handler.postDelayed( {
                    getDiscussion()
                }, 1000)

                binding.discussScroll.fullScroll(View.FOCUS_UP)
            }
        }

    }
}

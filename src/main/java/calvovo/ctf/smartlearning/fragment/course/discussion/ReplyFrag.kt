/*
 * Shows the replies of one discussion topic as a vertically scrolling list that loads one page at
 * a time. Loads start at view creation, at the end of scrolling and on pull-to-refresh, and each
 * is posted to uiHandler so it runs getReplies. getReplies asks mainViewModel for the current page
 * and advances the counter at once. On success it appends the page's replies to replyList and
 * posts updateAdapter. Refresh resets the counter and clears the list so loading restarts from
 * page 1.
 */
package calvovo.ctf.smartlearning.fragment.course.discussion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.RepliesAdapter
import calvovo.ctf.smartlearning.data.Pagination
import calvovo.ctf.smartlearning.data.Reply
import calvovo.ctf.smartlearning.data.Topic
import calvovo.ctf.smartlearning.databinding.ReplyFragLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.listener.EndlessRecyclerViewScrollListener
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil
import timber.log.Timber

class ReplyFrag(var topic: Topic) : RootFrag() {

    lateinit var binding: ReplyFragLayoutBinding

    private var repliesAdapter: RepliesAdapter? = null

    private val replyList = ArrayList<Reply>()

    /**
     * Next page to request, starting at 1; getReplies reads it and increments it in one step.
     */
    private var page = 1

    override fun getChildFragID(): Int {
        // This is not actually childFrag but topic reply fragment
        return 0
    }

    override fun getTitle(): String {
        return topic.title
    }

    override fun setMainBox() {
        mainBox = binding.root
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = ReplyFragLayoutBinding.inflate(inflater, container, false)

        // Setup RecyclerView
        val replyLayoutManager = LinearLayoutManager(contextNonNull)
        replyLayoutManager.orientation = RecyclerView.VERTICAL

        binding.replyList.layoutManager = replyLayoutManager
        binding.replyList.addOnScrollListener(object : EndlessRecyclerViewScrollListener(
                replyLayoutManager
        ) {
            // The listener's own page argument is ignored; the fragment's page counter decides
            // which page is fetched.
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                uiHandler.post {
                    getReplies()
                }
            }

        })
        binding.replyRefresh.setOnRefreshListener {
            // Clearing and redrawing before the fetch makes the old rows disappear before page 1
            // arrives, so they are not kept with the new results.
            page = 1
            replyList.clear()
            updateAdapter()
            uiHandler.post {
                getReplies()
            }
        }

        uiHandler.post {
            getReplies()
        }
        return binding.root
    }

    private fun getReplies() {
        // Clears the swipe-refresh spinner at the start of every fetch; progress is shown through
        // showLoading once the LOADING status arrives.
        mainActivity.runOnUiThread { binding.replyRefresh.isRefreshing = false }
        // Post-increment: with page = 1 this requests page 1 and leaves page at 2, so the next
        // scroll load asks for page 2.
        val requestedPage = page++
        val response = mainViewModel.getDiscussionTopicReplies(
                topic.discussionId,
                topic.id,
                requestedPage
        )
        // Each call observes a new response, tied to the view's lifecycle so the observer stops
        // when the view is destroyed.
        response.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING")
                    mainActivity.showLoading()
                }
                Resource.Status.ERROR -> {
                    Timber.d("ERROR")
                    mainActivity.hideLoading()
                    // A 401 shows a session-expired toast and then logs out.
                    if (it.code == 401) {
                        try {
                            mainActivity.runOnUiThread {
                                Toast.makeText(
                                        mainActivity,
                                        R.string.SessionExpired,
                                        Toast.LENGTH_LONG
                                )
                                        .show()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        mainActivity.logoutAction()
                    } else {
                        mainActivity.runOnUiThread {
                            RoundedMaterialDialogUtil.connectionFail(mainActivity, {
                                // Rewinds the counter so the retry asks for the same failed page;
                                // getReplies then advances it again.
                                page = requestedPage
                                uiHandler.post {
                                    getReplies()
                                }
                            }, {
                                mainActivity.backPressed()
                            })
                        }
                    }
                }
                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS")
                    mainActivity.hideLoading()
                    val paginate = it.data!! as Pagination
                    // Appends rather than replaces, so replyList grows by one page per successful
                    // load.
                    replyList.addAll(paginate.data)
                    uiHandler.post {
                        setupUI()
                    }
                }
            }
        }
    }

    override fun updateUI() {
    }

    private fun setupUI() {
        updateAdapter()
    }

    private fun updateAdapter() {
        // The first call creates the adapter over replyList; later calls hand it the same list and
        // redraw every row.
        if (repliesAdapter == null) {
            repliesAdapter =
                    RepliesAdapter(this@ReplyFrag, replyList)
            binding.replyList.adapter = repliesAdapter
        } else {
            repliesAdapter?.replyList = replyList
            repliesAdapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending posted getReplies and setupUI calls so none runs after the view is torn
        // down.
        uiHandler.removeCallbacksAndMessages(null)
    }

    override fun backMode(): Int {
        return 0
    }
}

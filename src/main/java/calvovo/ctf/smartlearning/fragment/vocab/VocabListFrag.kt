/*
 * Shows vocabulary entries in a searchable list that can be narrowed to bookmarked entries.
 * Entries load through mainViewModel LiveData. For paper 0, the server's last-update date is first
 * compared with a cached date, and the cached list in SharedPreference is reused unless the server
 * is newer. The full set sits in vocabs, and filter() rebuilds displayList from it on every
 * updateUI. The adapter reads displayList and the bookmark ids directly. Adding or removing a
 * bookmark changes the id list only after the request succeeds, and then calls updateUI, which
 * rebinds the rows.
 */
package calvovo.ctf.smartlearning.fragment.vocab

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.Vocab
import calvovo.ctf.smartlearning.databinding.VocabItemLayoutBinding
import calvovo.ctf.smartlearning.databinding.VocabListLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.util.LocaleHelper
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.SharedPreference
import java.util.Date
import timber.log.Timber

/**
 * List page for one paper's vocabulary, or for the general list when paper is 0; the RootFrag
 * hooks at the end supply its title, containers and back behaviour.
 */
class VocabListFrag : RootFrag {

    lateinit var binding: VocabListLayoutBinding

    /**
     * Every entry loaded from the server or the cache; the search and bookmark filters never
     * change it, they only rebuild displayList.
     */
    private var vocabs: MutableList<Vocab> = mutableListOf()
    /**
     * Entries the adapter shows; filter() clears and refills it on each updateUI, so it always
     * derives from vocabs.
     */
    private val displayList: MutableList<Vocab> = mutableListOf()
    /**
     * Ids of bookmarked entries, replaced by the bookmark fetch and changed one at a time by
     * successful add and delete calls.
     */
    private val bookmark: MutableList<Int> = mutableListOf()
    private var bookmarkToggle = false
    private var adapter: VocabsListAdapter? = null
    /**
     * Set once getVocabs has started; from then on an empty vocabs shows the empty message in
     * updateUI instead of starting another fetch.
     */
    private var tryAgain = false
    /**
     * Stays -1 when the no-argument constructor is used; -1 is not 0 and not in 1..5, so it loads
     * the general list without caching it.
     */
    private var paper = -1

    constructor(paper: Int){
        this.paper = paper
        Timber.d("paper:$paper")
    }
    constructor()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The system re-creates this page with the no-argument constructor; the paper comes back
        // from the saved state.
        savedInstanceState?.let { paper = it.getInt("paper", paper) }
        binding = VocabListLayoutBinding.inflate(inflater, container, false)

        // Clearing the search text fires afterTextChanged, which already runs updateUI, and
        // refresh runs it again; neither reloads from the network once a fetch has started.
        binding.vocabRefreshBtn.setOnClickListener {
            binding.vocabSearchText.editableText.clear()
            mainActivity.hideKeyboard()
            refresh()
        }


        binding.vocabBookmarkBtn.setOnClickListener {
            switchFilterBookmark()
        }

        binding.vocabSearchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(char: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(char: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Every edit re-filters the whole vocabs list, so the results follow each keystroke.
            override fun afterTextChanged(p0: Editable?) {
                updateUI()
            }
        })

        // A failure while handling enter returns false, so the key is not consumed.
        binding.vocabSearchText.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            // If the event is a key-down event on the "enter" button
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                try {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        // Perform action on key press
                        Timber.d("KEYCODE_ENTER")
                        mainActivity.hideKeyboard()
                        updateUI()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@OnKeyListener false
                }
            }
            // Only enter is consumed; other keys, such as delete and back, keep their default.
            keyCode == KeyEvent.KEYCODE_ENTER
        })

        // Bookmarks load on their own request beside the vocab request; either may answer first,
        // and each ends in updateUI, so the rows are correct after both.
        getVocabsBookmarkList()

        if(paper!=0){
            getVocabs()

        }else{
            //Check the vocabs list
            if (SharedPreference.getVocabsUpdateDate(mainActivity)!=null
                && SharedPreference.getVocabsList(mainActivity)!=null
                ) {
                Timber.d("!(VocabsUpdateDate || getVocabsList ==null)")
                getVocabsLastUpdateDate()
            } else {
                Timber.d("VocabsUpdateDate || getVocabsList ==null")
                getVocabs()
            }
        }
        return binding.root
    }

    /**
     * errorCount counts the attempts made so far; it starts at 1 and grows by one with each retry
     * posted for error code 1.
     */
    private fun getVocabs(errorCount: Int = 1) {

        Timber.d("getVocabs paper:$paper")
        // Papers 1 to 5 request their own list; any other value, including 0 and the default -1,
        // requests the general one.
        val data = if (paper in 1..5) {

            mainViewModel.getVocabs(paper)
        } else {
            mainViewModel.getVocabs()
        }
        tryAgain = true
        // Each call observes a fresh LiveData bound to the view lifecycle, so its observer is
        // dropped when the view is destroyed.
        data.observe(viewLifecycleOwner, Observer { it ->

            when (it.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: getVocabs")
                }
                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: getVocabs")
                    try {
                        val data = it.data as List<Vocab>?
                        if (data != null) {
                            vocabs.clear()
                            vocabs.addAll(data)
                            // Only the general list is cached, with the current time formatted by
                            // the application's sdf; getVocabsLastUpdateDate later compares this
                            // stamp with the server's date.
                            if(paper == 0){
                                SharedPreference.setVocabsList(data, mainActivity)
                                SharedPreference.setVocabsUpdateDate(
                                    ITrainApplication.instance.sdf.format(Date()),
                                    mainActivity
                                )
                            }
                            displayList.clear()
                            displayList.addAll(data)
                            // updateUI is posted so that it runs after this observer callback has
                            // returned.
                            uiHandler.post {
                                updateUI()
                            }
                        } else {
                            Timber.d("vocabs:$data")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Resource.Status.ERROR -> {
                    Timber.d("Error: getVocabs %s", it.code)

                    // 401 is handed to the logout check, code 1 is retried, and any other code
                    // shows its message at once. With errorCount starting at 1, failures 1 to 4
                    // each post a new attempt and the fifth shows the toast, so at most five
                    // requests are made.
                    when (it.code) {
                        401 -> mainActivity.checkLogoutAction()
                        1 -> {
                            // Retry up to five times before showing the error
                            if (errorCount >= 5){
                                mainActivity.showToast(it.errorMessage)
                            }else{
                                uiHandler.post { getVocabs(errorCount + 1) }
                            }
                        }
                        else -> {
                            mainActivity.showToast(it.errorMessage)
                        }
                    }

                }
            }
        })
    }

    private fun getVocabsBookmarkList(){
        val data = mainViewModel.getVocabsBookmark()
        data.observe(viewLifecycleOwner, Observer { it ->

            when (it.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: getVocabsBookmark")
                }
                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: getVocabsBookmark")
                    try {
                        val data = it.data as List<Vocab>?

                        if (data != null) {
                            // The ids are collected first and then replace the whole list, which
                            // is also persisted; an error leaves the previous ids in place.
                            val temp = mutableListOf<Int>()
                            for (vocab in data) {
                                temp.add(vocab.id)
                            }
                            bookmark.clear()
                            bookmark.addAll(temp)
                            SharedPreference.setVocabsBookmarks(bookmark, mainActivity)
                            uiHandler.post { updateUI() }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Resource.Status.ERROR -> {
                    Timber.d("Error: getVocabsBookmark %s", it.code)
                }
            }
        })
    }

    private fun getVocabsLastUpdateDate(){
        val data = mainViewModel.getVocabsLastUpdateDate()
        data.observe(viewLifecycleOwner, Observer { it ->
            when (it.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: getVocabsLast")
                }
                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: getVocabsLast")
                    try {
                        // A null body throws here; the catch below then falls back to a full
                        // fetch.
                        val data = it.data!! as String

                        // Every double quote is removed from the server value before it is parsed,
                        // because it may arrive as a quoted JSON string.
                        val dataFromServer =
                            ITrainApplication.instance.getDateByJsonStringNonNull(data.replace("\"", ""))
                        val localDate = ITrainApplication.instance.getDateByJsonString(
                            SharedPreference.getVocabsUpdateDate(
                                mainActivity
                            )!!
                        )

                        // A fetch happens only when the server date is strictly later; an equal
                        // date keeps the cached list.
                        if (dataFromServer.after(localDate)) {
                            //Data on Sever is latest then app.
                            getVocabs()
                        } else {
                            //Data on Sever is old than app.
                            vocabs = SharedPreference.getVocabsList(mainActivity)?.toMutableList() ?: mutableListOf()
                            displayList.clear()
                            displayList.addAll(vocabs)
                            uiHandler.post {
                                updateUI()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        //Error with change the data,and then loading on sever data.
                        getVocabs()
                    }
                }
                Resource.Status.ERROR -> {
                    Timber.d("Error: getVocabsLast %s", it.code)
                    getVocabs()
                }
            }
        })
    }

    /**
     * The id is removed only on success; an error still runs updateUI so that the row swaps its
     * loading view back for the icon.
     */
    fun deleteBookmark(bookmarkID: Int) {
        val data = mainViewModel.deleteVocabsBookmark(bookmarkID)
        data.observe(viewLifecycleOwner, Observer { it ->

            when (it.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: deleteVocabsBookmark")
                }
                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: deleteVocabsBookmark")

                    if (bookmark.contains(bookmarkID)) {
                        bookmark.remove(bookmarkID)
                        uiHandler.post {
                            updateUI()
                        }
                    }
                }
                Resource.Status.ERROR -> {
                    Timber.d("Error: deleteVocabsBookmark %s", it.code)
                    uiHandler.post { updateUI() }
                }
            }
        })
    }

    fun addVocabsBookmark(bookmarkID: Int) {
        try {
            // Both network paths below feed this callback, so state changes and UI refreshes are
            // the same whichever path is used.
            val callback: (Resource<String>) -> Unit = { it ->

                when (it.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING: addVocabsBookmark")
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS: addVocabsBookmark")
                        if (!bookmark.contains(bookmarkID)) {
                            bookmark.add(bookmarkID)
                            uiHandler.post {
                                updateUI()
                            }

                        }
                    }
                    Resource.Status.ERROR -> {
                        Timber.d("Error: addVocabsBookmark %s", it.code)
                        uiHandler.post { updateUI() }
                    }
                }

            }

            // getUseOldNetworkFunction decides whether the bookmark request goes straight through
            // APIService with the activity's header and empty body, or through mainViewModel's
            // LiveData.
            if (mainActivity.getUseOldNetworkFunction()) {
                val resCall = APIService.get().AddVocabsBookmark(
                    mainActivity.getSecureHeader(),
                    bookmarkID,
                    mainActivity.convertEmpty()
                )
                mainActivity.getOldResponseCode(resCall, callback)
            } else {
                val data = mainViewModel.addVocabsBookmark(bookmarkID)
                data.observe(viewLifecycleOwner, Observer { it ->
                    callback(it)
                })

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun switchFilterBookmark() {
        // The toggle is flipped before updateUI so that filter() reads the new state, and the icon
        // is then set to match it.
        bookmarkToggle = !bookmarkToggle
        updateUI()
        setupBookmarkIcon(bookmarkToggle)
    }

    private fun setupBookmarkIcon(value: Boolean) {
        if (value) {
            binding.bookmarkIconOn.visibility = View.VISIBLE
            binding.bookmarkIconOff.visibility = View.GONE
        } else {
            binding.bookmarkIconOn.visibility = View.GONE
            binding.bookmarkIconOff.visibility = View.VISIBLE
        }
    }

    /**
     * A trimmed empty query, such as "   ", counts as no query. Matching uses plain
     * String.contains, which is case-sensitive, across the English, simplified and traditional
     * words and explanations. For example, "app" with the bookmark filter on keeps an entry whose
     * wordEn is "apple" only if its id is in bookmark.
     */
    private fun filter() {
        val filterText = binding.vocabSearchText.editableText.toString().trim()
        displayList.clear()

        if (filterText.isEmpty()) {
            if (bookmarkToggle) {
                for (vocab in vocabs) {
                    checkIsBookmark(vocab)
                }
            } else {
                displayList.addAll(vocabs)
            }
        } else {

            for (vocab in vocabs) {
                //Filter
                if (vocab.explanationEn.contains(filterText) ||
                    vocab.explanationZhCn.contains(filterText) ||
                    vocab.explanationZhHk.contains(filterText) ||
                    vocab.wordEn.contains(filterText) ||
                    vocab.wordZhCn.contains(filterText) ||
                    vocab.wordZhHk.contains(filterText)
                ) {
                    checkIsBookmark(vocab)
                }
            }
        }
    }

    /**
     * With the bookmark filter on, the entry is added once for each matching id in bookmark; with
     * it off, the entry is always added.
     */
    private fun checkIsBookmark(vocab: Vocab) {
        if (bookmarkToggle) {
            for (Mark in bookmark) {
                if (Mark == vocab.id) {
                    displayList.add(vocab)
                }
            }
        } else {
            displayList.add(vocab)
        }
    }

    /**
     * Public entry used by the refresh button; it re-runs updateUI rather than reloading the data.
     */
    fun refresh() {
        Timber.d("refresh")
        updateUI()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same "paper" key that onCreateView reads back when the page is
        // re-created.
        outState.putInt("paper", paper)
    }

    override fun updateUI() {
        try {
            // While vocabs is empty, a first call starts getVocabs and later calls show the empty
            // message; the list views become visible again once data arrives.
            if (vocabs.size == 0) {
                Timber.d("tryAgain:$tryAgain")
                if(tryAgain){
                    binding.emptyResultText.visibility = View.VISIBLE
                    binding.vocabRecyclerView.visibility = View.GONE
                }else{
                    getVocabs()
                }
            } else {
                filter()
                updateVocabsListAdapter()
                binding.emptyResultText.visibility = View.GONE
                binding.vocabRecyclerView.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateVocabsListAdapter() {

        // The adapter, layout manager and divider are set up only once; later calls only notify
        // the change, so dividers are not added twice.
        if (adapter == null) {
            adapter = VocabsListAdapter()

            val layoutManager = LinearLayoutManager(activity)
            // LinearLayoutManager defaults to vertical, so the divider built from its orientation
            // matches the VERTICAL value set on the next line.
            val colorLine = DividerItemDecoration(
                binding.vocabRecyclerView.context,
                layoutManager.orientation
            )
            layoutManager.orientation = RecyclerView.VERTICAL

            binding.vocabRecyclerView.addItemDecoration(colorLine)
            binding.vocabRecyclerView.layoutManager = layoutManager
            binding.vocabRecyclerView.adapter = adapter
        }

        Timber.d("vocabs size:%s", vocabs.size)
        Timber.d("displayList size:%s", displayList.size)
        adapter?.notifyDataSetChanged()

    }


    inner class VocabsListAdapter :
        RecyclerView.Adapter<VocabsListAdapter.VocabViewHolder>() {

        inner class VocabViewHolder(var binding: VocabItemLayoutBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(vocab: Vocab) {
                val language = LocaleHelper.getLanguage(mainActivity)

                when {
                    // "cn" is checked before "zh", so a value like "zh-cn" shows the simplified
                    // fields, "zh-hk" shows the traditional ones, and anything else shows English.
                    language.contains("cn") -> {
                        binding.vocabTitleText.text = vocab.wordZhCn
                        binding.vocabContentText.text = vocab.explanationZhCn
                    }
                    language.contains("zh") -> {
                        binding.vocabTitleText.text = vocab.wordZhHk
                        binding.vocabContentText.text = vocab.explanationZhHk
                    }
                    else -> {
                        binding.vocabTitleText.text = vocab.wordEn
                        binding.vocabContentText.text = vocab.explanationEn
                    }
                }
                //Set the bookmark icon
                var checkMark = false
                // Linear search over the bookmark ids on every bind; the first match ends the
                // search.
                for (Mark in bookmark) {
                    if (vocab.id == Mark) {
                        checkMark = true
                        break
                    }
                }

                if (checkMark) {
                    binding.vocabBookmarkInc.setImageResource(R.drawable.bookmarked)
                    // The icon is swapped for the loading view until the add or delete answers
                    // and calls updateUI, which rebinds the row.
                    binding.vocabBookmarkInc.setOnClickListener {

                        binding.vocabBookmarkLoad.visibility = View.VISIBLE
                        binding.vocabBookmarkInc.visibility = View.GONE
                        deleteBookmark(vocab.id)
                    }
                } else {
                    binding.vocabBookmarkInc.setImageResource(R.drawable.bookmark)
                    binding.vocabBookmarkInc.setOnClickListener {

                        binding.vocabBookmarkLoad.visibility = View.VISIBLE
                        binding.vocabBookmarkInc.visibility = View.GONE
                        addVocabsBookmark(vocab.id)
                    }
                }
                // Holders are recycled and a clicked row may still be showing its loading view, so
                // every bind restores the icon and hides the loader.
                binding.vocabBookmarkInc.visibility = View.VISIBLE
                binding.vocabBookmarkLoad.visibility = View.GONE

            }
        }

        /**
         * Reads displayList at bind time, so positions are valid only for the list as last rebuilt
         * by filter() and announced by notifyDataSetChanged.
         */
        fun getItem(pos: Int): Vocab {
            return displayList[pos]
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): VocabViewHolder {
            // Uses the fragment's layoutInflater with attachToParent false, since the RecyclerView
            // attaches the row itself.
            val binding = VocabItemLayoutBinding.inflate(layoutInflater, parent, false)
            return VocabViewHolder(binding)
        }

        override fun onBindViewHolder(holder: VocabViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        override fun getItemCount(): Int {
            return displayList.size
        }

    }

    override fun getTitle(): String = getString(R.string.vocab)
    /**
     * Passes this layout's fragMain view to the RootFrag overload that takes a view.
     */
    override fun setMainBox() {
        setMainBox(binding.fragMain)
    }

    override fun backMode(): Int = 2
    /**
     * Child pages of this screen are placed in the fragChild view of this layout.
     */
    override fun getChildFragID(): Int = R.id.fragChild

}

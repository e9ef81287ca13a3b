/*
 * Lists a lesson's attachments as checkable rows and hands the checked ones back to the owning
 * LessonInfoFrag. onCreateView copies the attachments into items and builds one AttachViewHolder
 * row per attachment. The download button then walks the rows by position and maps each checked
 * row to the entry in items at the same index. The screen pops itself off the back stack before it
 * calls selectedDownload.
 */
package calvovo.ctf.smartlearning.fragment.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.data.Attachment
import calvovo.ctf.smartlearning.data.Lesson
import calvovo.ctf.smartlearning.databinding.OfflineDownloadFragLayoutBinding
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.LocaleHelper
import calvovo.ctf.smartlearning.viewHolder.AttachViewHolder

class OfflineDownloadFrag (val frag: LessonInfoFrag, var lesson: Lesson) : Fragment() {

    lateinit var binding: OfflineDownloadFragLayoutBinding
    /**
     * This is read from frag when the fragment is constructed, so frag.mainActivity must already
     * be set at that point.
     */
    private val mainActivity = frag.mainActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.onCreate(mainActivity)
    }
    
    private var items: List<Attachment> = ArrayList()


    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OfflineDownloadFragLayoutBinding.inflate(inflater,container,false)

        // items and the rows built in updateItem both come from lesson.attachmentsNonNull in the
        // same order, which startOfflineDownload relies on when it picks items by row index.
        items = lesson.attachmentsNonNull

        binding.offlineBackBtn.setOnClickListener {  close() }
        binding.offlineDlBtn.setOnClickListener { startOfflineDownload() }

        setupUI()
        return binding.root
    }

    private fun setupUI() {
        try {
            updateItem()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun close() = parentFragmentManager.popBackStack()


    private fun updateItem() {
        binding.offlineItemList.removeAllViews()
        lesson.attachmentsNonNull.forEach { att ->
            att.lessonId = lesson.id
            att.courseId = lesson.courseId

            binding.offlineItemList.addView(AttachViewHolder.make(att, frag, true))
        }
    }

    private fun startOfflineDownload() {
        try {
            mainActivity.showLoading()

            val dlItem = ArrayList<Attachment>()

            // When offline the loop is skipped, so dlItem stays empty and selectedDownload is
            // still called, with an empty list.
            if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {

                // Collect the attachments whose rows are checked in the list
                val count = binding.offlineItemList.childCount
                for (i in 0 until count) {
                    val v = binding.offlineItemList.getChildAt(i)
                    if (AttachViewHolder.isChecked(v)) {
                        dlItem.add(items[i])
                    }
                }

            }

            mainActivity.hideLoading()
            close()
            frag.selectedDownload(dlItem)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(mainActivity,mainActivity.getString(R.string.FileDownloadFail),Toast.LENGTH_LONG).show()
        }
    }



}

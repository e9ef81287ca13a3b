/*
 * Lists cached courses and lessons taken from the fragment's itemList, which it reads on every
 * count and bind rather than keeping its own copy. Each row shows a title, the size of the
 * matching folder under the app's files directory and a remove button. Removing asks for
 * confirmation, deletes the folder, then asks the fragment to drop the item, so the fragment owns
 * the list update.
 */
package calvovo.ctf.smartlearning.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.CacheCourseLessonItem
import calvovo.ctf.smartlearning.databinding.ManagerItemBinding
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.fragment.CacheManagerFrag
import calvovo.ctf.smartlearning.util.FileUtil

import java.io.File

class ManagerItemAdapter(private val frag: CacheManagerFrag) : RecyclerView.Adapter<ManagerItemAdapter.ManagerItemHolder>() {
    private val mainActivity: PRUMainActivity = frag.mainActivity
    private val layoutInflater: LayoutInflater = frag.layoutInflater

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManagerItemHolder {
        val binding = ManagerItemBinding.inflate(layoutInflater, parent, false)
        return ManagerItemHolder(binding)
    }

    override fun onBindViewHolder(holder: ManagerItemHolder, position: Int) {
        holder.bind(frag.itemList[position])
    }

    override fun getItemCount(): Int {
        return frag.itemList.size
    }

    inner class ManagerItemHolder(private val binding: ManagerItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
        // mode 1: course entry, mode 2: lesson entry
        fun bind(value: CacheCourseLessonItem) {
            // Any other mode leaves the name, the indicator and the row click listener as the
            // holder's previous binding set them.
            when (value.mode) {
                1 -> {
                    binding.managerItemName.text = value.course?.title
                    binding.managerItemExpandIndicator.visibility = View.GONE
                    binding.root.setOnClickListener {
                        frag.courseChildOnClick(value)
                    }
                }
                2 -> {
                    binding.managerItemName.text = value.lesson?.title
                    binding.managerItemExpandIndicator.visibility = View.VISIBLE
                    binding.root.setOnClickListener {
                        frag.lessonChildOnClick(value)
                    }
                }
            }

            // Nothing is deleted unless the positive button is chosen; cancelling leaves the
            // folder and the list untouched.
            binding.managerItemRemoveBtn.setOnClickListener {
                RoundedMaterialDialog.Builder(mainActivity)
                        .content(R.string.DoYouWantToClearAllCache)
                        .positiveText(R.string.Confirm)
                        .negativeText(R.string.cancel)
                        .onPositive {
                            this.removeFolder(value)
                        }
                        .show("DoYouWantToClearAllCache")
            }

            // The size is recomputed from disk on every bind, including when a recycled holder
            // scrolls back into view.
            binding.managerItemSize.text = getFolderSize(value)
        }

        /**
         * Folders nest lessons inside their course: course 12 maps to filesDir/12, and lesson 3 of
         * course 12 maps to filesDir/12/3. The matching course or lesson must be non-null or the
         * !! throws; any other mode yields an empty string.
         */
        private fun getFolderSize(item: CacheCourseLessonItem) : String {
            val filesDir = mainActivity.filesDir
            val result = when(item.mode){
                1 -> {
                    val f = File(filesDir,item.course!!.id.toString())
                    FileUtil.humanReadableByteCount(FileUtil.dirSize(f),true)
                }
                2 -> {
                    val f = File(File(filesDir,item.lesson!!.courseId.toString()),item.lesson!!.id.toString())
                    FileUtil.humanReadableByteCount(FileUtil.dirSize(f),true)
                }
                else -> ""
            }
            return result
        }

        fun removeFolder(item : CacheCourseLessonItem) {

            val filesDir = mainActivity.filesDir

            when(item.mode){
                1 -> {
                    // Deleting a course folder also removes the lesson folders nested inside it.
                    val f = File(filesDir,item.course!!.id.toString())
                    FileUtil.deleteFolder(f)
                }
                2 -> {
                    val f = File(File(filesDir,item.lesson!!.courseId.toString()),item.lesson!!.id.toString())
                    FileUtil.deleteFolder(f)
                }
                else -> {}
            }

            // Runs after the deletion, and also for an unknown mode where no folder was deleted.
            frag.removeCacheCourseLessonItem(item)
        }
    }
}

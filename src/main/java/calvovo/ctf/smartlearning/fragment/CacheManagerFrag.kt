/*
 * Lists cached course material found in the app's private files directory and lets the user open
 * an entry or delete all of it. Each numeric directory is a course, and each numeric subdirectory
 * is one of its lessons. A lesson is listed only when one of its files is named like one of its
 * attachments. setupItemList rebuilds the flat, sorted itemList and then refreshes the recycler
 * adapter on the UI thread. cleanAll deletes the directories, posts a rebuild and clears Glide's
 * caches.
 */
package calvovo.ctf.smartlearning.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.adapter.ManagerItemAdapter
import calvovo.ctf.smartlearning.data.CacheCourseLessonItem
import calvovo.ctf.smartlearning.databinding.CacheManagerFragLayoutBinding
import calvovo.ctf.smartlearning.dialog.RoundedMaterialDialog
import calvovo.ctf.smartlearning.networking.GlideApp
import calvovo.ctf.smartlearning.util.FileUtil
import calvovo.ctf.smartlearning.util.SharedPreference
import timber.log.Timber

class CacheManagerFrag : Fragment() {

    lateinit var mainActivity: PRUMainActivity

    private lateinit var binding: CacheManagerFragLayoutBinding

    private var managerItemAdapter: ManagerItemAdapter? = null

    /**
     * Rebuilt from scratch by setupItemList and shrunk by removeCacheCourseLessonItem.
     */
    var itemList: MutableList<CacheCourseLessonItem> = mutableListOf()

    private lateinit var handler: Handler

    private fun setupItemList() {
        itemList.clear()

        // courseIndex goes up for every non-empty directory, even one whose course is not stored,
        // so indices can skip numbers. lessonIndex restarts at 0 for each course.
        var courseIndex = 0
        var lessonIndex = 0
        mainActivity.filesDir.listFiles()?.forEach { file ->
            try {
                if (file.isDirectory && (file.listFiles()?.size ?: 0) > 0) {
                    courseIndex++
                    lessonIndex = 0
                    // A non-numeric directory name throws here and is caught below, skipping that
                    // directory.
                    val courseId = file.name.toInt()
                    Timber.d("setupItemList new course:%s, CI:%s, LI:%s", courseId, courseIndex, lessonIndex)
                    // Returns from this directory's iteration only, so unknown courses are
                    // skipped.
                    val course = SharedPreference.getCourse(courseId, mainActivity) ?: return@forEach
                    val item = CacheCourseLessonItem(course, courseIndex, lessonIndex)
                    file.listFiles()?.forEach { childFile ->
                        if (childFile.isDirectory && (childFile.listFiles()?.size ?: 0) > 0) {
                            // A non-numeric lesson folder throws out to the outer catch, dropping
                            // the remaining lessons of this course.
                            val lessonId = childFile.name.toInt()
                            // This return goes to the nearest forEach, so it skips only this
                            // lesson folder.
                            val lesson = SharedPreference.getLesson(lessonId, mainActivity) ?: return@forEach

                            // A lesson counts as cached when any of its files matches one of its attachments
                            var isExistFile = false
                            childFile.listFiles()?.forEach { itemFile ->
                                lesson.attachmentsNonNull.forEach {
                                    if (it.name == itemFile.name) {
                                        isExistFile = true
                                    }
                                    if (isExistFile) return@forEach
                                }
                            }

                            if (isExistFile) {
                                lessonIndex++
                                Timber.d("setupItemList new lesson:%s, CI:%s, LI:%s", lessonId, courseIndex, lessonIndex)
                                val childItem = CacheCourseLessonItem(lesson, courseIndex, lessonIndex)
                                itemList.add(childItem)
                            }
                        }
                    }
                    // The course header gets lessonIndex 0 and is added only when at least one
                    // lesson matched. Example: a header (2,0) with lessons (2,1) and (2,2) sorts
                    // as header, then lessons.
                    if (lessonIndex > 0) {
                        itemList.add(item)
                        item.expanded = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Orders by course first, then by position inside the course, so each header comes before
        // its lessons.
        itemList.sortWith(Comparator { item1, item2 ->
            when {
                item1.courseIndex != item2.courseIndex -> item1.courseIndex.compareTo(item2.courseIndex)
                else -> item1.lessonIndex.compareTo(item2.lessonIndex)
            }
        })

        // This path runs from onCreateView and from a handler post. runOnUiThread makes sure the
        // adapter is touched on the main thread.
        mainActivity.runOnUiThread {
            updateManagerItemAdapter()
        }
    }

    /**
     * The fragment is closed before the activity navigates to the course. The lesson handler below
     * does the same.
     */
    fun courseChildOnClick(item: CacheCourseLessonItem) {
        item.course?.let {
            close()
            mainActivity.forceOpenCourse(it.id)
        }
    }

    fun lessonChildOnClick(item: CacheCourseLessonItem) {
        item.lesson?.let {
            close()
            mainActivity.forceOpenLesson(it.id)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The host must be a PRUMainActivity, otherwise this cast throws.
        mainActivity = requireActivity() as PRUMainActivity
        handler = Handler(Looper.getMainLooper())

        binding = CacheManagerFragLayoutBinding.inflate(inflater, container, false)

        binding.managerBackBtn.setOnClickListener {
            close()
        }

        binding.managerClearAll.setOnClickListener {
            clearAllOnClick()
        }
        // The binding is already inflated at this point, so the adapter can be attached to the
        // recycler view.
        setupItemList()

        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateManagerItemAdapter() {
        // The first call creates the adapter and attaches it. Later calls only notify it that the
        // data changed.
        managerItemAdapter.let {
            if (it == null) {
                managerItemAdapter = ManagerItemAdapter(this)
                binding.managerRecyclerView.adapter = managerItemAdapter
            } else {
                it.notifyDataSetChanged()
            }
        }
    }

    /**
     * Removes the first entry equal to item, then refreshes the list.
     */
    fun removeCacheCourseLessonItem(item: CacheCourseLessonItem) {
        itemList.remove(item)
        updateManagerItemAdapter()
    }

    fun close() {
        // Closing pops the parent manager's back stack.
        parentFragmentManager.popBackStack()
    }

    private fun clearAllOnClick() {
        RoundedMaterialDialog.Builder(mainActivity)
            .content(R.string.DoYouWantToClearAllCache)
            .positiveText(R.string.Confirm)
            .negativeText(R.string.cancel)
            .onPositive {
                cleanAll()
            }
            .show("clearAllCache")
    }

    private fun cleanAll() {
        try {
            // Only directories are deleted. Plain files in filesDir are kept.
            mainActivity.filesDir.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    FileUtil.deleteFolder(file)
                }
            }
            // The rebuild is posted to the main looper, so it runs after the deletion above has
            // finished.
            handler.post {
                setupItemList()
            }
            // Glide's memory cache is cleared right away. Clearing the disk cache is handed to the
            // activity's handler.
            GlideApp.get(mainActivity).clearMemory()
            mainActivity.handler.post {
                Timber.d("handler")
                GlideApp.get(mainActivity).clearDiskCache()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

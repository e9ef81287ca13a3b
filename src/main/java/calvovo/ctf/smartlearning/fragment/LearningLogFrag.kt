/*
 * Shows the user's enrolled courses as a tree list and lets them open one. The activity and view
 * model come from the ProfileFrag passed in, and onCreate then swaps in the host activity.
 * onCreateView inflates the layout and posts getEnrolled, which watches the view model's result.
 * That result toggles the activity's loading indicator, fills courses and calls buildCourseList on
 * success, or pops this fragment on error. buildCourseList rebuilds the whole tree from courses
 * each time it runs.
 */
package calvovo.ctf.smartlearning.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.unnamed.b.atv.model.TreeNode
import com.unnamed.b.atv.view.AndroidTreeView

import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.databinding.LearninglogFragLayoutBinding
import calvovo.ctf.smartlearning.util.LocaleHelper
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.viewHolder.CourseCourseHolder
import calvovo.ctf.smartlearning.viewModel.MainViewModel

import timber.log.Timber

class LearningLogFrag(val frag: ProfileFrag) : Fragment() {

    lateinit var root: TreeNode

    lateinit var handler: Handler
    var mainActivity: PRUMainActivity = frag.mainActivity
    var pruViewModel: MainViewModel = frag.mainViewModel

    private var courses: MutableList<Course> = mutableListOf()

    lateinit var binding: LearninglogFragLayoutBinding
    private lateinit var logList: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the activity taken from frag; the cast throws if the host is not a
        // PRUMainActivity.
        mainActivity = requireActivity() as PRUMainActivity
        LocaleHelper.onCreate(mainActivity)

        handler = Handler(Looper.getMainLooper())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LearninglogFragLayoutBinding.inflate(inflater, container, false)
        logList = binding.learningLogList
        binding.learningLogBackBtn.setOnClickListener { close() }
        // Posting runs getEnrolled only after onCreateView has returned, so viewLifecycleOwner
        // refers to this view.
        handler.post { getEnrolled() }
        return binding.root
    }

    private fun getEnrolled() {
        pruViewModel.getEnrolledCourse().observe(viewLifecycleOwner) { it ->
            when (it.status) {
                Resource.Status.LOADING -> {
                    Timber.d("LOADING: getEnrolledCourse")
                    mainActivity.showLoading()
                }

                Resource.Status.SUCCESS -> {
                    Timber.d("SUCCESS: getEnrolledCourse")
                    mainActivity.hideLoading()
                    // A success with null data leaves courses and the shown list unchanged.
                    it.data?.let { its: List<Course> ->
                        this.courses.clear()
                        this.courses.addAll(its)

                        mainActivity.runOnUiThread { buildCourseList() }
                    }
                }

                Resource.Status.ERROR -> {
                    Timber.d("Error: getEnrolledCourse %s", it.code)
                    // A 401 also asks the activity to check for logout; every error hides the
                    // loader and pops this fragment.
                    if (it.code == 401) {
                        mainActivity.hideLoading()
                        close()
                        mainActivity.checkLogoutAction()
                    } else {
                        mainActivity.hideLoading()
                        close()
                    }
                }
                else -> {}
            }
        }
    }

    private fun buildCourseList() {
        // Drops the previous tree view so a rebuild does not stack a second one.
        logList.removeAllViews()

        root = TreeNode.root()

        for (course in courses) {
            // All three flags are set to false on the Course object itself, so its holder always
            // sees them off.
            course.completed = false
            course.compulsory = false
            course.recommended = false

            val courseItem = CourseCourseHolder.CourseItem(course)

            val courseNode = TreeNode(courseItem)
                .setViewHolder(CourseCourseHolder(layoutInflater, mainActivity))

            // The course opens on the activity's uiHandler in a later pass, while this fragment
            // pops itself right away.
            courseNode.setClickListener { _, _ ->
                mainActivity.uiHandler.post {
                    mainActivity.forceOpenCourse(course)
                }
                close()
            }

            root.addChild(courseNode)
            // This runs once per course, so with no courses the root is never marked expanded and
            // the tree shows empty.
            root.isExpanded = true
        }

        val treeView = AndroidTreeView(mainActivity, root)
        treeView.setDefaultAnimation(true)
        logList.addView(treeView.view)
    }

    fun close() {
        parentFragmentManager.popBackStack()
    }
}

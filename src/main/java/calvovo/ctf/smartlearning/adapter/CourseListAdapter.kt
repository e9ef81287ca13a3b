/*
 * Renders courses as cards showing the title and a completion mark. Depending on the mode fixed by
 * the constructor, a card either hides its description or shows a rank badge with one metric line.
 * The adapter resolves the white and grey colours once from the main activity, and every card uses
 * them. Tapping a card hands the course and the owning fragment to `Opener.openCourse`.
 * `showPublishAt` is checked before `rankType`, so the two modes never mix within one bind.
 */
package calvovo.ctf.smartlearning.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.databinding.CourseItemLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.util.Opener

class CourseListAdapter : RecyclerView.Adapter<CourseListAdapter.CourseCardViewHolder> {
    private val layoutInflater: LayoutInflater
    var courses: List<Course> = ArrayList()
    val fragment: RootFrag
    private val whiteColor: Int
    private val textColor: Int
    val mainActivity: PRUMainActivity
    /**
     * Only the two-argument constructor sets this to true; the rank constructor leaves it false.
     */
    private var showPublishAt: Boolean = false
    /**
     * Zero means no ranking; 11, 12 and 13 select which metric the description shows.
     */
    private var rankType: Int = 0

    /**
     * Publish-at mode: descriptions are hidden, and `rankType` stays 0.
     */
    constructor(fragment: RootFrag, courses: List<Course>) {
        this.courses = courses
        this.fragment = fragment
        showPublishAt = true
        mainActivity = fragment.mainActivity
        layoutInflater = fragment.layoutInflater
        whiteColor = mainActivity.whiteColor
        textColor = mainActivity.getColorByID(R.color.ctf_grey)
    }

    /**
     * Ranking mode: `showPublishAt` stays false, so the rank branch in bind is reached whenever
     * `rankType` is non-zero.
     */
    constructor(fragment: RootFrag, courses: List<Course>, rankType: Int) {
        this.rankType = rankType
        this.courses = courses
        this.fragment = fragment
        mainActivity = fragment.mainActivity
        layoutInflater = fragment.layoutInflater
        whiteColor = mainActivity.whiteColor
        textColor = mainActivity.getColorByID(R.color.ctf_grey)
    }

    /**
     * Leaves `rankType` at 0. With false, cards keep their description visible but show no rank.
     */
    constructor(fragment: RootFrag, courses: List<Course>, showPublishAt: Boolean) {
        this.showPublishAt = showPublishAt
        this.courses = courses
        this.fragment = fragment
        mainActivity = fragment.mainActivity
        layoutInflater = fragment.layoutInflater
        whiteColor = mainActivity.whiteColor
        textColor = mainActivity.getColorByID(R.color.ctf_grey)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseCardViewHolder {
        val viewBinding = CourseItemLayoutBinding.inflate(layoutInflater, parent, false)
        return CourseCardViewHolder(viewBinding)
    }

    override fun onBindViewHolder(vh: CourseCardViewHolder, position: Int) {
        vh.bind(courses[position], rankType)
    }

    override fun getItemCount(): Int {
        return courses.size
    }

    inner class CourseCardViewHolder(val binding: CourseItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        val mainActivity: PRUMainActivity = fragment.mainActivity

        fun bind(course: Course, rankType: Int) {
            try {
                // Stores the holder on its root view so code holding only the view can reach the
                // holder.
                binding.root.tag = this
                binding.courseItemTitle.text = course.title
                binding.root.setOnClickListener { view ->
                    Opener.openCourse(course, fragment)
                }

                // Comparing with `true` treats a null `completed` the same as false.
                if (course.completed == true) {
                    binding.courseItemFinishedText.visibility = View.VISIBLE
                    binding.courseItemFinishedIcon.visibility = View.VISIBLE
                } else {
                    binding.courseItemFinishedText.visibility = View.GONE
                    binding.courseItemFinishedIcon.visibility = View.GONE
                }
                // Reset to visible first because a recycled holder may still be INVISIBLE from a
                // previous publish-at bind.
                binding.courseItemDescription.visibility = View.VISIBLE
                // Hidden with INVISIBLE rather than GONE, so the description still takes up its
                // space in the card.
                if (showPublishAt) {
                    binding.courseItemDescription.visibility = View.INVISIBLE
                } else {
                    if (rankType != 0) {
                        binding.courseItemImage.visibility = View.GONE
                        binding.courseItemRankText.visibility = View.VISIBLE
                        binding.courseItemRankText.text = course.rank.toString()
                        // Ranks 1 to 3 get their own badge and white text. Any other value, such
                        // as 7 or 0, gets the generic badge with grey text.
                        when (course.rank) {
                            1 -> {
                                binding.courseItemRankText.setBackgroundResource(R.drawable.ranking_1)
                                binding.courseItemRankText.setTextColor(whiteColor)
                            }

                            2 -> {
                                binding.courseItemRankText.setBackgroundResource(R.drawable.ranking_2)
                                binding.courseItemRankText.setTextColor(whiteColor)
                            }

                            3 -> {
                                binding.courseItemRankText.setBackgroundResource(R.drawable.ranking_3)
                                binding.courseItemRankText.setTextColor(whiteColor)
                            }

                            else -> {
                                binding.courseItemRankText.setBackgroundResource(R.drawable.ranking)
                                binding.courseItemRankText.setTextColor(textColor)
                            }
                        }
                        // 11 formats `enrollmentCount` into the Clicks string, 12 formats likes
                        // and 13 formats `recommendedCount`. Any other non-zero `rankType` sets no
                        // description text.
                        when (rankType) {
                            11 -> {
                                binding.courseItemDescription.text = fragment.getString(R.string.Clicks_, course.enrollmentCount)
                            }

                            12 -> {
                                binding.courseItemDescription.text = fragment.getString(R.string.Likes_, course.likes)
                            }

                            13 -> {
                                binding.courseItemDescription.text = fragment.getString(R.string.Recommends_, course.recommendedCount)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

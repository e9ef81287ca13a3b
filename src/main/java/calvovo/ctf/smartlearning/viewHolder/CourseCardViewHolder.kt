/*
 * Fills a course card through three overloads that can be layered on the same binding.
 * bind(course) sets the title, click handler, completion marker, created-date line and image.
 * bind(course, showPublishAt) overwrites the description with the publish date. bind(course,
 * rankType) swaps the image for a rank badge and, for rank types 11 to 13, replaces the
 * description with a count. Because later calls overwrite the description text, the order in which
 * callers use them decides which line shows.
 */
package calvovo.ctf.smartlearning.viewHolder

import android.view.View

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.databinding.CourseItemLayoutBinding
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.networking.GlideApp
import calvovo.ctf.smartlearning.util.Opener

import java.io.Serializable

class CourseCardViewHolder(val binding: CourseItemLayoutBinding,
                           val frag: RootFrag): Serializable
{

    var mainActivity: PRUMainActivity = frag.mainActivity

    fun bind(course: Course, showPublishAt: Boolean) {
        if (showPublishAt) {
            // A null publishedAt or an unparsable date throws inside this try; the exception is
            // printed and the description keeps its earlier text.
            try {
                val publishDate = ITrainApplication.instance.dateFormat
                        .parse(course.publishedAt!!)!!
                // Older than one day (in milliseconds): show the date, otherwise the time
                if (System.currentTimeMillis() - publishDate.time > 86400000L) {
                    binding.courseItemDescription.text = mainActivity.getString(R.string.Publish_Day_,
                            ITrainApplication.instance.dayMonthFormat.format(publishDate))
                }
                else {
                    binding.courseItemDescription.text = mainActivity.getString(R.string.Publish_Day_,
                            ITrainApplication.instance.getTime24Format(publishDate))
                }
            }
            catch (e: Exception) { e.printStackTrace() }
        }
    }

    fun bind(course: Course) {
        // One outer try covers every step, so an exception part way through skips the rest, for
        // example the image load.
        try {
            binding.courseItemTitle.text = course.title

            val holder = this
            binding.root.setOnClickListener {
                Opener.openCourse(course, holder.frag)
            }

            // Only an explicit true counts as completed; a null completed hides the marker like
            // false does.
            if (course.completed == true) {
                binding.courseItemFinishedText.visibility = View.VISIBLE
                binding.courseItemFinishedIcon.visibility = View.VISIBLE
            }
            else {
                binding.courseItemFinishedText.visibility = View.GONE
                binding.courseItemFinishedIcon.visibility = View.GONE
            }

            // The description is made visible before the date is parsed, so a failed parse leaves
            // it visible with whatever text it already had.
            binding.courseItemDescription.visibility = View.VISIBLE
            try {
                val createDate = ITrainApplication.instance.dateFormat.parse(course.createdAt!!)!!
                // Older than one day (in milliseconds): show the date, otherwise the time
                if (System.currentTimeMillis() - createDate.time > 86400000L) {
                    binding.courseItemDescription.text = mainActivity.getString(R.string.Publish_Day_,
                            ITrainApplication.instance.dayMonthFormat.format(createDate))
                }
                else {
                    binding.courseItemDescription.text = mainActivity.getString(R.string.Publish_Day_,
                            ITrainApplication.instance.getTime24Format(createDate))
                }
            }
            catch (e: Exception) { e.printStackTrace() }

            // iconUrl is preferred, and coverUrl is used only when iconUrl is null, not when it is
            // empty.
            GlideApp.with(mainActivity).load(course.iconUrl ?: course.coverUrl).centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade()).into(binding.courseItemImage)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun bind(course: Course, rankType: Int) {
        // A rankType of 0 leaves the card as the other bind calls set it; any other value replaces
        // the image with the rank badge.
        if (rankType != 0) {
            binding.courseItemImage.visibility = View.GONE
            binding.courseItemRankText.visibility = View.VISIBLE
            binding.courseItemRankText.text = course.rank.toString()

            // Ranks 1 to 3 get their own background with white text; every other rank gets the
            // generic background and grey text.
            when (course.rank) {
                1 -> {
                    binding.courseItemRankText.setBackgroundResource(R.drawable.ranking_1)
                    binding.courseItemRankText.setTextColor(mainActivity.whiteColor)
                }
                2 -> {
                    binding.courseItemRankText.setBackgroundResource(R.drawable.ranking_2)
                    binding.courseItemRankText.setTextColor(mainActivity.whiteColor)
                }
                3 -> {
                    binding.courseItemRankText.setBackgroundResource(R.drawable.ranking_3)
                    binding.courseItemRankText.setTextColor(mainActivity.whiteColor)
                }
                else -> {
                    binding.courseItemRankText.setBackgroundResource(R.drawable.ranking)
                    binding.courseItemRankText.setTextColor(mainActivity.getColorByID(R.color.ctf_grey))
                }
            }

            // A nonzero rankType other than 11, 12 or 13 shows the badge but keeps the existing
            // description.
            when (rankType) {
                11 -> binding.courseItemDescription.text =
                        mainActivity.getString(R.string.Clicks_, course.enrollmentCount)
                12 -> binding.courseItemDescription.text =
                        mainActivity.getString(R.string.Likes_, course.likes)
                13 -> binding.courseItemDescription.text =
                        mainActivity.getString(R.string.Recommends_, course.recommendedCount)
            }
        }
    }
}

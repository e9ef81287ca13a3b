/*
 * Shows the profile fragment's badges as rows with a count, a localized name and an image, and
 * opens a dialog on tap. A badge with a non-null level is treated as a check-in badge: its count
 * is formatted through the Days_Badge string and a tap opens CheckInDialog. Any other badge shows
 * the bare count and opens BadgeDialog. Items and count are read from frag.badges on each call, so
 * changes there need a notify call on the adapter.
 */
package calvovo.ctf.smartlearning.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Badge
import calvovo.ctf.smartlearning.databinding.BadgeItemLayoutBinding
import calvovo.ctf.smartlearning.dialog.BadgeDialog
import calvovo.ctf.smartlearning.dialog.CheckInDialog
import calvovo.ctf.smartlearning.fragment.ProfileFrag
import calvovo.ctf.smartlearning.util.ImageUtil
import calvovo.ctf.smartlearning.util.LocaleHelper

class BadgeListAdapter(var frag: ProfileFrag): RecyclerView.Adapter<BadgeListAdapter.BadgeViewHolder>() {
    private val mainActivity : PRUMainActivity = frag!!.mainActivity
    private val layoutInflater: LayoutInflater = LayoutInflater.from(mainActivity)

    /**
     * Nested rather than inner, so the activity is passed into setup instead of being read from
     * the adapter.
     */
    class BadgeViewHolder(var binding: BadgeItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun setup(mainActivity: PRUMainActivity, badge: Badge) {
            // Each badge shown needs a pivot; a null pivot throws here, and nothing in this
            // adapter catches it.
            val pivot = badge.pivot!!
            val count = pivot.count
            if(badge.level != null) {
                // The count becomes the format argument of the Days_Badge string.
                binding.badgeItemAmount.text = String.format(mainActivity.getString(R.string.Days_Badge), count)
            }
            else {
                binding.badgeItemAmount.text = count.toString()
            }
            // Only these three language codes, compared ignoring case, set the name; for any other
            // value this bind leaves the name text unchanged.
            if(LocaleHelper.lang.equals("en_HK", ignoreCase = true)){
                binding.badgeItemName.text = badge.nameEn
            }else if(LocaleHelper.lang.equals("zh_HK", ignoreCase = true)){
                binding.badgeItemName.text = badge.nameZhHant
            }else if(LocaleHelper.lang.equals("zh_CN", ignoreCase = true)){
                binding.badgeItemName.text = badge.nameZhHans
            }
            // ImageUtil.getBudgetResources maps the badge's image value to a drawable resource id.
            binding.badgeItemImage.setImageResource(ImageUtil.getBudgetResources(badge.imageNonNull))

            binding.root.setOnClickListener {
                // The same level test as the count text picks the dialog, so a row's text and
                // dialog always agree.
                if(badge.level != null)
                    CheckInDialog(badge).show(mainActivity.supportFragmentManager, "Check-in Dialog")
                else
                    BadgeDialog(badge, mainActivity).show(mainActivity.supportFragmentManager, "Badge Dialog")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder {
        val binding = BadgeItemLayoutBinding.inflate(layoutInflater, parent, false)
        return BadgeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) {
        holder.setup(mainActivity, getItem(position))
    }

    override fun getItemCount(): Int {
        return frag!!.badges.size
    }

    fun getItem(position: Int): Badge {
        return frag!!.badges[position]
    }

}

/*
 * Lists the fragment's recommendedList of users as rows, each with a Glide-loaded profile picture
 * and the user's name. Tapping a row hands that user back to the fragment through
 * selectItemOnClick. The list is read from the fragment on every count and bind, so the adapter
 * holds no copy and needs a notify call after the list changes.
 */
package calvovo.ctf.smartlearning.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.databinding.RecommendSelectedItemBinding
import calvovo.ctf.smartlearning.fragment.course.RecommendFrag

class RecommendSelectAdapter(private val frag: RecommendFrag) :
    RecyclerView.Adapter<RecommendSelectAdapter.RecommendViewHolder>() {
    val mainActivity: PRUMainActivity = frag.mainActivity
    private val layoutInflater: LayoutInflater = frag.layoutInflater

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendViewHolder {
        val binding = RecommendSelectedItemBinding.inflate(layoutInflater, parent, false)
        return RecommendViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecommendViewHolder, position: Int) {
        holder.bind(frag.recommendedList[position])
    }

    override fun getItemCount(): Int = frag.recommendedList.size

    inner class RecommendViewHolder(val binding: RecommendSelectedItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(user: User) {
            // Without an icon URL, the default drawable is still loaded through Glide. This
            // replaces any load still pending from the recycled row's previous user, which could
            // otherwise finish into this row.
            if (user.iconUrl != null) {
                // The default profile drawable shows while loading and also as the fallback for a
                // null model.
                Glide.with(mainActivity).load(user.iconUrl)
                    .centerCrop()
                    .fallback(R.drawable.btn_profile_def)
                    .placeholder(R.drawable.btn_profile_def)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.recommendSelectProfilePic)
            } else {
                Glide.with(mainActivity).load(R.drawable.btn_profile_def)
                    .centerCrop()
                    .fallback(R.drawable.btn_profile_def)
                    .placeholder(R.drawable.btn_profile_def)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.recommendSelectProfilePic)
            }
            binding.recommendSelectName.text = user.name
            // The listener is reset on every bind so a recycled row always reports the user it
            // currently shows.
            binding.root.setOnClickListener { frag.selectItemOnClick(user) }
        }
    }
}

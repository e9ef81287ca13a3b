/*
 * Renders a fixed list of themes as cards, each with a title and an image, and routes a card tap
 * to the fragment's openTheme. Images come from the theme's icon URL through Glide. Themes without
 * a URL get a local no-image drawable instead.
 */
package calvovo.ctf.smartlearning.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Theme
import calvovo.ctf.smartlearning.databinding.ThemeCardLayoutBinding
import calvovo.ctf.smartlearning.fragment.course.CourseListFrag

/**
 * themes is fixed at construction, and SubjectListAdapter builds a new instance each time it binds
 * a subject.
 */
class ThemeViewAdapter(var frag: CourseListFrag, private val themes: List<Theme>) :
    RecyclerView.Adapter<ThemeViewAdapter.ThemeViewHolder>() {
    val mainActivity: PRUMainActivity = frag.mainActivity
    private val layoutInflater: LayoutInflater = this.frag.layoutInflater

    inner class ThemeViewHolder(var binding: ThemeCardLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(theme: Theme) {
            binding.themeName.text = theme.title
            // The click listener is reset on each bind so a recycled card opens the theme it
            // currently shows.
            binding.root.setOnClickListener {
                frag.openTheme(theme)
            }
            if (theme.iconUrl != null) {
                Glide.with(mainActivity).load(theme.iconUrl)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.themeImage)
            } else {
                // Clearing first cancels any Glide load still running for this recycled view,
                // which could otherwise finish later and overwrite the no-image drawable.
                Glide.with(mainActivity).clear(binding.themeImage)
                binding.themeImage.setImageResource(R.drawable.icon_courses_no_image)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val binding = ThemeCardLayoutBinding.inflate(layoutInflater, parent, false)
        return ThemeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        holder.bind(themes[position])
    }

    override fun getItemCount(): Int = themes.size
}

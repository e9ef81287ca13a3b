/*
 * Shows video files as selectable grid cells and enforces a cap on how many can be picked at once.
 * onCreateViewHolder inflates each cell and sets its height from the screen width.
 * onBindViewHolder hands the item to bind, which loads the thumbnail, sets the duration text and
 * reflects the stored selection. A click toggles selection, updates the shared counter
 * mCurrentNumber against mMaxNumber, writes the state back to the file and notifies mListener.
 */
package calvovo.ctf.smartlearning.adapter

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.vincent.filepicker.ToastUtil
import com.vincent.filepicker.Util
import com.vincent.filepicker.adapter.BaseAdapter
import com.vincent.filepicker.filter.entity.VideoFile

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.MyVideoPickActivity
import calvovo.ctf.smartlearning.databinding.VwLayoutItemVideoPickBinding

class MyVideoPickAdapter(val mainActivity: MyVideoPickActivity, list: ArrayList<VideoFile>, private val mMaxNumber: Int) :
    BaseAdapter<VideoFile, MyVideoPickAdapter.VideoPickViewHolder> (mainActivity, list) {
    /**
     * Count of selected items. It starts at zero whatever the list holds and changes only in the
     * click handler.
     */
    private var mCurrentNumber = 0
    private val layoutInflater: LayoutInflater = LayoutInflater.from(mainActivity)
    /**
     * Builds an adapter with an empty list and the given selection limit.
     */
    constructor(mainActivity: MyVideoPickActivity, max: Int) : this(mainActivity, ArrayList(), max)

    var mVideoPath: String? = null
    /**
     * With a limit of 3 and three selected, further picks are refused. Deselecting still works
     * because the caller checks this only for unselected cells.
     */
    private fun isUpToMax(): Boolean {
        return mCurrentNumber >= mMaxNumber
    }

    inner class VideoPickViewHolder(val binding: VwLayoutItemVideoPickBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(file: VideoFile) {
            binding.ivCamera.visibility = View.INVISIBLE
            binding.ivThumbnail.visibility = View.VISIBLE
            binding.cbx.visibility = View.VISIBLE
            binding.layoutDuration.visibility = View.VISIBLE
            Glide.with(mContext).load(file.path).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).into(binding.ivThumbnail)
            // Selection is read from the file, so a recycled cell shows the right state after
            // scrolling.
            if (file.isSelected) {
                binding.cbx.isSelected = true
                binding.shadow.visibility = View.VISIBLE
            } else {
                binding.cbx.isSelected = false
                binding.shadow.visibility = View.INVISIBLE
            }
            binding.root.setOnClickListener {
                // The comparison is strict, so a video of exactly 600000 ms is accepted. A longer
                // one only shows a message and leaves the selection unchanged.
                if (file.getDuration() > 10 * DateUtils.MINUTE_IN_MILLIS) { //10 mins get 600000ms
                    Toast.makeText(mContext, R.string.TheVideoIsTooLongPleaseUploadVideoWithin10Mins, Toast.LENGTH_LONG).show()
                } else {
                    if (!binding.cbx.isSelected && isUpToMax()) {
                        ToastUtil.getInstance(mContext).showToast(R.string.vw_up_to_max)
                        return@setOnClickListener
                    }
                    if (binding.cbx.isSelected) {
                        binding.shadow.visibility = View.INVISIBLE
                        binding.cbx.isSelected = false
                        mCurrentNumber--
                    } else {
                        binding.shadow.visibility = View.VISIBLE
                        binding.cbx.isSelected = true
                        mCurrentNumber++
                    }
                    // The checkbox drives the toggle, and its result is copied into the file so
                    // later binds match.
                    file.isSelected = binding.cbx.isSelected
                    if (mListener != null) {
                        mListener!!.OnSelectStateChanged(binding.cbx.isSelected, file)
                    }
                }
            }
            binding.txtDuration.setText(Util.getDurationString(file.duration))
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoPickViewHolder {
        val binding = VwLayoutItemVideoPickBinding.inflate(layoutInflater, parent, false)
        try {
            val layoutParams = binding.root.layoutParams
            val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val width = wm.defaultDisplay.width
            // On a 1080 px wide screen, each cell is 360 px tall.
            layoutParams.height = width / 3
        } catch (e: Exception) {
            // Any failure here is only logged, and the cell keeps its inflated height.
            e.printStackTrace()
        }
        return VideoPickViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VideoPickViewHolder, position: Int) {
        holder.bind(mList[position] as VideoFile)
    }

    override fun getItemCount(): Int {
        return mList.size
    }



}

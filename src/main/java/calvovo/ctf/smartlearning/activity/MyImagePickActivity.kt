/*
 * Shows a three-column grid of image paths read from MediaStore and lets the user toggle a
 * selection on each one. onCreate reads the limit, registers the Done action, fills list from a
 * single query and only then attaches the adapter. The adapter and the Done handler both work on
 * list, and each ImageFile's isSelected flag is the only record of the selection. Done copies the
 * flagged items and ends the activity with RESULT_OK.
 */
package calvovo.ctf.smartlearning.activity

import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.vincent.filepicker.ToastUtil
import com.vincent.filepicker.filter.entity.ImageFile

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.databinding.VwActivityImagePickBinding
import calvovo.ctf.smartlearning.databinding.VwLayoutItemImagePickBinding

import timber.log.Timber

/**
 * Lists the device's images (MediaStore, newest first); the user picks up to "MaxNumber" and
 * "Done" returns them as an ArrayList<ImageFile> under "ResultPickImage".
 */
class MyImagePickActivity : AppCompatActivity() {
    /**
     * Filled once in onCreate, in cursor order. The adapter indexes into it by position and Done
     * filters it, so selection flags set by clicks stay on these objects.
     */
    private val list = ArrayList<ImageFile>()
    /**
     * Stays 1 when the intent carries no MaxNumber. It is set before the adapter exists, so every
     * click compares against the caller's limit.
     */
    private var maxNumber = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = VwActivityImagePickBinding.inflate(layoutInflater)
        setContentView(binding.root)
        maxNumber = intent.getIntExtra("MaxNumber", 1)
        binding.tbImagePick.menu.add(R.string.Done).setOnMenuItemClickListener {
            // Copied into a new ArrayList because putParcelableArrayListExtra needs one. With
            // nothing picked, an empty list still comes back with RESULT_OK.
            val picked = ArrayList(list.filter { it.isSelected })
            // The extra is put onto the launching intent itself, so the caller also gets back the
            // extras it sent, such as MaxNumber.
            setResult(RESULT_OK, intent.putParcelableArrayListExtra("ResultPickImage", picked))
            finish()
            true
        }
        try {
            contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.DATA),
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")?.use { cursor ->
                while (cursor.moveToNext()) list.add(ImageFile().apply { path = cursor.getString(0) })
            }
        } catch (e: SecurityException) {
            // A SecurityException, for example when storage permission is missing, is only logged,
            // and the grid shows whatever was added before it, usually nothing.
            Timber.e(e, "MyImagePickActivity")
        }
        binding.rvImagePick.layoutManager = GridLayoutManager(this, 3)
        binding.rvImagePick.adapter = ImagePickAdapter()
    }

    private inner class ImagePickAdapter : RecyclerView.Adapter<ImagePickAdapter.Holder>() {
        inner class Holder(val binding: VwLayoutItemImagePickBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val binding = VwLayoutItemImagePickBinding.inflate(layoutInflater, parent, false)
            /**
             * Cells are as tall as a third of the screen width, which matches the three spans, so
             * a 1080 px wide screen gives 360 px rows.
             */
            binding.root.layoutParams.height = resources.displayMetrics.widthPixels / 3
            return Holder(binding)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val file = list[position]
            // The item layout's camera tile is not used by this picker, so it is hidden on every
            // bind, including recycled views.
            holder.binding.ivCamera.visibility = View.INVISIBLE
            Glide.with(this@MyImagePickActivity).load(file.path).centerCrop().into(holder.binding.ivThumbnail)
            holder.binding.cbx.isSelected = file.isSelected
            holder.binding.shadow.visibility = if (file.isSelected) View.VISIBLE else View.INVISIBLE
            holder.binding.root.setOnClickListener {
                // Selecting is refused once the selected count reaches maxNumber, but deselecting
                // always goes through. With maxNumber 1 and one item picked, tapping another item
                // shows the toast instead of swapping the choice.
                if (!file.isSelected && list.count { it.isSelected } >= maxNumber) {
                    ToastUtil.getInstance(this@MyImagePickActivity).showToast(R.string.vw_up_to_max)
                } else {
                    file.isSelected = !file.isSelected
                    // bindingAdapterPosition is read at click time rather than using the position
                    // captured at bind, so the row that actually holds this view is redrawn.
                    notifyItemChanged(holder.bindingAdapterPosition)
                }
            }
        }

        override fun getItemCount(): Int = list.size
    }
}

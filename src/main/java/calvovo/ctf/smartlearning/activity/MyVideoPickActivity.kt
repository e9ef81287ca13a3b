/*
 * Reads video paths and durations from MediaStore into list, then hands list to MyVideoPickAdapter
 * together with the selection limit. Selection is kept in each VideoFile's isSelected flag, which
 * the Done action filters. The query runs on the main thread inside onCreate, so the progress bar
 * is hidden only after the whole list is built.
 */
package calvovo.ctf.smartlearning.activity

import android.os.Bundle
import android.provider.MediaStore
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.vincent.filepicker.filter.entity.VideoFile

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.adapter.MyVideoPickAdapter
import calvovo.ctf.smartlearning.databinding.VwActivityVideoPickBinding

import timber.log.Timber

/**
 * Lists the device's videos (MediaStore, newest first, only the "Suffix" extensions when given)
 * in a MyVideoPickAdapter, which allows up to "MaxNumber"; "Done" returns the picked ones as an
 * ArrayList<VideoFile> under "ResultPickVideo".
 */
class MyVideoPickActivity : AppCompatActivity() {
    private val list = ArrayList<VideoFile>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = VwActivityVideoPickBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Null when the caller sends no Suffix, and then every video is kept.
        val suffix = intent.getStringArrayExtra("Suffix")
        binding.tbVideoPick.menu.add(R.string.Done).setOnMenuItemClickListener {
            val picked = ArrayList(list.filter { it.isSelected })
            setResult(RESULT_OK, intent.putParcelableArrayListExtra("ResultPickVideo", picked))
            finish()
            true
        }
        try {
            contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION),
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Rows with no path are skipped rather than added with a null path.
                    val path = cursor.getString(0) ?: continue
                    // Matching ignores case and needs a dot before the suffix, so with Suffix
                    // ["mp4"], clip.MP4 is kept while clip.mkv and clipmp4 are dropped.
                    if (suffix == null || suffix.any { path.endsWith(".$it", true) })
                        // The duration comes from the second projected column, in milliseconds as
                        // MediaStore stores it.
                        list.add(VideoFile().apply { this.path = path; duration = cursor.getLong(1) })
                }
            }
        } catch (e: SecurityException) {
            Timber.e(e, "MyVideoPickActivity")
        }
        binding.pbVideoPick.visibility = View.GONE
        binding.rvVideoPick.layoutManager = GridLayoutManager(this, 3)
        binding.rvVideoPick.adapter = MyVideoPickAdapter(this, list, intent.getIntExtra("MaxNumber", 1))
    }
}

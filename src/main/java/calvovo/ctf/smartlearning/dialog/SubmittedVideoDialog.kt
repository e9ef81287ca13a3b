/*
 * Shows a blurred dialog that lists submitted videos. Each row shows the video's creation time,
 * and tapping a row closes the dialog and plays that video's attachment. The adapter is an inner
 * class, so the row count and each row's data are read straight from the dialog's videos list. The
 * dialog has to be hosted by PRUMainActivity, and its target fragment has to be a VideoFrag.
 */
package calvovo.ctf.smartlearning.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.data.Video
import calvovo.ctf.smartlearning.databinding.SubmittedVideoItemBinding
import calvovo.ctf.smartlearning.databinding.SubmittedVideoLayoutBinding
import calvovo.ctf.smartlearning.fragment.course.video.VideoFrag

class SubmittedVideoDialog(private var videos: List<Video>): SupportBlurDialogFragment() {
    lateinit var binding: SubmittedVideoLayoutBinding
    lateinit var mainActivity: PRUMainActivity
    var adapter: SubmittedVideoListAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws a ClassCastException if the dialog is shown from any other activity, so
        // this host requirement takes effect as soon as the dialog is created.
        mainActivity = requireActivity() as PRUMainActivity
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SubmittedVideoLayoutBinding.inflate(inflater, container, false)

        // A new adapter is built each time the view is inflated, and it reads videos from the
        // dialog itself rather than holding its own copy.
        adapter = SubmittedVideoListAdapter()
        binding.submittedVideoList.adapter = adapter

        return  binding.root
    }

    inner class SubmittedVideoListAdapter: RecyclerView.Adapter<SubmittedVideoListAdapter.SubmittedVideoListViewHolder>(){
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SubmittedVideoListViewHolder {
            // This uses the dialog fragment's layoutInflater, which the inner class can reach,
            // rather than an inflater taken from the parent's context.
            val binding = SubmittedVideoItemBinding.inflate(layoutInflater, parent, false)
            return SubmittedVideoListViewHolder(binding)
        }

        override fun onBindViewHolder(holder: SubmittedVideoListViewHolder, position: Int) {
            val item = getItem(position)
            holder.bind(item)
        }

        fun getItem(position: Int): Video {
            return videos[position]
        }

        override fun getItemCount(): Int {
            return videos.size
        }

        inner class SubmittedVideoListViewHolder(val binding: SubmittedVideoItemBinding): RecyclerView.ViewHolder(
            binding.root) {
                fun bind(item: Video){
                    // The row label is the video's createdAtNonNull value, even though the view is
                    // named as a file name.
                    binding.submittedVideoFileName.text = item.createdAtNonNull

                    binding.root.setOnClickListener {
                        // The dialog is dismissed before playback starts. The target fragment is
                        // cast to VideoFrag, so any other target fragment throws a
                        // ClassCastException. playHLS receives the tapped row view and the item's
                        // attachment.
                        this@SubmittedVideoDialog.dismiss()
                        (targetFragment as VideoFrag).playHLS(it, item.attachment)
                    }
                }
        }
    }
}

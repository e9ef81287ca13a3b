/*
 * Shows one image full screen in a translucent dialog, loaded through BigImageView with a pie
 * progress indicator, either from a local file or from a URL string. The file constructor checks
 * up front that the file exists and is a regular file. The URL constructor skips any check and
 * marks the viewer for web loading. show() builds the dialog only when one of these two flags is
 * set, and its quit button dismisses the dialog and deletes a local file.
 */
package calvovo.ctf.smartlearning.customview

import android.app.Dialog
import android.net.Uri
import android.view.LayoutInflater
import android.view.Window
import android.widget.ImageButton
import com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator
import com.github.piasy.biv.view.BigImageView
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.databinding.ImageviewerlayoutBinding
import java.io.File
import timber.log.Timber

class ImageViewer private constructor(var mainActivity: PRUMainActivity) {
    lateinit var binding: ImageviewerlayoutBinding
    var dialog: Dialog? = null
    private lateinit var imageButton: ImageButton
    private lateinit var bigImageView: BigImageView
    var url: String? = null
    var file: File? = null
    /**
     * Set only by the file constructor; show() does nothing unless this or webLoading is true.
     */
    private var openable = false
    private var webLoading = false

    constructor(mainActivity: PRUMainActivity, file: File?) : this(mainActivity) {
        this.file = file
        openable = checkFile()
    }

        constructor(mainActivity: PRUMainActivity, url: String?) : this(mainActivity) {
            this.url = url
            this.webLoading = true
        }

    private fun checkFile(): Boolean {
        return !(file == null || !file!!.exists() || !file!!.isFile)
    }

    fun show() {
        try {
            if (!openable && !webLoading) {
                Timber.e("Image Viewer Not openable")
            } else {
                Timber.e("Image Viewer openable")
                dialog = Dialog(mainActivity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
                dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val layoutManager = LayoutInflater.from(mainActivity)
                val binding = ImageviewerlayoutBinding.inflate(layoutManager,null,false)
                this.binding = binding
                dialog!!.setContentView(binding.root)
                imageButton = binding.imageViewerQuit
                bigImageView = binding.imageViewerImage
                bigImageView.setProgressIndicator(ProgressPieIndicator())
                imageButton.setOnClickListener {
                    dialog!!.dismiss()
                    // After this delete, a new ImageViewer on the same path finds no file and will
                    // not open.
                    if (file != null && file!!.exists())
                        file?.delete()
                    System.gc()
                }
                if (webLoading)
                    bigImageView.showImage(Uri.parse(url))
                else {
                    val uri = Uri.fromFile(file)
                    bigImageView.showImage(uri)
                }
                dialog!!.show()
                imageButton.bringToFront()
            }
        }catch(e:Exception){
            // Exceptions raised while building or showing the dialog are printed, not rethrown.
            e.printStackTrace()
        }
    }
}

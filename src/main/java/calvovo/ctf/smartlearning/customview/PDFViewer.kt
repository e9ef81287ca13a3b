/*
 * Shows a PDF full screen in a translucent dialog, taken either from a file or from an input
 * stream, with a back button and a button that toggles a 90-degree rotation of the viewing box.
 * show() inflates the layout, then takes the file branch if the file exists, otherwise the stream
 * branch if a stream was given. If neither applies, no dialog is built. Both branches wire the
 * same rotate toggle, which keeps rotated, orgH and orgW across clicks so that a second click can
 * undo the first. Only the file branch deletes its source when the back button is pressed.
 */
package calvovo.ctf.smartlearning.customview

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.databinding.PdfViewerLayoutBinding
import java.io.File
import java.io.InputStream

class PDFViewer private constructor(var mainActivity: PRUMainActivity) {
    lateinit var binding: PdfViewerLayoutBinding
    /**
     * This is lateinit and is assigned only inside a branch of show(), so it stays unset when
     * neither a file nor a stream is available.
     */
    lateinit var dialog: Dialog
    var file: File? = null
    private  var inputStream: InputStream? = null
    /**
     * Rotation state toggled by rotateBtn; orgH and orgW hold the box size captured just before
     * rotating, so the unrotated layout can be restored.
     */
    private var rotated:Boolean = false
    private var orgH=0
    private var orgW=0
    constructor(mainActivity: PRUMainActivity, file: File?) : this(mainActivity) {
        this.file = file
    }
    constructor(mainActivity: PRUMainActivity, inputStream: InputStream?) : this(mainActivity) {
        this.inputStream = inputStream
    }

    fun show() {
        try {
            val layoutManager = LayoutInflater.from(mainActivity)
            val binding1 = PdfViewerLayoutBinding.inflate(layoutManager,null,false)
            binding = binding1
            // The file takes precedence, and the stream is used only if the file is null or
            // missing.
            if (file != null && file!!.exists()) {
                dialog = Dialog(mainActivity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(binding.root)
                binding.pdfBackBtn.setOnClickListener {
                    dialog.dismiss()
                    if(file!=null && file!!.exists()){
                        file?.delete()
                    }
                }
                dialog.show()
                binding.rotateBtn.setOnClickListener {
                    // Undoing the rotation restores the size saved at rotation time rather than
                    // measuring the box again.
                    if(rotated) {
                        binding.pdfViewBox.rotation = 0f
                        binding.pdfViewBox.translationX = 0f
                        binding.pdfViewBox.translationY = 0f
                        val param: ViewGroup.LayoutParams = binding.pdfViewBox.layoutParams
                        param.height = orgH
                        param.width = orgW
                        binding.pdfViewBox.requestLayout()
                        rotated=false
                    }else {
                        // rotate view
                        orgH = binding.pdfViewBox.height
                        orgW = binding.pdfViewBox.width
                        val width = binding.pdfViewBox.width
                        val height = binding.pdfViewBox.height
                        // The view rotates about its centre, so after width and height are swapped
                        // the box is shifted back over the original area. For example, 1080x1920
                        // gives tx -420 and ty 420.
                        val tx = ((width - height) / 2).toFloat()
                        val ty = ((height - width) / 2).toFloat()
                        binding.pdfViewBox.rotation = 90f
                        binding.pdfViewBox.translationX = tx
                        binding.pdfViewBox.translationY = ty
                        val param: ViewGroup.LayoutParams = binding.pdfViewBox.layoutParams
                        // Width and height are swapped so that the content, once turned, fills the
                        // original area.
                        param.height = width
                        param.width = height
                        binding.pdfViewBox.requestLayout()
                        rotated=true
                    }

                }
                binding.pdfView.fromFile(file)
                    .enableSwipe(true)
                    .enableDoubletap(true).load()
            } else if (inputStream != null) {
                dialog = Dialog(mainActivity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(binding.root)
                // Here the back button only dismisses the dialog, since there is no file to
                // delete.
                binding.pdfBackBtn.setOnClickListener { dialog.dismiss() }
                dialog.show()
                binding.rotateBtn.setOnClickListener {
                    if(rotated) {
                        binding.pdfViewBox.rotation = 0f
                        binding.pdfViewBox.translationX = 0f
                        binding.pdfViewBox.translationY = 0f
                        val param: ViewGroup.LayoutParams = binding.pdfViewBox.layoutParams
                        param.height = orgH
                        param.width = orgW
                        binding.pdfViewBox.requestLayout()
                        rotated=false
                    }else {
                        // rotate view
                        orgH = binding.pdfViewBox.height
                        orgW = binding.pdfViewBox.width
                        val width = binding.pdfViewBox.width
                        val height = binding.pdfViewBox.height
                        val tx = ((width - height) / 2).toFloat()
                        val ty = ((height - width) / 2).toFloat()
                        binding.pdfViewBox.rotation = 90f
                        binding.pdfViewBox.translationX = tx
                        binding.pdfViewBox.translationY = ty
                        val param: ViewGroup.LayoutParams = binding.pdfViewBox.layoutParams
                        param.height = width
                        param.width = height
                        binding.pdfViewBox.requestLayout()
                        rotated=true
                    }

                }
                binding.pdfView.fromStream(inputStream)
                    .enableSwipe(true)
                    .enableDoubletap(true).load()
            }

        }catch(e:Exception){
            // Exceptions from inflating, showing or loading are printed and swallowed, and if the
            // dialog was never assigned, nothing is shown.
            e.printStackTrace()
        }
    }
}

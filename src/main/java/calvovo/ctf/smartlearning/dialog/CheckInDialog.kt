/*
 * Shows a full-screen badge card over a blurred background and lets the user share a picture of
 * it. The badge and isNormal flag come in through the secondary constructor, go into the saved
 * state, and are read back in onCreateView when the system re-creates the dialog with no
 * arguments. onCreateView stores the bound views in fields that the onResume animation and the
 * share path use later. Tapping share writes the card to a JPEG in external storage and passes the
 * file to openScreenshot, which offers it through the system share chooser.
 */
package calvovo.ctf.smartlearning.dialog

import android.animation.AnimatorInflater
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.FileProvider

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.data.Badge
import calvovo.ctf.smartlearning.databinding.CheckinDialogLayoutBinding
import calvovo.ctf.smartlearning.util.ImageUtil
import calvovo.ctf.smartlearning.util.LocaleHelper

import java.io.File
import java.io.FileOutputStream
import java.util.Date

class CheckInDialog() : SupportBlurDialogFragment() {
    /**
     * Reading this before the constructor or the saved state sets it throws.
     */
    private lateinit var badge: Badge
    /**
     * When true, a fixed check-in picture replaces the badge image; the title and quote still come
     * from badge.
     */
    private var isNormal: Boolean = false
    lateinit var img: ImageView
    lateinit var name: TextView
    lateinit var quote: TextView
    lateinit var share: TextView
    lateinit var box: RelativeLayout

    @JvmOverloads constructor(badge: Badge, isNormal: Boolean = false) : this() {
        this.badge = badge
        this.isNormal = isNormal
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("badge", badge)
        outState.putBoolean("isNormal", isNormal)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // -1 is MATCH_PARENT for both sides and ColorDrawable(0) is fully transparent, so only
            // the card shows over the blur.
            dialog!!.window!!.setLayout(-1, -1)
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The system re-creates this dialog with the no-argument constructor; the badge comes back
        // from the saved state.
        savedInstanceState?.let {
            badge = it.getSerializable("badge") as Badge
            isNormal = it.getBoolean("isNormal")
        }
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        val binding = CheckinDialogLayoutBinding.inflate(inflater,container,false).apply {
            img = checkInBadgeImg
            name = checkInNameText
            quote = checkInQuote
            share = checkInShare
            box = checkInBox
            share.setOnClickListener {takeScreenshot()}
        }

        if (isNormal) {
            img.setImageResource(R.drawable.normalcheckin)
        } else{
            img.setImageResource(ImageUtil.getBudgetResources(badge.imageNonNull))
        }

        val title = String.format(getString(R.string.Days_Badge), badge.pivotCountNonNull)

        name.text = title

        // en_HK must match exactly, the two Chinese tags ignore case, and any other language
        // leaves the quote as the layout inflated it.
        if (LocaleHelper.lang == "en_HK") {
            quote.text = badge.quoteEN
        } else if (LocaleHelper.lang.equals("zh_HK", ignoreCase = true)) {
            quote.text = badge.quoteZH
        } else if (LocaleHelper.lang.equals("zh_CN", ignoreCase = true)) {
            quote.text = badge.quoteCN
        }


        return binding.root
    }

    private fun takeScreenshot() {
            // INVISIBLE keeps the button's space, so the layout does not shift, yet the button
            // stays out of the capture.
            share.setVisibility(View.INVISIBLE)
            val now = Date()
            val stamp = DateFormat.format("yyyy-MM-dd_hh-mm-ss", now)

            try {
                // image naming and path  to include sd card  appending name you choose for file
                val mPath = Environment.getExternalStorageDirectory().toString() + "/" + stamp + ".jpg"
                // The drawing cache exists only while enabled, so the bitmap must be taken before
                // it is switched off again.
                box.isDrawingCacheEnabled = true
                // create bitmap screen capture
                val bitmap = Bitmap.createBitmap(box.drawingCache)
                box.isDrawingCacheEnabled = false

                val imageFile = File(mPath)
                // use closes the stream even if compress throws.
                FileOutputStream(imageFile).use { outputStream ->
                    val quality = 100
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                    outputStream.flush()
                }
                openScreenshot(imageFile)
            } catch (e: Throwable) {
                // Several errors may come out with file handling or OOM
                e.printStackTrace()
            } finally {
                // Runs after success or after any caught failure, so the share button always comes
                // back.
                share.visibility = View.VISIBLE
            }

    }

    private fun openScreenshot(imageFile: File) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/jpeg"
        // FileProvider throws if no provider with this authority covers the file; since this runs
        // inside the try in takeScreenshot, that catch logs it.
        val uri = FileProvider.getUriForFile(requireActivity(), requireActivity().packageName + ".fileProvider", imageFile)
        val link: String
        val contentNew = String.format(getString(R.string.ICheckedInFor_Days), badge.pivotCountNonNull)
        val recommend = getString(R.string.LetMeRecommendYouThisApplication)
        link = "https://www.learning-app.example/share/sharelink.html"
        // trimIndent drops the first line and the common indent, leaving the count line, the
        // recommendation and the link, plus one trailing newline.
        intent.putExtra(Intent.EXTRA_TEXT, """
                $contentNew
                $recommend
                $link
                
                """.trimIndent())
        intent.putExtra(Intent.EXTRA_SUBJECT, String.format(getString(R.string.ICheckedInFor_Days), badge.pivotCountNonNull))
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(intent, getString(R.string.ShareTo)))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the jump-out animation replays each time the dialog returns to
        // the foreground.
        val anim = AnimatorInflater.loadAnimator(context, R.animator.badge_jumpout)
        anim.setTarget(img)
        anim.start()

    }

    override fun getBlurRadius(): Int { // 模糊参数
        return 16
    }
}

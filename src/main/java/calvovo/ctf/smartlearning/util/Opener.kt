/*
 * Navigates from course and attachment items to their screens. openCourse swaps the course detail
 * fragment into the container. openAttachment asks the main activity to download the attachment
 * into its files directory and, when asked to open it, passes a callback that picks a viewer by
 * the attachment's MIME type. Every UI step in that callback goes through runOnUiThread, so it
 * does not depend on the thread it is run on.
 */
package calvovo.ctf.smartlearning.util

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.customview.ImageViewer
import calvovo.ctf.smartlearning.customview.PDFViewer
import calvovo.ctf.smartlearning.data.Attachment
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.fragment.course.CourseInfoFrag
import java.io.File
import timber.log.Timber

object Opener {
    fun openCourse(course: Course, frag: RootFrag) {
        frag.run {
            hideAll()
            val courseInfoFrag = CourseInfoFrag(course)
            val transaction = parentFragmentManager.beginTransaction()
            // Added to the back stack so Back returns to the screen that was replaced.
            transaction.addToBackStack(null)
            transaction.replace(getChildFragID(), courseInfoFrag, "openCourse Info").commit()
        }
    }

    fun openAttachment(
        frag: RootFrag,
        attachment: Attachment,
        textView: TextView?,
        icon: ImageView?,
        openIt: Boolean
    ) {
        val mainActivity: PRUMainActivity = frag.mainActivity
        // When openIt is false no callback is passed, so the file is only downloaded.
        mainActivity.fileEncryptedDownload(attachment, mainActivity.filesDir, textView, icon, if (openIt) Runnable {
            val file: File = File(mainActivity.filesDir, attachment.name)
            if (file.exists()) {
                // Checked in order: a type such as image/png opens ImageViewer, application/pdf
                // opens PDFViewer, and any other type goes to an external app.
                if (attachment.type.contains("image")) {
                    mainActivity.runOnUiThread {
                        ImageViewer(mainActivity, file).show()
                    }
                } else if (attachment.type.contains("pdf")) {
                    mainActivity.runOnUiThread {
                        PDFViewer(mainActivity, file).show()
                    }
                } else {
                    mainActivity.runOnUiThread {
                        val intent = Intent(Intent.ACTION_VIEW)
                        // The URI is this package's authority plus the attachment name, and the
                        // read grant below lets the receiving app open it.
                        val url: String = "content://calvovo.ctf.smartlearning/" + attachment.name
                        Timber.e("URL :$url")
                        intent.setDataAndType(
                            Uri.parse(url),
                            attachment.type
                        )
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        try {
                            mainActivity.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(
                                mainActivity,
                                R.string.YouDoNotHaveApplicationForThisTypeOfFile,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            } else {
                Timber.e("File Not Found %s", file.absolutePath)

                frag.mainActivity.runOnUiThread {
                    RoundedMaterialDialogUtil.errorDialog(
                        mainActivity,
                        mainActivity.getString(R.string.FileNotExist)
                    )
                }
            }
        } else null)
    }
}

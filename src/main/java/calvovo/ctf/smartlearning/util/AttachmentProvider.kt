package calvovo.ctf.smartlearning.util

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException

/**
 * Hands the app's downloaded attachment files to other apps, read-only: content://calvovo.ctf.smartlearning/<path>
 * is the file at <path> under filesDir, as LessonInfoFrag.openAttachment ("<course>/<lesson>/<name>") and
 * Opener.openAttachment ("<name>") build it. Nothing outside filesDir is served.
 */
class AttachmentProvider : ContentProvider() {
    override fun onCreate(): Boolean = true

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val base = context!!.filesDir.canonicalFile
        val file = File(base, uri.path ?: "").canonicalFile
        if (!file.path.startsWith(base.path + File.separator) || !file.isFile) throw FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun getType(uri: Uri): String? = null

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException()

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = throw UnsupportedOperationException()

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = throw UnsupportedOperationException()
}

/*
 * Copies a file the user picked, given as a content or file Uri, into the app's temp folder so
 * later code can work on a local File. getFileFromUri first makes sure the temp folder exists. It
 * then either streams the Uri's bytes through the content resolver (launcherSAF) or resolves the
 * Uri to an on-disk path and copies that file. Both paths look up a MIME type from the file
 * extension and refuse the file with a toast when none is known. Both choose a destination through
 * the getNewTemp* helpers, which avoid names already present in selectFolder, the destination
 * shared by all the name builders.
 */
package calvovo.ctf.smartlearning.util

import android.annotation.SuppressLint
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.annotation.RequiresApi
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.application.ITrainApplication
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.random.Random
import timber.log.Timber

/**
 * Keeps the activity to reach its content resolver, its UI handler, toasts, string resources and
 * the current user.
 */
class FileHelper(val mainActivity: PRUMainActivity) {
    /**
     * Destination for temp copies. It starts as FileUtil.tempFolder, and createTempFolder sets it
     * to that folder again whenever the folder is confirmed to exist.
     */
    private var selectFolder:File = FileUtil.tempFolder

    /**
     * Needs API 26 because Files.copy and File.toPath come from java.nio.file.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun getFileFromUri(uri: Uri):File? {
        try {
            Timber.d("getFileFromUri")
            // When the temp folder cannot be made, nothing is copied and the method falls through
            // to return null.
            if(createTempFolder()){
                Timber.d("uri:"+uri)

                Timber.d("uri path:%s",uri.path)
                Timber.d("uri pathSegments:%s",uri.pathSegments)
                Timber.d("uri encodedPath:%s",uri.encodedPath)
                Timber.d("uri lastPathSegment:%s",uri.lastPathSegment)


                // Hands the Uri to launcherSAF, which reads it through the content resolver
                // instead of through a filesystem path.
                if (uri.path!!.contains("")){
                    return launcherSAF(uri)
                }

                // Starts from the raw Uri path. Each branch below replaces it with a resolved
                // filesystem path when one is found; otherwise this raw path is used.
                var result: String = uri.path!!
                if(DocumentsContract.isDocumentUri(mainActivity, uri)){
                    val authority = uri.authority
                    Timber.d("uri authority:%s",authority)
                    // ExternalStorageProvider
                    if ("com.android.externalstorage.documents" == authority) {
                        val docId: String = DocumentsContract.getDocumentId(uri)
                        val split: List<String> =docId.split(*charArrayOf())

                        // The first part names the storage volume: "primary" maps to the external
                        // storage root, and any other value maps to a volume under /storage.
                        val type: String = split[0]
                        if ("primary" == type) {
                            result = Environment.getExternalStorageDirectory()
                                .absolutePath + "/" + split[1];
                        } else {
                            result = "/storage/" + type + "/" + split[1]
                        }
                        Timber.d("path:"+result)
                    } else if ("com.android.providers.downloads.documents" == authority) {
                        val id = DocumentsContract.getDocumentId(uri)
                        // Downloads can expose the real path directly behind a raw: prefix, e.g.
                        // "raw:/storage/emulated/0/Download/a.pdf" becomes
                        // "/storage/emulated/0/Download/a.pdf". Otherwise the id is looked up as a
                        // row in the public downloads table; a non-numeric id makes toLong throw,
                        // and the outer catch turns that into null.
                        if (id.startsWith("raw:")){
                            result = id.replaceFirst("raw:","")
                            Timber.d("downloads path:"+result)
                        }else{
                            val contentUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), id.toLong()
                            );
                            val absolutePath = queryAbsolutePath(contentUri)
                            Timber.d("absolutePath:$absolutePath")
                            if (absolutePath!=null){
                                result = absolutePath
                            }else{
                                // No DATA path was found, so the content is streamed instead.
                                return  launcherSAF(uri)
                            }
                        }
                    } else if ("com.android.providers.media.documents" == authority) { // MediaProvider
                        val id = DocumentsContract.getDocumentId(uri)
                        // Media ids have the form type:row. For example, "image:42" selects the
                        // images table, and row 42 is appended to its content Uri.
                        val split = id.split(":")
                        val type = split[0]
                        var contentUri: Uri? = null
                        when (type) {
                            "image" -> {
                                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            }
                            "video" -> {
                                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            }
                            "audio" -> {
                                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            }
                            "document" -> {
                                // Documents have no MediaStore table in this switch, so they are
                                // streamed.
                                return launcherSAF(uri)
                            }
                            else -> {

                            }
                        }
                        // An unrecognised type leaves contentUri null, and the raw path is kept.
                        if (contentUri!=null){
                            val absolutePath = queryAbsolutePath(ContentUris.withAppendedId(contentUri, split[1].toLong()))
                            if (absolutePath!=null){
                                result = absolutePath
                            }
                        }
                    }
                }else {
                    // For non-document Uris, a content Uri is asked for its DATA column and a file
                    // Uri already carries the path. Any other scheme keeps the raw path.
                    when(uri.scheme){
                        "content" -> {
                            val absolutePath = queryAbsolutePath(uri)
                            if (absolutePath!=null){
                                result = absolutePath
                            }
                        }
                        "file" -> {
                            result = uri.path.toString()
                        }
                    }
                }
                val fileObjFromPath = createFileObjFromPath(result)
                // The error dialog is posted through the activity's handler so it is shown on the
                // UI thread. The method then returns null at the end.
                if(fileObjFromPath==null||fileObjFromPath.exists() == false){
                    Timber.d("can not find:"+uri.path)
                    mainActivity.handler.post {
                        RoundedMaterialDialogUtil.errorDialog(
                            mainActivity,
                            mainActivity.getString(R.string.FileNotExist)
                        )
                    }
                }else{
                    var mimeType:String = ""
                    // Only the MIME callback sets anything here. An extension with no known MIME
                    // type leaves mimeType empty, and the file is refused.
                    getMimeType(fileObjFromPath,{
                            extensionString->
                    },{
                            mimeTypeString->
                        mimeType = mimeTypeString
                    })
                    Timber.d("mimeType = "+mimeType)
                    if(""==mimeType){
                        mainActivity.showToast("unknown file type : "+fileObjFromPath.name)
                        return null
                    }

                    // Keeps the source file's name when it is free in selectFolder; otherwise a
                    // random name with the same extension is chosen.
                    val newTempFile = getNewTempFileUesOldFileName(fileObjFromPath)
                    val extension = newTempFile.extension
                    var copyStatus =false
                    try{
                        // Files.copy without options throws if the target already exists. Any
                        // failure here deletes the target and returns null.
                        Files.copy(fileObjFromPath.toPath(),newTempFile.toPath())
                        copyStatus = true
                    }catch (e:Exception){
                        e.printStackTrace()
                        copyStatus = false
                    }
                    if(copyStatus){
                        Timber.d("copy success:"+newTempFile.path)
                        Timber.d("newFile:"+newTempFile.length())
                    }else {
                        Timber.d("can not get:"+newTempFile.path)
                        mainActivity.showToast("can not get:"+newTempFile.name)
                        deleteFile(newTempFile)
                        return null
                    }
                    Timber.d(""+extension,fileObjFromPath.name)

                    return newTempFile
                }

            }
        }catch(e:Exception){
            e.printStackTrace()
        }
        return null
    }

    /**
     * Streams the Uri through the content resolver and names the copy after the provider's display
     * name. It returns the copy, or null on any failure.
     */
    private fun launcherSAF(uri: Uri):File?{
        Timber.d("launcherSAF")
        var cursor : Cursor? = null
        try {
            cursor = mainActivity.contentResolver.query(uri, null, null, null, null, null)
            // Only the first row is read. A null or empty cursor yields null, and the finally
            // block closes the cursor on every path.
            if (cursor != null && cursor.moveToFirst()) {
                val displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                Timber.d("Display Name: $displayName")

                val sizeIndex: Int = cursor.getColumnIndex(OpenableColumns.SIZE)
                // The size is only logged and does not affect the copy.
                val size: String = if (!cursor.isNull(sizeIndex)) {
                    // Technically the column stores an int, but cursor.getString()
                    // will do the conversion automatically.
                    cursor.getString(sizeIndex)
                } else {
                    "Unknown"
                }
                Timber.d("Size: $size")
                try{
                    var mimeType = ""
                    var extension = ""
                    // The display-name overload reports the extension in both outcomes, so
                    // extension is set even when no MIME type is found.
                    getMimeType(
                        displayName,
                        {
                                extensionString->
                            extension = extensionString
                        },
                        {
                                mimeTypeString->
                            mimeType = mimeTypeString
                        }
                    )
                    Timber.d("mimeType = "+mimeType)
                    Timber.d("extension = "+extension)
                    if(""==mimeType){
                        mainActivity.showToast("unknown file type : "+displayName)
                        return null
                    }
                    // Reuses the display name when it is free and resolves inside the folder;
                    // otherwise a random name with the same extension is used.
                    val newTempFile = getNewTempFile(extension, displayName)
                    val copyStatus = copyFileByFileOutputStream(uri,newTempFile)
                    if(copyStatus){
                        Timber.d("copy success:"+newTempFile.path)
                        Timber.d("newFile:"+newTempFile.length())
                        Timber.d("name:${newTempFile.name} extension:${extension} displayName:$displayName")

                        return newTempFile
                    }else {
                        Timber.d("can not get:"+newTempFile.path)
                        mainActivity.showToast("can not get:"+newTempFile.name)
                        // After a failed copy the partial file is removed and control falls
                        // through to return null.
                        deleteFile(newTempFile)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    mainActivity.showToast("get file fail : "+displayName)
                    return null
                }
            }
        }finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Empties FileUtil.tempFolder directly, whatever selectFolder currently holds.
     */
    fun deleteFolderItem(){
        FileUtil.deleteFolderItem(FileUtil.tempFolder)
    }

    private fun getNewTempFileUesOldFileName(oldFileObj: File):File {
        return getNewTempNameFile(selectFolder, oldFileObj.extension,oldFileObj.name)
    }

    private fun getNewTempFile(extension: String,fileName:String): File {
        return getNewTempNameFile(selectFolder,extension,fileName)
    }

    /**
     * Unlike the getNewTemp* helpers, these overloads build names from the user id and the time
     * through getNewNameFile.
     */
    fun getNewFile(selectFolder: File, file: File): File {
        return getNewNameFile(selectFolder, file.extension)
    }

    fun getNewFile(extension: String): File {
        return getNewNameFile(selectFolder, extension)
    }

    fun getNewFile(selectFolder:File,extension: String): File {
        return getNewNameFile(selectFolder, extension)
    }

    /**
     * mkdirs returns false when a folder already exists, so success is judged by exists()
     * afterwards rather than by the return values.
     */
    private fun createTempFolder():Boolean{
        FileUtil.baseFolder.mkdirs()
        FileUtil.tempFolder.mkdirs()

        if (FileUtil.tempFolder.exists() == false) {
            // The toast is posted to the handler because this may run off the UI thread.
            mainActivity.handler.post {
                Toast.makeText(mainActivity, "LocalStore create failed.", Toast.LENGTH_SHORT)
                    .show()
            }
            Timber.d("LocalStore create failed.")
        } else {
            selectFolder = FileUtil.tempFolder
            Timber.d("selectFolder = FileUtil.tempFolder!!")
            return true
        }
        return false
    }
    /**
     * Removes one failed copy through FileUtil.deleteFolder.
     */
    private fun deleteFile(newTempFile: File) {
        FileUtil.deleteFolder(newTempFile)
    }

    // Reports the MIME type when it is known, otherwise only the extension.
    private fun getMimeType(
        fileObj: File,
        extensionFunction: (String) -> Unit,
        mimeTypeFunction: (String) -> Unit
    ) {
        // The extension comes from the file Uri string; for example, a file a.pdf gives "pdf",
        // which maps to application/pdf.
        var extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(fileObj).toString())
        val mimeType: String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        Timber.d("extension:$extension")
        Timber.d("mimeType:$mimeType")

        // Exactly one callback runs: the extension when no MIME type matches, otherwise only the
        // MIME type.
        if (mimeType == null) {
            extensionFunction(extension)
        } else {

            mimeTypeFunction(mimeType)
        }
    }

    private fun getMimeType(
        displayName: String,
        extensionFunction: (String) -> Unit,
        mimeTypeFunction: (String) -> Unit
    ) {
        // Takes the text after the last dot, so "notes.tar.gz" gives "gz". A name with no dot
        // yields the whole name.
        val split = displayName.split(".").last()
        val mimeType: String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(split)
        Timber.d("extension:$split")
        Timber.d("mimeType:$mimeType")

        if (mimeType == null) {
            extensionFunction(split)
        } else {
            extensionFunction(split)
            mimeTypeFunction(mimeType)
        }
    }

    /**
     * Tries the old file's own name first. While that name is taken, it tries name(n).extension,
     * with n starting at the folder's entry count plus one; for example, with 3 entries and a.txt
     * taken, it tries a(4).txt, then a(5).txt.
     */
    fun getNewTempNameFile(selectFolder: File, oldFile:File, extension: String): File {
        Timber.d("length:%s ", selectFolder.length())

        val size = selectFolder.listFiles()?.size?:0
        var num = size + 1
        val fileName = oldFile.getName()
        var newFileName = File(selectFolder,fileName)

        while (newFileName.exists() == true) {
            val name = oldFile.nameWithoutExtension + "(" + num + ")." + extension
            Timber.d("new name:$name")

            newFileName = File(selectFolder, name)
            num++
        }
        return newFileName
    }

    private fun getNewTempNameFile(selectFolder: File, extension: String,fileName:String): File {
        // File(fileName).name drops any directory parts of the given name, keeping only its last
        // segment.
        val newFileName = File(selectFolder, File(fileName).name)
        val outputFile:File
        // Falls back to a random name when the name is taken, or when its canonical parent differs
        // from the folder's canonical form, such as a name of "..".
        if (newFileName.exists() == true || newFileName.canonicalFile.parentFile != selectFolder.canonicalFile) {
            outputFile = getNewTempNameFile(selectFolder,extension)
        }else{
            outputFile = newFileName
        }
        return outputFile
    }

    /**
     * Builds names such as 123456.pdf from a random Int. On a clash it draws a new random Int with
     * (n) appended, where n starts at the folder's entry count plus one and grows on each try.
     */
    private fun getNewTempNameFile(selectFolder: File, extension: String): File {
        Timber.d("length:%s ", selectFolder.length())
        val size = selectFolder.listFiles()?.size?:0
        var num = size + 1
        val fileName = Random.nextInt().toString() + "." + extension
        var newFileName = File(selectFolder, fileName)
        while (newFileName.exists() == true) {
            val name = Random.nextInt().toString() + "(" + num + ")." + extension
            Timber.d("new name:$name")
            newFileName = File(selectFolder, name)
            num++
        }
        return newFileName
    }

    @SuppressLint("SimpleDateFormat")
    private fun getNewNameFile(selectFolder: File, extension: String): File {
        Timber.d("path:%s ",selectFolder.path)
        val userId = mainActivity.currentUser.id
        val time = SimpleDateFormat("", ITrainApplication.instance.locale).format(Date(System.currentTimeMillis()))
        val size = selectFolder.listFiles()?.size ?: 0
        var num = size+1
        var name = userId + "_" + time + "-(" + num + ")." + extension
        var newFileName = File(selectFolder,name)
        while (newFileName.exists() == true) {
            name = userId + "_" + time + "-(" + num + ")." + extension
            Timber.d("new name:$name")
            newFileName = File(selectFolder,name)
            num++
        }
        return newFileName
    }

    /**
     * Reads the MediaStore DATA column, which holds a filesystem path. Any exception, a null
     * cursor or an empty cursor gives null, and callers then keep or replace their current path.
     */
    private fun queryAbsolutePath(uri: Uri):String? {
        var result:String? = null
        val proj: Array<String?> = arrayOf<String?>(MediaStore.MediaColumns.DATA)
        var cursor: Cursor? = null
        try {
            cursor = mainActivity.getContentResolver().query(uri, proj, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if the provider lacks the column; the catch turns
                // that into a null result.
                val columnIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                result = cursor.getString(columnIndex)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }finally {
            cursor?.close()
        }
        return result
    }

    /**
     * A null path makes the File constructor throw a NullPointerException. That exception is
     * caught, and null is returned.
     */
    private fun createFileObjFromPath(path: String?):File?{
        try{
            Timber.d("path:${path}")
            val newPath = path
            Timber.d("new path:${newPath}")
            return File(newPath).absoluteFile
        }catch (e:Exception){
            e.printStackTrace()
        }
        return null
    }

    @Throws(IOException::class)
    private fun copyFileByFileOutputStream(srcAsset: Uri, destFile: File): Boolean {
        Timber.d("copyFileByFileOutputStream")
        // Creates the target first so a zero-length file exists even if the stream cannot be
        // opened.
        if (!destFile.exists()) {
            destFile.createNewFile()
        }
        var source: InputStream? = null
        var destination: FileOutputStream? = null
        var success:Boolean = try {
            source = mainActivity.contentResolver!!.openInputStream(srcAsset)
            destination = FileOutputStream(destFile)
            // readBytes loads the whole source into memory before the single write. If
            // openInputStream returns null, write receives null and throws, which is reported as
            // false.
            destination.write(source?.readBytes())
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }finally {
            // Both streams are closed in finally whether the copy succeeded or not.
            source?.close()
            destination?.close()
        }
        Timber.d("FileOutputStream copy success:"+success)
        return success
    }

}

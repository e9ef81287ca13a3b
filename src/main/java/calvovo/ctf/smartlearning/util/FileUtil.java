package calvovo.ctf.smartlearning.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Locale;

import calvovo.ctf.smartlearning.R;
import calvovo.ctf.smartlearning.data.Attachment;

/**
 * The app's working folders, set by makeAppFolder at start, and plain file helpers.
 * baseFolder (files/LocalStore) is emptied on logout and at each login screen start; tempFolder
 * and the HLS folder served on localhost:8080 (with the HLS key file) live inside it.
 */
public class FileUtil {
    public static File baseFolder;
    public static File tempFolder;
    public static File baseHLSFolder;
    public static File hlsKeyFile;

    public static File getBaseFolder() {
        return baseFolder;
    }

    public static void makeAppFolder(Context context) {
        baseFolder = new File(context.getFilesDir(), "LocalStore");
        tempFolder = new File(baseFolder, "temp");
        baseHLSFolder = new File(baseFolder, "HLS");
        hlsKeyFile = new File(baseHLSFolder, "hls.key");
        //noinspection ResultOfMethodCallIgnored
        baseHLSFolder.mkdirs();
    }

    /** Deletes the file, or the folder with everything in it. */
    public static void deleteFolder(File file) {
        deleteFolderItem(file);
        //noinspection ResultOfMethodCallIgnored
        file.delete();
    }

    /** Deletes what the folder holds and keeps the folder. */
    public static void deleteFolderItem(File folder) {
        File[] children = folder.listFiles();
        if (children != null)
            for (File child : children) deleteFolder(child);
    }

    public static long dirSize(File file) {
        File[] children = file.listFiles();
        if (children == null) return file.length();
        long size = 0;
        for (File child : children) size += dirSize(child);
        return size;
    }

    /** For example 1536 gives "1.5 kB" (si) or "1.5 KiB". */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    public static int fileTypeDrawable(Attachment attachment) {
        if (attachment.getType().contains("pdf")) return R.drawable.icon_pdf;
        if (attachment.getType().contains("video") || attachment.getType().contains("mp4")) return R.drawable.icon_video;
        return R.drawable.icon_others;
    }

    public static void byteToFile(byte[] bytes, File file) throws IOException {
        //noinspection ResultOfMethodCallIgnored
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    public static void copy(File source, File target) throws IOException {
        //noinspection ResultOfMethodCallIgnored
        target.getParentFile().mkdirs();
        try (FileChannel in = new FileInputStream(source).getChannel();
             FileChannel out = new FileOutputStream(target).getChannel()) {
            for (long position = 0, size = in.size(); position < size; )
                position += in.transferTo(position, size - position, out);
        }
    }

    /** The file-system path of a file: or content: Uri, or null when it has none. */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

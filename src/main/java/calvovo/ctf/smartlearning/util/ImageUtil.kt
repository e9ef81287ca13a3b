/*
 * Looks up badge and check-in drawables by name, crops any bitmap to a centred circle, and decodes
 * images from a content Uri or a resource. Both decoders use two passes. The first reads only the
 * image bounds, which go to the shared sample-size calculation, and the second decodes at that
 * reduced scale, so large images are not loaded at full size.
 */
package calvovo.ctf.smartlearning.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.net.Uri
import calvovo.ctf.smartlearning.R
import java.io.FileNotFoundException
import java.util.Locale
import kotlin.math.roundToInt

object ImageUtil {
    fun getBudgetResources(originName: String): Int {
        // Matching ignores case, so "Badge1" and "BADGE1" give the same drawable, and any name
        // that matches no branch falls back to badge5.
        when (originName.lowercase(Locale.getDefault())) {
            "badge1" -> {
                return R.drawable.badge1
            }
            "badge2" -> {
                return R.drawable.badge2
            }
            "badge3" -> {
                return R.drawable.badge3
            }
            "badge4" -> {
                return R.drawable.badge4
            }
            "badge5" -> {
                return R.drawable.badge5
            }
            "normalcheckin" -> {
                return R.drawable.normalcheckin
            }
            "bronzecheckin" -> {
                return R.drawable.bronzecheckin
            }
            "silvercheckin" -> {
                return R.drawable.silvercheckin
            }
            "goldcheckin" -> {
                return R.drawable.goldcheckin
            }
            "diamondcheckin" -> {
                return R.drawable.diamondcheckin
            }
            else -> {
                return R.drawable.badge5
            }
        }

    }

    fun getCircularBitmapImage(source: Bitmap): Bitmap {
        // The circle's diameter is the shorter side. For a 300x200 bitmap it is 200, and the crop
        // starts at x=50, y=0 so the centre is kept.
        val diameter = source.width.coerceAtMost(source.height)
        // crop the centred square of the source
                val result = Bitmap.createBitmap(source,
                (source.width - diameter) / 2,
                (source.height - diameter) / 2,
                diameter,
                diameter)

        // createBitmap may hand back the source itself, so the source is recycled here only when a
        // separate copy was made; result is recycled after drawing in both cases, so callers must
        // not use source after this call.
        if (result != source) {
            source.recycle()
        }
        // create a bitmap for the  circular image
        val circularBitmapImage = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
        //Create canvas for bitmap
        val canvas = Canvas(circularBitmapImage)
        val paint = Paint()
        // The shader paints the cropped square's pixels at the same coordinates, so the circle
        // centred at diameter/2 with radius diameter/2 takes exactly the inscribed disc.
        // Anti-aliasing smooths its edge, and the corners stay transparent in the ARGB_8888
        // target.
        val shader = BitmapShader(result, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        paint.shader = shader
        canvas.drawCircle(diameter / 2.0f, diameter / 2.0f, diameter / 2.0f, paint)
        // Once drawn, the cropped square is no longer needed, so its memory is freed and only the
        // returned circular bitmap remains.
        result.recycle()
        return circularBitmapImage
    }

    /**
     * Throws when the resolver cannot open the Uri. A null uri fails with a NullPointerException
     * at the first open, and a stream that BitmapFactory cannot decode fails the final non-null
     * assertion.
     */
    @Throws(FileNotFoundException::class)
    fun decodeSampledBitmapFromUri(context: Context, uri: Uri?, reqWidth: Int, reqHeight: Int): Bitmap {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // The bounds pass consumes this stream, so a fresh stream is opened for the real decode,
        // and use closes each one.
        context.contentResolver.openInputStream(uri!!).use { BitmapFactory.decodeStream(it, null, options) }
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        return context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }!!
    }


    // Sample size that brings the smaller side of the image close to the requested size
    private fun calculateInSampleSize(
            options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        // Images already within both requested sizes keep a sample size of 1. Otherwise the ratio
        // is taken on the shorter side: a 4000x3000 image with a 500x500 request gives 3000/500 =
        // 6, decoding at about 666x500.
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = (height.toFloat() / reqHeight.toFloat()).roundToInt()
            } else {
                inSampleSize = (width.toFloat() / reqWidth.toFloat()).roundToInt()
            }
        }
        return inSampleSize
    }

    /**
     * Uses the same two-pass scheme as decodeSampledBitmapFromUri, but the resource can be
     * reopened by id, so no stream is handled here.
     */
    fun decodeBitmapFromResources(context: Context, resource: Int, reqWidth: Int, reqHeight: Int): Bitmap {
        var options = BitmapFactory.Options()
        // first pass only reads the bounds
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(context.resources, resource, options)
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeResource(context.resources, resource, options)
    }


}

/*
 * Blurs by scaling rather than with a kernel: 800x600 becomes 100x75, then is filtered back up to
 * outWidth x outHeight. With no parameters, every instance is equal, hashes alike and writes one
 * cache key, so Glide reuses cached results.
 */
package transform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs the caller's picture behind the call screen: the bitmap is shrunk eight times and
 * stretched back with filtering.
 */
class BackgroundTransformation : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // maxOf keeps an image narrower or shorter than 8 px from scaling to 0, which
        // createScaledBitmap rejects.
        val small = Bitmap.createScaledBitmap(
            toTransform, maxOf(1, toTransform.width / 8), maxOf(1, toTransform.height / 8), true
        )
        return Bitmap.createScaledBitmap(small, outWidth, outHeight, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("transform.BackgroundTransformation".toByteArray())
    }

    override fun equals(other: Any?) = other is BackgroundTransformation

    override fun hashCode() = "transform.BackgroundTransformation".hashCode()
}

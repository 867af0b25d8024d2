/*
 * Glide bitmap transformation that cuts a fixed number of rows off an image's bottom; equality,
 * hash and disk cache key depend only on pixelsToCrop, so same-count instances share cache
 * entries.
 */
package com.search.carproject.util

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * 裁剪底部图片,
 */
class CropBottomTransformation(private val pixelsToCrop: Int) : BitmapTransformation() {
    override fun equals(other: Any?): Boolean {
        return other is CropBottomTransformation && pixelsToCrop == other.pixelsToCrop
    }

    override fun hashCode(): Int {
        return 10 * pixelsToCrop - 1672616140
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Appending the count's four bytes after the ID gives each crop amount its own cache key.
        val radiusData = ByteBuffer.allocate(4).putInt(pixelsToCrop).array()
        messageDigest.update(radiusData)
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        var newHeight = toTransform.height - pixelsToCrop
        // Keeps at least one row: cropping 120 from a 100-pixel-high image gives -20, clamped to
        // 1, since createBitmap rejects a zero or negative height.
        if (newHeight <= 0) {
            newHeight = 1
        }
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, newHeight)
    }

    companion object {
        private const val ID = "com.search.carproject.CropBottomTransformation"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }
}

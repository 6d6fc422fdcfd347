/*
 * Serves as a base for Glide bitmap transformations: transform checks the requested size, calls
 * the subclass's applyBitmapEffect with the application context and Glide's shared bitmap pool,
 * and hands the result back as a Glide resource.
 */
package com.belretec.messenger.chat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.util.Util
import java.security.MessageDigest

abstract class BitmapMaskTransformation : Transformation<Bitmap> {

    /**
     * SRC_IN keeps the drawn source pixels only where the destination already has coverage, so
     * subclasses can paint an image through a mask shape with it.
     */
    public val paint: Paint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    abstract fun applyBitmapEffect(context: Context, bitmapPool: BitmapPool, bitmap: Bitmap): Bitmap

    public override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        val bitmapResource: Resource<Bitmap>?
        if (Util.isValidDimensions(outWidth, outHeight)) {
            val bitmapPool = Glide.get(context).bitmapPool
            val bitmap = resource.get()!!
            val width = if (outWidth == Int.MIN_VALUE) bitmap.width else outWidth
            val height = if (outHeight == Int.MIN_VALUE) bitmap.height else outHeight
            val transformed = applyBitmapEffect(context.applicationContext, bitmapPool, bitmap)
            // If the subclass returns its input unchanged, the incoming resource is reused; any
            // new bitmap is wrapped so it returns to the pool when released.
            if (bitmap == transformed) {
                bitmapResource = resource
            } else {
                bitmapResource = BitmapResource.obtain(transformed, bitmapPool)
            }
            return bitmapResource!!
        } else {
            throw IllegalArgumentException("Cannot apply transformation on width: $outWidth or height: $outHeight less than or equal to zero")
        }
    }

    public override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Only the runtime class name feeds the key, so all instances of one subclass share cached
        // results.
        messageDigest.update(javaClass.getName().toByteArray(Key.CHARSET))
    }
}

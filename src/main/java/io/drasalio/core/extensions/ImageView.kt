/*
 * Loads images into an ImageView with Coil or Glide, and downloads a URL to a file from a
 * coroutine. The Glide loaders first confirm that the view's activity is still alive. They then
 * build the request one optional flag at a time before attaching it to the view. When a border
 * color is given, the loaded bitmap goes through createBitmapWithBorder and is wrapped in a
 * rounded drawable instead of being set directly. downloadAsFile turns Glide's callback target
 * into a suspend result.
 */
package io.drasalio.core.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import coil.Coil
import coil.request.ImageRequest
import coil.transform.Transformation

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import java.io.File

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.min

/**
 * Builds a Coil request that crossfades, applies the transformations in list order and targets
 * this view, then enqueues it on the context's shared loader. It returns at once and the image
 * arrives asynchronously.
 */
fun ImageView.loadImageCoil(url: String?, transformations: List<Transformation> = emptyList()){
  val imageLoader = context.let { mContext ->
    ImageRequest.Builder(mContext)
      .data(url)
      .crossfade(true)
      .transformations(transformations)
      .target(this)
      .build().let { request ->
        Coil.imageLoader(context).enqueue(request)
      }
  }
}

@Deprecated("Migrate to Coil", replaceWith = ReplaceWith("this.loadImageCoil(url)"))
fun ImageView.loadImageGlide(
  url: String?,
  enableCache: Boolean = false,
  circle: Boolean = false,
  placeHolder: Int? = null,
  borderColor: Int? = null
) {
  // Glide refuses to start loads for a destroyed activity, so the call becomes a no-op in that
  // case.
  if (!checkActivityAlive(this)) return
  // disallowHardwareConfig keeps the bitmap in software memory, so the border path can draw it
  // onto a software Canvas.
  var request = Glide.with(this).asBitmap()
    .load(url)
    .disallowHardwareConfig()
  // Each option call returns the request to continue with, so the result is reassigned each time.
  if (enableCache) {
    request = request.diskCacheStrategy(DiskCacheStrategy.ALL)
  }
  if (circle) {
    request = request.circleCrop()
  }
  if (placeHolder != null) {
    request = request.placeholder(placeHolder)
  }
  if (borderColor == null) {
    request.into(this)
  } else {
    // Wrap the loaded bitmap in a circular border of the given color
    request.into(object : BitmapImageViewTarget(this) {
      // A null resource leaves the drawable null, which clears the view. The border width is fixed
      // at 6 pixels.
      override fun setResource(resource: Bitmap?) {
        val into = view.resources
        val bitmap = resource?.let {


          RoundedBitmapDrawableFactory.create(
            into,
            createBitmapWithBorder(it, 6f, borderColor)
          )
        }
        view.setImageDrawable(bitmap)
      }

    })

  }

}

@Deprecated("Migrate to Coil")
fun ImageView.loadUriGlide(uri: Uri?, enableCache: Boolean = false, circle: Boolean = false, placeHolder: Int? = null) {
  if (!checkActivityAlive(this)) return
  var request = Glide.with(this).load(uri)
  if (enableCache) {
    // Uses AUTOMATIC here, where loadImageGlide uses ALL.
    request = request.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
  }
  if (circle) {
    request = request.circleCrop()
  }
  if (placeHolder != null) {
    request = request.placeholder(placeHolder)
  }
  request.into(this)

}

/**
 * Returns false when the context resolves to no activity or to one that is already destroyed.
 */
private fun checkActivityAlive(view: View): Boolean {
  val activity = view.context.getActivity()
  return activity != null && !activity.isDestroyed
}

/**
 * Clips the bitmap to a centered circle on a transparent canvas enlarged by borderSize on each
 * side, then strokes a ring of that width over the same circle. For a 100x80 bitmap with
 * borderSize 6, the output is 112x92, the centre is (56,46) and the radius is 40.
 */
private fun createBitmapWithBorder(bitmap: Bitmap, borderSize: Float, borderColor: Int): Bitmap {
  val borderOffset = (borderSize * 2).toInt()
  val x = bitmap.width / 2
  val y = bitmap.height / 2
  val radius = min(x,y)
  val halfWidth = bitmap.width + borderOffset
  val halfHeight = bitmap.height + borderOffset
  val output = Bitmap.createBitmap(
    halfWidth,
    halfHeight, Bitmap.Config.ARGB_8888
  )
  val centrex = x + borderSize
  val centrey = y + borderSize

  val paint = Paint()
  val canvas = Canvas(output)
  // A fully transparent start keeps the pixels outside the circle clear.
  canvas.drawARGB(0, 0, 0, 0)
  paint.isAntiAlias = true
  paint.style = Paint.Style.FILL
  // draw the circle
  canvas.drawCircle(centrex, centrey, radius.toFloat(), paint)

  // mask the bitmap
  paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

  // draw the bitmap
  canvas.drawBitmap(bitmap, borderSize, borderSize, paint)
  // reset paint
  paint.xfermode = null
  // The stroke is centered on the radius, so half its width overlaps the edge of the picture.
  paint.style = Paint.Style.STROKE
  paint.color = borderColor
  paint.strokeWidth = borderSize
  // draw border
  canvas.drawCircle(centrex, centrey, radius.toFloat(), paint)
  return output
}

/**
 * Suspends until Glide reports the downloaded file, or resumes with an exception on failure.
 */
suspend fun String.downloadAsFile(context: Context): File = suspendCoroutine { continuation ->
  Glide.with(context).asFile().load(this).into(object : CustomTarget<File>() {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
      continuation.resume(resource)
    }
    override fun onLoadFailed(errorDrawable: Drawable?) {
      super.onLoadFailed(errorDrawable)
      continuation.resumeWithException(Exception("Image load failed"))
    }

    // The File belongs to the caller once delivered, so there is nothing to release on clear.
    override fun onLoadCleared(placeholder: Drawable?) { }
  })
}

/*
 * Shrinks a picture file and uploads it through RequestService as a multipart part. uploadPicture
 * calls decodeFile, which takes a downsampled bitmap from compressFile, writes it as JPEG at
 * quality 80 into the app's files directory under the source name, and returns that copy.
 * compressFile reads the source twice, first for size only, then for pixels.
 */
package io.drasalio.app.controller.addpost.service

import android.app.Activity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object FileService {
    private const val REQUIRED_IMAGE_SIZE = 1200
    private const val COMPRESS_QUALITY = 80

    fun uploadPicture(activity: Activity, picturePath: String) {
        val file = decodeFile(File(picturePath), activity)
        // decodeFile returns null on failure, and then building the request content throws.
        val requestBody: RequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file!!)
        val body = MultipartBody.Part.createFormData("file_upload[file]", file?.name, requestBody)

        RequestService.apiUploadPicture(body)
    }

    private fun decodeFile(f: File, activity: Activity): File? {
        return try {
            val bitmap = compressFile(f)
            // An existing file with this name in filesDir is overwritten.
            val outputFile = File(activity.applicationContext.filesDir, f.name)
            val outputStream: OutputStream = FileOutputStream(outputFile)
            try {
                // A null bitmap throws here; the general catch below then turns it into a null
                // result.
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, outputStream)
                outputStream.flush()
            } finally {
                // The stream is closed even when compress throws.
                outputStream.close()
            }
            outputFile
        } catch (e: FileNotFoundException) {
            e.message?.let { Log.e("File not found", it) }
            null
        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName, "Error writing bitmap", e)
            null
        }
    }

    private fun compressFile(f: File): Bitmap? {
        try {
            val o = BitmapFactory.Options()
            // Only outWidth and outHeight are filled; no pixels are allocated.
            o.inJustDecodeBounds = true
            FileInputStream(f).use { BitmapFactory.decodeStream(it, null, o) }
            // Halve the sample size until either side would drop below the required size
            var scale = 1
            // Example: for 5000x4000, 2500 and 2000 both reach 1200, so scale becomes 2; then 1000
            // is below 1200, so the image decodes at about 2500x2000.
            while (o.outWidth / scale / 2 >= REQUIRED_IMAGE_SIZE && o.outHeight / scale / 2 >= REQUIRED_IMAGE_SIZE) {
                scale *= 2
            }

            val o2 = BitmapFactory.Options()
            o2.inSampleSize = scale
            return FileInputStream(f).use { BitmapFactory.decodeStream(it, null, o2) }
        } catch (e: FileNotFoundException) {
            Log.e(this.javaClass.simpleName, "File not found", e)
        }
        return null
    }
}

/*
 * Renders the installed app's icon into a bitmap, writes it as a PNG into a "public" folder under
 * the cache directory, and returns a FileProvider content Uri for that file. All the work runs on
 * the IO dispatcher. Nothing here catches exceptions, so a failed lookup, file write or Uri
 * resolution reaches the caller instead of becoming an error result.
 */
package io.drasalio.core.domain.useCase.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas

import androidx.core.content.FileProvider

import io.drasalio.shared.common.extension.toSuccess

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetAppIconShareableUriUseCaseImpl(
    private val context: Context,
) : GetAppIconShareableUriUseCase {
    override suspend fun invoke() = withContext(Dispatchers.IO) {
        val packageManager = context.packageManager
        val applicationInfo = packageManager.getApplicationInfo(context.packageName, 0)
        val drawable = packageManager.getApplicationIcon(applicationInfo)

        // Intrinsic sizes are -1 for drawables with no natural size, so each side falls back to
        // 128 px; a 192x192 icon keeps its own size.
        val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: 128
        val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: 128
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        // The bounds cover the whole canvas, so the drawable is scaled to fill the bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        val cachePath = File(context.cacheDir, "public")
        if (!cachePath.exists()) {
            cachePath.mkdirs()
        }

        // The name is fixed, so each call overwrites the previous icon file instead of adding
        // another one.
        val file = File(cachePath, "app_icon.png")
        FileOutputStream(file).use { stream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        }

        // The authority must match a FileProvider declared for this package, and getUriForFile
        // throws if the file lies outside that provider's configured paths.
        FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            file
        ).toSuccess()
    }
}

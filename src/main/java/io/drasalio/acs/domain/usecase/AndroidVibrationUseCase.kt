/*
 * Makes the device vibrate once for a given duration at the default amplitude, choosing both the
 * vibrator source and the attributes API by Android version. Result.Success is returned as soon as
 * vibrate returns.
 */
package io.drasalio.acs.domain.usecase

import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import android.os.VibrationAttributes
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import io.drasalio.shared.common.model.Result
import kotlin.time.Duration

class AndroidVibrationUseCase(
    private val context: Context,
) : VibrationUseCase {

    override suspend fun invoke(params: Duration): Result<Unit> {
        // The duration is cut to whole milliseconds, so 1900.4 ms becomes 1900.
        val duration = params.inWholeMilliseconds
        // From API 31 the vibrator comes from VibratorManager. Older versions use the deprecated
        // VIBRATOR_SERVICE.
        val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

        // API 33 and later tag the one-shot as an alarm through VibrationAttributes. Earlier
        // versions pass sonification AudioAttributes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE),
                VibrationAttributes.createForUsage(VibrationAttributes.USAGE_ALARM),
            )
        } else {
            vibrator.vibrate(
                VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE),
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build(),
            )
        }

        return Result.Success(Unit)
    }
}

/*
 * Static helpers that each make one platform API call: building a blend-mode color filter or a
 * translation request builder, or casting an untyped object to an accessibility listener type.
 */
package androidx.compose.ui.graphics

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.view.accessibility.AccessibilityManager
import android.view.autofill.AutofillId
import android.view.translation.ViewTranslationRequest

object `CanvasZHelper$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(i: Int, blendMode: BlendMode): BlendModeColorFilter {
        return BlendModeColorFilter(i, blendMode)
    }

    @JvmStatic
    fun m(obj: Any?): AccessibilityManager.AccessibilityServicesStateChangeListener? {
        // Null passes through as null, while a non-null object of another type throws
        // ClassCastException.
        return obj as AccessibilityManager.AccessibilityServicesStateChangeListener?
    }

    @JvmStatic
    fun m(autofillId: AutofillId, virtualChildId: Long): ViewTranslationRequest.Builder {
        return ViewTranslationRequest.Builder(autofillId, virtualChildId)
    }

    @JvmStatic
    fun m() {
    }

    @JvmStatic
    fun `m$1`() {
    }
}

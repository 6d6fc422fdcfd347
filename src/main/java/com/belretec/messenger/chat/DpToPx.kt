package com.belretec.messenger.chat

import android.content.res.Resources
import kotlin.math.roundToInt

/** [this] density-independent pixels in pixels of the screen (`24.dpToPx()` in the rows and screens). */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

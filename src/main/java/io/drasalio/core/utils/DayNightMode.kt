package io.drasalio.core.utils

/**
 * Maps onto AppCompatDelegate night modes through DayNightUtils.applyTheme.
 */
enum class DayNightMode {
    DEFAULT,  // 由系统决定
    DAY,  // 日间模式
    NIGHT,  // 夜间模式
}

package io.drasalio.core.presentation.spaceswitching

import io.drasalio.core.presentation.base.viewmodel.VMIntent
import io.drasalio.shared.feature.myspace.domain.model.SpaceData
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem

/**
 * 空间切换页面的Intent（用户意图）- 使用MVVM基础架构
 */
sealed interface SpaceSwitchingIntent : VMIntent {
    /** 首次显示 */
    object Appeared : SpaceSwitchingIntent

    /** 处理搜索查询 */
    @JvmInline
    value class OnSearchQuery(val query: String) : SpaceSwitchingIntent

    /** 点击空间 */
    @JvmInline
    value class OnSpaceClick(val space: SpaceViewItem) : SpaceSwitchingIntent

    /** 忽略当前错误消息 */
    object DismissError : SpaceSwitchingIntent

    /** 手动刷新数据 */
    object OnRefresh : SpaceSwitchingIntent

    /** 检查是否存在自定义图标 */
    data class CheckForCustomIcon(val spaceData: SpaceData?) : SpaceSwitchingIntent

    /** 应用自定义图标 */
    object ApplyCustomIcon : SpaceSwitchingIntent

    /** 自定义图标已应用完成 */
    object CustomIconApplied : SpaceSwitchingIntent
}

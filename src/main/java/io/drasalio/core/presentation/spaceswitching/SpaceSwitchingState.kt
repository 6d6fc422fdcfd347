package io.drasalio.core.presentation.spaceswitching

import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult

/**
 * 空间切换页面的状态（UI状态）- 使用MVVM基础架构
 */
data class SpaceSwitchingState(
    /** 加载状态 */
    val isLoading: Boolean = false,

    /** 主题资源ID和图标名称 */
    val themeResAndIconName: Pair<Int, String>? = null,

    /** 空间搜索查询 */
    val searchQuery: String = "",

    /** 当前选中的空间ID */
    val currentSpaceId: String? = null,

    /** 错误状态 */
    val error: SpaceErrorResult? = null
) : VMState

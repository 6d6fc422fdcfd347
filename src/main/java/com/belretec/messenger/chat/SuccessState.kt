package com.belretec.messenger.chat

import com.belretec.messenger.settings.data.entity.SettingsDto

/**
 * The loaded front page (FrontpageFragment's Content): the organization's look, the open and
 * previous conversations, the bulletin board's rows and the knowledge base's settings. The tree
 * lacks it; written from ChatEventMapCollector, which makes it, and FrontpageFragment, which reads it.
 */
data class SuccessState(
    val organizationInfo: OrganizationInfo,
    val openConversations: List<ConversationUiItem>,
    val previousConversations: List<ConversationUiItem>,
    val bulletinBoard: List<ParcelableModel2>,
    val knowledgeBaseIntegrationType: KnowledgeBaseType,
    val elevioIntegration: SettingsDto.Elevio?,
    val nativeKnowledgeIntegration: SettingsDto.NativeKnowledge?,
    val findArticlesButtonLabel: String,
    val widgetMode: WidgetModeKind,
) : EventBase()


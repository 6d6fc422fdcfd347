package com.belretec.messenger.chat

/**
 * Which knowledge base the organization's settings integrate, by the value SettingsStore stores
 * ("elevio" or "dixa_knowledge"). Written from its callers (SettingsStore, SettingsRepositoryImpl2);
 * no file declares it.
 */
enum class KnowledgeBaseType(val value: String) {
    Elevio("elevio"),
    NativeKnowledge("dixa_knowledge"),
}

/*
 * Wraps ArticleSearchViewModel.toggleSection as a callback that takes a section id.
 */
package com.belretec.messenger.chat

class ToggleSectionReference(private val receiver: ArticleSearchViewModel) : (String) -> Unit {
    override fun invoke(sectionId: String) {
        receiver.toggleSection(id = sectionId)
    }
}

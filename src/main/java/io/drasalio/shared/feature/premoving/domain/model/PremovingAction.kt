/*
 * Holds one premoving action: display texts, an image URL, a done flag and exactly one Action.
 * That Action is either a Link to a URL or a Contact with optional phone and mail fields, and each
 * Action carries an Icon.
 */
package io.drasalio.shared.feature.premoving.domain.model

data class PremovingAction(
    val label: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val action: Action,
    val done: Boolean
) {
    /**
     * Because Action is sealed, a when over it can cover Link and Contact exhaustively.
     */
    sealed interface Action {
        val icon: Icon

        data class Link(
            val url: String,
            override val icon: Icon,
            val label: String?,
        ) : Action

        data class Contact(
            val phoneNumber: String?,
            val email: String?,
            val subject: String?,
            val body: String?,
            override val icon: Icon,
            val mailLabel: String?,
            val callLabel: String?,
        ) : Action
    }

    enum class Icon {
        Tool,
        Document,
        ShoppingCart,
        Internet,
        CheckCircle,
        Calendar,
        Mail
    }
}

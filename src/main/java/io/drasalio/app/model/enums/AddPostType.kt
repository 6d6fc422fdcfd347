/*
 * Lists post types and maps each one to a string resource ID through the title getter. The getter
 * uses an exhaustive when, so a new constant added without a title branch will not compile.
 */
package io.drasalio.app.model.enums

import io.drasalio.drasalio2.R

enum class AddPostType {
    GENERAL_ANNOUNCEMENT,
    POLL,

    SPORT,
    EDUCATION,
    LEISURE,
    CARPOOL,
    SPACE,
    KNOWLEDGE,
    FOOD,
    EQUIPMENT,
    SHARING,

    OFFER,
    QUESTION,
    TIP;

    /**
     * Returns a resource ID, not text, so it must be resolved through a Context. SPORT, EDUCATION,
     * LEISURE and FOOD reuse category strings, and OFFER, QUESTION and TIP use sharing labels.
     */
    val title: Int
        get() = when (this) {
            GENERAL_ANNOUNCEMENT -> R.string.post_type_general
            POLL -> R.string.post_type_poll
            SPORT -> R.string.category_sport
            EDUCATION -> R.string.category_education
            LEISURE -> R.string.category_leisure
            CARPOOL -> R.string.post_type_carpool
            SPACE -> R.string.post_type_space
            KNOWLEDGE -> R.string.post_type_knowledge
            FOOD -> R.string.category_food
            EQUIPMENT -> R.string.post_type_equipment
            SHARING -> R.string.post_type_sharing
            OFFER -> R.string.label_sharing_offer
            QUESTION -> R.string.label_sharing_question
            TIP -> R.string.label_sharing_tip
        }
}

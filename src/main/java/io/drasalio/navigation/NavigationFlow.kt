/*
 * Represents navigation requests as a closed set of subclasses, one per destination or flow, which
 * can be told apart by type. Every subclass except ImagePopupDialogFlow holds an optional Bundle
 * of arguments and optional androidx NavOptions. Both default to null, so such a flow can be built
 * with no arguments at all. ImagePopupDialogFlow instead requires an image URL string. The types
 * hold no shared state and have no methods, so call order does not matter.
 */
package io.drasalio.navigation

import android.os.Bundle
import androidx.navigation.NavOptions

/**
 * Because the class is sealed, its set of subclasses is fixed at compile time. A when over
 * NavigationFlow with no else branch must list every subclass. Adding a subclass here makes each
 * such expression fail to compile until the new case is handled.
 */
sealed class NavigationFlow {
    /**
     * These are plain classes, not data classes. Two instances with equal args and navOptions are
     * unequal under ==, and toString shows no field values, so code that reacts to them has to go
     * by type.
     */
    class AcsFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    class AccessyFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    class SecomFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    class SmartParcelsFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    class ParakeyFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    class DocumentsFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    class BookingsFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    class ServicesFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    class TicketingFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    class VisitorsFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    class FlexipassFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    class BringmeFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    class DialogFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    class CommentDialogFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    class PremovingFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    /**
     * Unlike its siblings, this flow takes a required, non-null String and no Bundle. Any
     * arguments for its destination have to be built from imageUrl rather than forwarded as a
     * ready Bundle.
     */
    class ImagePopupDialogFlow(
        val imageUrl: String,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    class ChatFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    class GroupChatFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    class SettingsFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    class DrasaLio(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    class RegistrationProblemFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    class AuthFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    class PeopleFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    class ProfileFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    class GroupEditFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    class PersonFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    class NewsFeedFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    class SpaceSelectionFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()

    /**
     * With both defaults left null, SpaceDetailsFlow() carries no arguments and no navigation
     * options, the same as every Bundle-based sibling.
     */
    class SpaceDetailsFlow(
        val args: Bundle? = null,
        val navOptions: NavOptions? = null
    ) : NavigationFlow()
}

/*
 * Carries navigation data for opening a profile. user and serviceProvider both default to null, so
 * a caller may pass either one, both or neither.
 */
package io.drasalio.app.mvvm.newsfeed.modules.actions

import androidx.navigation.NavController
import androidx.navigation.NavOptions

import io.drasalio.app.model.model.serviceprovider.ServiceProviderProfile
import io.drasalio.app.model.model.user.User

class OpenUserProfileFragmentAction(
    val navController: NavController,
    val navOptions: NavOptions?,
    val destId: Int,
    val user: User? = null,
    val serviceProvider: ServiceProviderProfile? = null
) : ModuleInteractorAction

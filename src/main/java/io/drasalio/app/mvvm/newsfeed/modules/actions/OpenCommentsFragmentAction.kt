/*
 * Carries navigation data, namely a controller, optional options and a destination id, plus the
 * building and post ids for opening comments.
 */
package io.drasalio.app.mvvm.newsfeed.modules.actions

import androidx.navigation.NavController
import androidx.navigation.NavOptions

class OpenCommentsFragmentAction(
    ////general
    val navController: NavController,
    val navOptions: NavOptions?, val destinationId: Int,

    //specific
    val buildingId: String, val postId: String
) :
    ModuleInteractorAction

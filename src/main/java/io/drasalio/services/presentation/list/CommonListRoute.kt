/*
 * Wires the common list screen into navigation. navigateToCommonList pushes a CommonList
 * destination carrying a list type and an optional vendor id, and commonListRoute reads those
 * values back from the back stack entry. CommonListRoute renders the view model's state. Once per
 * view model, it sends an appearance intent, then turns one-off events into snackbars or into the
 * navigation callbacks the caller supplies.
 */
package io.drasalio.services.presentation.list

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder

import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.navigation.composableDestination
import io.drasalio.services.navigation.ServicesGraph

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.compose.viewmodel.koinViewModel

/**
 * vendorId defaults to null, so callers that don't scope the list to a vendor can leave it out.
 */
fun NavController.navigateToCommonList(listType:Int, vendorId:String? = null){
    navigate(ServicesGraph.CommonList(listType,vendorId))
}
fun NavGraphBuilder.commonListRoute(
    navigateBack: () -> Unit,
    navigateToServiceDetail: (String) -> Unit,
    navigateToAmenitiesList: (String) -> Unit,
    navigateToVendorDetail: (String) -> Unit,
){
    // Args is rebuilt from the entry's arguments, which are the values passed by
    // navigateToCommonList.
    composableDestination(ServicesGraph.CommonList){backStackEntry->
        val args = ServicesGraph.CommonList.Args(backStackEntry.arguments)
        CommonListRoute(
            listType = args.listType,
            vendorId = args.vendorId,
            navigateBack = navigateBack,
            navigateToServiceDetail = navigateToServiceDetail,
            navigateAmenitiesList = navigateToAmenitiesList,
            navigateToVendorDetail = navigateToVendorDetail
        )
    }

}

@Composable
private fun CommonListRoute(
    listType: Int,
    vendorId: String?,
    navigateBack: () -> Unit,
    navigateToServiceDetail: (String) -> Unit,
    navigateAmenitiesList: (String) -> Unit,
    navigateToVendorDetail: (String) -> Unit,
    model : CommonListViewModel = koinViewModel(),
){
    val state by model.state.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    // The effect is keyed on model, so recomposition does not resend OnAppeared or restart
    // collection; only a new view model instance does.
    LaunchedEffect(model){
        model.onIntent(CommonListIntent.OnAppeared(listType,vendorId))

        // collectLatest cancels handling of the previous event when a new one arrives. The
        // snackbar is launched in the remembered scope because showSnackbar suspends until
        // dismissed, and awaiting it here would let the next event cancel it.
        model.events.collectLatest { event->
            when(event){
                is CommonListEvent.Error ->  scope.launch {
                    snackbarHostState.showSnackbar(event.error.getMessage())
                }

                is CommonListEvent.NavigateToAmenitiesList -> navigateAmenitiesList(event.id)
                is CommonListEvent.ShowServiceDetail -> navigateToServiceDetail(event.id)
                is CommonListEvent.ShowVendorDetail -> navigateToVendorDetail(event.id)
                CommonListEvent.NavigateBack -> navigateBack()
                // NavigateToFilter is matched so the when stays exhaustive, but it triggers
                // nothing.
                CommonListEvent.NavigateToFilter -> {}
            }
        }
    }

    CommonListScreen(
        state = state,
        onIntent = model::onIntent,
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        }
    )

}

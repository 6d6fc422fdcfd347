/*
 * Shows the details of one calendar event as a scrolling column with a date range, an alert label,
 * a title and a description. The event id comes from the navigation arguments and is passed to the
 * Koin-built view model. On first composition the fragment sends OnAppeared to the view model. It
 * then renders whatever the view model's state holds, and routes error dismissal back to the view
 * model as an intent.
 */
package io.drasalio.newsfeed.presentation.postDetails

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.navArgs
import io.drasalio.android.newsfeed.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.errors.HandleError
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.shared.common.presentation.style.space
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import io.drasalio.android.core.R as coreR

class CalendarEventDetailsFragment : ComposeFragment() {

    companion object {
        /**
         * Same string as the navigation argument read through args.eventId below.
         */
        const val KEY_ID = "eventId"
    }

    private val args by navArgs<CalendarEventDetailsFragmentArgs>()
    /**
     * Lazy: the arguments are read and the view model is built on first access, which here happens
     * in onViewCreated.
     */
    private val viewModel by viewModel<CalendarEventDetailsViewModel> { parametersOf(args.eventId) }

    override fun provideAnalytics() = AnalyticsData(ScreenAnalytics.CALENDAR_EVENT_DETAIL)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is taken from the view model state as it stands when the view is created.
        topBar.setTitle(viewModel.state.title)
        topBar.showBackButton()
    }

    @Composable
    override fun FragmentContent() {
        val state = viewModel.state
        val snackbarHostState = remember { SnackbarHostState() }

        // Keyed on the view model instance, so recompositions do not resend OnAppeared. It is sent
        // again only if this composable leaves the composition and re-enters it, or if the
        // instance changes.
        LaunchedEffect(viewModel) {
            viewModel.onIntent(CalendarEventDetailsIntent.OnAppeared)
        }

        // The snackbar host state created above is shared with the Scaffold. When the error is
        // dismissed, the view model gets a DismissError intent, so clearing the error goes through
        // its state.
        HandleError(
            state.error,
            hostState = snackbarHostState,
            onDismiss = { viewModel.onIntent(CalendarEventDetailsIntent.DismissError) },
        )

        Scaffold(
            snackbarHost = { SnackbarHost(snackbarHostState) }
        ) { contentPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
                    .padding(CalendarEventDetailsAttr.containerPadding)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // contentDescription is null, so accessibility services treat the icon as
                    // decorative.
                    Icon(
                        painter = painterResource(coreR.drawable.ic_calendar),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onPrimaryContainer
                    )
                    // Joins the two state values with a dash; for example, dateStart "1 May" and
                    // dateEnd "3 May" give "1 May - 3 May".
                    Text(
                        text = "${state.dateStart} - ${state.dateEnd}",
                        modifier = Modifier.padding(
                            start = CalendarEventDetailsAttr.marginHorizontal
                        ),
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
                // Kotlin's uppercase() uses the invariant locale, so the casing does not depend on
                // the device language.
                Text(
                    text = stringResource(R.string.label_alert).uppercase(),
                    modifier = Modifier.padding(top = CalendarEventDetailsAttr.marginVertical),
                    color = MaterialTheme.space.secondaryText,
                    style = MaterialTheme.typography.labelSmall
                )
                // Each text after the date row is spaced from the item above by the same vertical
                // margin.
                Text(
                    text = state.title,
                    modifier = Modifier.padding(top = CalendarEventDetailsAttr.marginVertical),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    text = state.description,
                    modifier = Modifier.padding(top = CalendarEventDetailsAttr.marginVertical),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/*
 * Loads a survey by id inside a coroutine and turns the result into the view model's state. A
 * blank id, or a fetched survey with no steps, ends in an error state with no retry. Otherwise the
 * flow shows loading, fetches the survey, stores it on the view model, records an "opened" metric,
 * sets the first step as current and builds the content state. A network failure gives an error
 * whose retry calls fetchAndShowSurvey again with the same id. Client and server errors give
 * errors without a retry.
 */
package io.intercom.android.sdk.survey

import io.intercom.android.sdk.R
import io.intercom.android.sdk.helpcenter.utils.networking.NetworkResponse
import kotlinx.coroutines.CoroutineScope

internal class SurveyViewModelFetchAndShowSurveyClosure(
    private val surveyId: String,
    private val viewModel: SurveyViewModel,
    private val uiColors: SurveyUiColors,
) : suspend CoroutineScope.() -> Unit {

    @Suppress("ReturnCount")
    override suspend fun invoke(scope: CoroutineScope) {
        // A blank id such as "  " never reaches the repository or the loading state; it goes
        // straight to the error.
        if (surveyId.isBlank()) {
            viewModel.state.value = SurveyState.Error.WithoutCTA(
                uiColors = uiColors,
                topBarState = TopBarState.NoTopBarState(isWhiteHeader = true, colors = uiColors)
            )
            return
        }
        viewModel.emitLoading()
        when (val result = viewModel.surveyRepository.fetchSurvey(surveyId)) {
            is NetworkResponse.Success -> {
                viewModel.surveyData = result.body.survey
                // This check must come before steps.first() below, which throws on an empty list.
                if (viewModel.surveyData.steps.isEmpty()) {
                    viewModel.state.value = SurveyState.Error.WithoutCTA(
                        uiColors = uiColors,
                        topBarState = TopBarState.NoTopBarState(isWhiteHeader = true, colors = uiColors)
                    )
                    return
                }

                viewModel.metricTracker.surveyOpened(
                    "opened",
                    "survey",
                    "from_programmatic",
                    viewModel.surveyData.id,
                    viewModel.surveyData.formatMetric
                )
                viewModel.currentStep = viewModel.surveyData.steps.first()
                viewModel.state.value = viewModel.buildContentState(viewModel.surveyData)
            }
            is NetworkResponse.ClientError -> {
                viewModel.state.value = SurveyState.Error.WithoutCTA(
                    uiColors = uiColors,
                    topBarState = TopBarState.NoTopBarState(isWhiteHeader = true, colors = uiColors)
                )
            }
            is NetworkResponse.NetworkError -> {
                // Only network failures offer a retry, so a transient outage can be retried with
                // the same surveyId.
                viewModel.state.value = SurveyState.Error.WithCTA(
                    uiColors = uiColors,
                    topBarState = TopBarState.NoTopBarState(isWhiteHeader = true, colors = uiColors),
                    onRetryClick = { viewModel.fetchAndShowSurvey(surveyId) }
                )
            }
            is NetworkResponse.ServerError -> {
                // Only this branch passes a specific errorText (page not found); the other
                // WithoutCTA branches pass none.
                viewModel.state.value = SurveyState.Error.WithoutCTA(
                    errorText = R.string.intercom_page_not_found,
                    uiColors = uiColors,
                    topBarState = TopBarState.NoTopBarState(isWhiteHeader = true, colors = uiColors)
                )
            }
        }
    }
}

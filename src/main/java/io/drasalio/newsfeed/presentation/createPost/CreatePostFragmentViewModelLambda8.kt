package io.drasalio.newsfeed.presentation.createPost

/**
 * Captures seven text values so a later state update can apply them all at once to whatever state
 * is current then.
 */
public class CreatePostFragmentViewModelLambda8(
  private val channelError: String,
  private val titleError: String,
  private val descriptionError: String,
  private val startDateError: String,
  private val endDateError: String,
  private val locationError: String,
  private val capacityError: String
) : (CreatePostState) -> Any? {
  // Hands the captured text values together with the current state to the view model's state update.
  public override fun invoke(state: CreatePostState): Any? {
    return CreatePostFragmentViewModel.updateStateWithTexts(channelError, titleError, descriptionError,
        startDateError, endDateError, locationError, capacityError,
        state)
  }
}

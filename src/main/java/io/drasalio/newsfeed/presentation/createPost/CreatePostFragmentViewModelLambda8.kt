package io.drasalio.newsfeed.presentation.createPost

/**
 * Captures seven text values so a later state update can apply them all at once to whatever state
 * is current then.
 */
public class CreatePostFragmentViewModelLambda8(
  private val text0: String,
  private val text1: String,
  private val text2: String,
  private val text3: String,
  private val text4: String,
  private val text5: String,
  private val text6: String
) : (CreatePostState) -> Any? {
  // Hands the captured text values together with the current state to the view model's state update.
  public override fun invoke(state: CreatePostState): Any? {
    return CreatePostFragmentViewModel.updateStateWithTexts(text0, text1, text2,
        text3, text4, text5, text6,
        state)
  }
}

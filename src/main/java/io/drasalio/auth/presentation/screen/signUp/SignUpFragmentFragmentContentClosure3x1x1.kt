package io.drasalio.auth.presentation.screen.signUp

// Forwards sign-up intents to the view model's onIntent.
internal class SignUpFragmentFragmentContentClosure3x1x1(private val receiver: Any) : Function1<SignUpIntent, Unit> {
    /**
     * Throws ClassCastException if the receiver is not a SignUpFragmentViewModel.
     */
    override fun invoke(intent: SignUpIntent) {
      (receiver as SignUpFragmentViewModel).onIntent(intent)
    }
}

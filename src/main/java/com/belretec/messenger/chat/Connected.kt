package com.belretec.messenger.chat

// Connected state, carrying the current verification state
data class Connected(val verificationState: VerificationState) : FormAction()

package com.belretec.messenger.chat

/**
 * What saving a verification token comes to (DixaMessenger.saveVerificationToken maps it onto the
 * public SetVerificationTokenResult). Written from that caller; no file declares it.
 */
sealed interface VerificationResult

class TokenAccepted(val token: VerificationToken) : VerificationResult

object TokenAlreadyVerified : VerificationResult

object TokenNotProvided : VerificationResult

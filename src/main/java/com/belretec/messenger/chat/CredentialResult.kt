package com.belretec.messenger.chat

/**
 * What saving a name and email comes to (DixaMessenger.saveUserCredentials maps it onto the public
 * SetCredentialResult). Written from that caller; no file declares it.
 */
sealed interface CredentialResult

class CredentialAccepted(val credentials: ClaimedIdentity) : CredentialResult

object CredentialAlreadyClaimed : CredentialResult

object CredentialNotProvided : CredentialResult

object CredentialDowngrade : CredentialResult

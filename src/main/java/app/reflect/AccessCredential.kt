package app.reflect

/**
 * Written from its users (`ReaderTriggerBinding`, and the opening trigger mediator's lambdas that hold it in an
 * array): the credential that a reader's opening trigger binding carries. No user calls a member of it.
 */
interface AccessCredential

/*
 * Class built from a SessionPreferences value, taken as a plain constructor parameter rather than
 * a property.
 */
package com.belretec.messenger.chat

class AuthRepoHolder(
    authRepo: SessionPreferences
)

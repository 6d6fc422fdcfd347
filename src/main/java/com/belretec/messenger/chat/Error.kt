/*
 * UI state variant carrying an error message string, compared by value.
 */
package com.belretec.messenger.chat

data class Error(val message: String) : UiState2()

/*
 * Declares an API type that has no endpoints.
 */
package io.drasalio.core.api

public interface CommentsApi

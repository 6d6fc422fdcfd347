/*
 * Network failure wrapper that keeps the underlying cause and shows the network-error text.
 */
package io.drasalio.app.model.api

import io.drasalio.drasalio2.R

class ApiNetworkErrorException(var original: Throwable?): ApiException("NETWORK_ERROR", R.string.error_network_error)

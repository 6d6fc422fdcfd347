/*
 * Receives a list of service providers, which stays null when the response omits it.
 */
package io.drasalio.app.model.responses

import io.drasalio.app.model.model.serviceprovider.ServiceProvider

class SuppliersResponse {

    /**
     * Containing [ServiceProvider]s.
     */
    var suppliers: List<ServiceProvider>? = null
}

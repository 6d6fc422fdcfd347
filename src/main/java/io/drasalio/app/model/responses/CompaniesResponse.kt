/*
 * Receives a list of companies, which stays null when the response omits it.
 */
package io.drasalio.app.model.responses

import io.drasalio.app.model.model.company.Company

class CompaniesResponse {

    var companies: List<Company>? = null
}

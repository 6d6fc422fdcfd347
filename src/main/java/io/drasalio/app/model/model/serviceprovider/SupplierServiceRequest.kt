package io.drasalio.app.model.model.serviceprovider

/** The body of a service request sent to a supplier: the note the user typed. */
class SupplierServiceRequest(val note: String)

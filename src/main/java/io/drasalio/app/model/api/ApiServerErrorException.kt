/*
 * Generic server failure that keeps the Retrofit response, if any, so its status and body can be
 * inspected.
 */
package io.drasalio.app.model.api

import io.drasalio.drasalio2.R
import okhttp3.ResponseBody
import retrofit2.Response

class ApiServerErrorException(var response: Response<ResponseBody>?): ApiException("SERVER_ERROR", R.string.error_server_error)

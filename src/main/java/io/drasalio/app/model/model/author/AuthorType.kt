/*
 * Author kinds; Gson maps the JSON values "user" and "service_provider" onto them.
 */
package io.drasalio.app.model.model.author

import com.google.gson.annotations.SerializedName

enum class AuthorType {

    @SerializedName("user")
    USER,
    @SerializedName("service_provider")
    SERVICE_PROVIDER
}

package com.elnefen.magnumapi.network.exception

/**
 * Base of every error the API clients report in a Failure.
 */
open class ApiException(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {
    constructor(cause: Throwable) : this(cause.message, cause)
}

/** Transport failure, an HTTP error or an envelope with head.success false. */
open class ApiConnException(message: String? = null, cause: Throwable? = null) : ApiException(message, cause)

/** The envelope reported code 404 (unknown coid, zip or path). */
class ApiNotFoundException(error: String? = null) : ApiException(error ?: "Not found")

/** The request timed out. */
class ApiTimeoutException(message: String? = "Request timed out", cause: Throwable? = null) : ApiConnException(message, cause)

/** The response could not be turned into the model. */
class ApiParseException(message: String? = null, cause: Throwable? = null) : ApiException(message, cause)

/** The weather API answered with an error or an unusable body. */
class DewyApiException(message: String? = null, cause: Throwable? = null) : ApiException(message, cause)

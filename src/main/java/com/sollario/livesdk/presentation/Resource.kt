/*
 * Wraps a loaded value as success, error with a message and type, or loading. Any state may carry
 * data.
 */
package com.sollario.livesdk.presentation

sealed class Resource<T>(
    val data: T? = null,
    val message: String? = null,
    val errorType: ResourceError = ResourceError.UNKNOWN_ERROR
) {
    class Success<T>(data: T) : Resource<T>(data)
    class Error<T>(message: String?, data: T? = null, errorType: ResourceError = ResourceError.UNKNOWN_ERROR) :
        Resource<T>(data, message, errorType)
    class Loading<T>(data: T? = null) : Resource<T>(data)
}

enum class ResourceError {
    UNKNOWN_ERROR
}

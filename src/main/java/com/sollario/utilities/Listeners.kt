/*
 * Groups listener interfaces; CompleteFailedListener reports either completion or a failure with a
 * nullable message.
 */
package com.sollario.utilities

interface Listeners {
    interface CompleteFailedListener {
        fun onComplete()
        fun onFailed(message: String?)
    }
}

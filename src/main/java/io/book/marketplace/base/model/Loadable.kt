/*
 * Models an async result as not started, in progress, a success with a value, or an error with an
 * optional cause.
 */
package io.book.marketplace.base.model

/**
 * Container for independent async operation.
 */
sealed interface Loadable<out T> {
    object Initial : Loadable<Nothing>
    object Loading : Loadable<Nothing>
    data class Success<T>(val value: T) : Loadable<T>
    data class Error(val value: Throwable? = null) : Loadable<Nothing>
}

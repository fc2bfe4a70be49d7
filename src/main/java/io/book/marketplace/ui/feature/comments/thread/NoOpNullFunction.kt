/*
 * Function that ignores its argument and always returns null.
 */
package io.book.marketplace.ui.feature.comments.thread

internal object NoOpNullFunction : Function1<Any?, Nothing?> {
    override fun invoke(value: Any?): Nothing? = null
}

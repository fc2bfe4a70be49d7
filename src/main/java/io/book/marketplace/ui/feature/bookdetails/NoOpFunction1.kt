package io.book.marketplace.ui.feature.bookdetails

/**
 * Ignores the argument, so any input, including null, yields null.
 */
internal object NoOpFunction1 : (Any?) -> Any? {

    /**
     * @return a null value.
     */
    override fun invoke(item: Any?): Nothing? = null
}

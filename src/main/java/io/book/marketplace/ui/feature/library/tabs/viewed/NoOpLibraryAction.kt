package io.book.marketplace.ui.feature.library.tabs.viewed

// Content type shared by every grid item: always null.
object NoOpLibraryAction : (Any?) -> Nothing? {
    /**
     * The argument is ignored, so no item ever gets a content type of its own.
     */
    override fun invoke(item: Any?) = null
}

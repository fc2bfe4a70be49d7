package io.book.marketplace.ui.feature.reader

import io.book.marketplace.domain.feature.chapter.model.Chapter

class ReaderStateListUpdate(
    private val itemCount: Int,
) : (Any?, Any?) -> Any? {
    // Variant 0 stores the chapter list; every other variant treats any two values as equal.
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(state: Any?, value: Any?): Any? =
        when (itemCount) {
            // state must be a ReaderState or the cast throws; list element types are not checked
            // here.
            0 -> {
                (state as ReaderState).copy(chapters = value as List<Chapter>)
            }

            else -> {
                true
            }
        }
}

/*
 * A state reducer whose behaviour kind selects. Kind 0 flips one book's selection in an
 * EditLibraryState, and any other value rebuilds a ChapterFlipState from subject, index and
 * payload. Each cast throws when value or a field has a different type.
 */
package io.book.marketplace.ui.feature.editlibrary

import io.book.marketplace.ui.feature.reader.flip.ChapterFlipState
import io.book.marketplace.ui.feature.reader.flip.FlipConfig

class StateUpdater(
    private val subject: Any?,
    private val index: Int,
    private val kind: Int,
    private val payload: Any?
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> (value as EditLibraryState).let { s ->
                s.copy(books = (subject as List<LibraryBookSelection>).toMutableList().apply {
                    val old = payload as LibraryBookSelection
                    set(index, LibraryBookSelection(old.book, !old.selected))
                })
            }
            else -> (value as ChapterFlipState).let { s ->
                s.copy(config = subject as FlipConfig.ComponentConfig, index = index, items = payload as ArrayList<*>)
            }
        }
    }
}

/*
 * Returns a copy of ReaderState with closeScreen set to the given flag.
 */
package io.book.marketplace.ui.feature.reader

class ReaderFlagUpdate(
    private val flag: Boolean,
) : (ReaderState) -> ReaderState {
    override fun invoke(state: ReaderState): ReaderState =
        state.copy(closeScreen = flag)
}

/*
 * Reducer that sets shouldCheckCameraPermission to true, leaving every other field unchanged.
 */
package io.book.marketplace.ui.feature.reader

internal object StateCheckCameraPermission : (ReaderState) -> ReaderState {
    override fun invoke(updateState: ReaderState) =
        updateState.copy(
            shouldCheckCameraPermission = true,
        )
}

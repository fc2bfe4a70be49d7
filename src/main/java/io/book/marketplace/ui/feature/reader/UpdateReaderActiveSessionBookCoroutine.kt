/*
 * Records the current state's book id as the active session book through the system repository.
 */
package io.book.marketplace.ui.feature.reader

internal class UpdateReaderActiveSessionBookCoroutine(
    private val viewModel: ReaderViewModel
) {

    suspend operator fun invoke() {

        viewModel.systemRepository.setActiveSessionBookId(
            bookId = viewModel.currentState.bookId
        )

    }
}

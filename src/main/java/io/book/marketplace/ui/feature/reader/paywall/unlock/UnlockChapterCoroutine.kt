package io.book.marketplace.ui.feature.reader.paywall.unlock

private class UnlockChapterCoroutine(private val unlockComponent: UnlockComponent) {
    suspend operator fun invoke() {
        unlockComponent.toggleLoading(true)
        // A successful preview fetch closes the paywall with loading still on. On failure, loading
        // is cleared before the error dialog shows.
        unlockComponent.chaptersRepository.getLordaZa(
            unlockComponent.bookId,
            unlockComponent.chapterId
        ).fold({
            unlockComponent.closeWithSuccess()
        }, {
            unlockComponent.toggleLoading(false)
            unlockComponent.showErrorDialog()
        })
    }
}

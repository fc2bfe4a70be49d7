package io.book.marketplace.ui.feature.reader.paywall.unlock

import io.book.marketplace.data.feature.chapter.UnlockChapterBlock

internal class UnlockChapterCoroutine(private val unlockComponent: UnlockComponent) {
    suspend operator fun invoke() {
        unlockComponent.toggleLoading(true)
        // The server spends the coins from the wallet and opens the chapter; a successful purchase
        // closes the paywall with loading still on. On failure (too few coins), loading is cleared
        // before the error dialog shows.
        runCatching {
            UnlockChapterBlock(unlockComponent.chaptersRepository, unlockComponent.bookId, unlockComponent.chapterId)()
        }.fold({
            unlockComponent.closeWithSuccess()
        }, {
            unlockComponent.toggleLoading(false)
            unlockComponent.showErrorDialog()
        })
    }
}

package io.book.marketplace.manager.sharelink

import io.book.marketplace.manager.sharelink.ShareLinkManager.ShareEvent

class ShareLinkToBookDetailsLambda2(
    private val shareLinkManager: ShareLinkManager,
) {

    suspend operator fun invoke(event: ShareEvent) {
        when (event) {
            // ShareLinkReady needs no work; only success or failure reaches the repository or the
            // event use case.
            ShareEvent.ShareLinkReady -> {}
            ShareEvent.ShareSuccess -> {
                shareLinkManager.bookRepository.markBookShared()
            }
            ShareEvent.ShareFailure -> {
                shareLinkManager.sendUserEventUseCase.execute("share_novel")
            }
        }
    }

}

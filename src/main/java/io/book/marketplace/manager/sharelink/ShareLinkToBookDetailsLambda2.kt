package io.book.marketplace.manager.sharelink

import io.book.marketplace.manager.sharelink.ShareLinkManager.ShareEvent

class ShareLinkToBookDetailsLambda2(
    private val shareLinkManager: ShareLinkManager,
) {

    suspend operator fun invoke(event: ShareEvent) {
        when (event) {
            // ShareLinkReady and ShareFailure need no work; only success reaches the repository and
            // the event use case.
            ShareEvent.ShareLinkReady -> {}
            ShareEvent.ShareSuccess -> {
                shareLinkManager.booksRepository.markBookShared()
                shareLinkManager.sendUserEventUseCase.execute("share_novel")
            }
            ShareEvent.ShareFailure -> {}
        }
    }

}

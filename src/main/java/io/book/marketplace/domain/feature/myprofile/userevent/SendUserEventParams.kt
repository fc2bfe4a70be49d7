package io.book.marketplace.domain.feature.myprofile.userevent

/**
 * The event names SendUserEventUseCase sends.
 */
object SendUserEventParams {

    /** A book was shared from the share sheet. */
    fun shareBook(): String = "share_novel"
}

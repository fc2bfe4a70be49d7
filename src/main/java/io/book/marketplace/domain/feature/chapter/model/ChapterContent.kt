/*
 * Carries chapter text together with its unlock status and a review action of create, edit or
 * skip.
 */
package io.book.marketplace.domain.feature.chapter.model

data class ChapterContent(
    val content : String,
    val status : ChapterStatus,
    val reviewAction: ReviewAction
) {

    enum class ReviewAction {
        CREATE, EDIT, SKIP
    }

    /**
     * True for AVAILABLE and AUTO_UNLOCKED, so PAY_REQUIRED is the only unavailable status.
     */
    fun isAvailable() : Boolean {
        return status == ChapterStatus.AVAILABLE || status == ChapterStatus.AUTO_UNLOCKED
    }
}

/*
 * Turns a CommentResponse into a Comment from two facts: whether the current profile wrote it, and
 * whether its content is a gift. Four Boolean flags derived from those facts are passed to Comment
 * by position.
 */
package io.book.marketplace.domain.feature.comments

import io.book.marketplace.domain.base.KindedUseCase
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.feature.comments.model.Comment
import io.book.marketplace.domain.feature.comments.model.CommentResponse
import io.book.marketplace.domain.feature.comments.model.isGift
import io.book.marketplace.domain.feature.myprofile.ObserveProfileIdUseCase
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class MapCommentUseCase(
    private val observeProfileIdUseCase: ObserveProfileIdUseCase
) : KindedUseCase<CommentResponse, Comment>(1) {

    override suspend fun invokeWithParam(param: CommentResponse): Comment {
        // Suspends until the profile id flow emits a non-null value, and takes only that first
        // value.
        val myProfileId = observeProfileIdUseCase.execute().filterNotNull().first()
        val isGift = param.content.isGift
        val isMy = param.isMy(myProfileId)
        // A gift from another user (isMy=false, isGift=true) gives true, false, false, true. A
        // plain comment of one's own (isMy=true, isGift=false) gives false, false, true, false.
        return Comment(
            param.profile,
            param.content,
            !isMy,
            !isGift && !isMy,
            !isGift && isMy,
            !isMy,
        )
    }
}

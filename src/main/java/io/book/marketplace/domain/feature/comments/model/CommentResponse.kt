/*
 * Pairs a comment's author profile with its content; isMy checks the given id against the
 * author's.
 */
package io.book.marketplace.domain.feature.comments.model

import io.book.marketplace.domain.common.model.UserId

class CommentResponse(
  val profile: CommentOwnerProfile,
  val content: CommentContent,
) {
  fun isMy(myProfileId: UserId) = myProfileId == profile.id
}

/*
 * Pairs a reply's author profile with its content; isMy tells whether the given id is the
 * author's.
 */
package io.book.marketplace.domain.feature.comments.model

import io.book.marketplace.domain.common.model.UserId

class CommentReplyResponse(
  val profile: CommentOwnerProfile,
  val content: CommentReplyContent,
) {
  fun isMy(myProfileId: UserId) = myProfileId == profile.id
}

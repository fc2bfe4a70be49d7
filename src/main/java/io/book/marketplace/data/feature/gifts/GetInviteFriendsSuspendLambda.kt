/*
 * Requests invite-friends data from the userGifts-getInviteFriends remote function, converts it
 * with the repository's mapper, and reports success or failure as a Result.
 */
package io.book.marketplace.data.feature.gifts

import io.book.marketplace.data.feature.gifts.model.InviteFriendsResponse
import io.book.marketplace.domain.feature.gifts.model.InviteFriends
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class GetInviteFriendsSuspendLambda(private val repository: GiftsRepositoryImpl) {
    suspend fun invoke(scope: CoroutineScope): Result<InviteFriends> {
        return try {
            val response = repository.functions.callTyped(
                "userGifts-getInviteFriends", InviteFriendsResponse::class.java, null
            )
            Result.success(repository.inviteFriendsMapper.map(response))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}

/*
 * Asks the remote "userGifts-getGift" function for one gift by id, and turns any thrown exception
 * into a failed Result.
 */
package io.book.marketplace.data.feature.gifts

internal suspend fun GiftsRepositoryImpl.requestGiftCoroutine(id: String): Result<Unit> = runCatching {
    functions.callUnit(
        name = "userGifts-getGift",
        data = mapOf("gift_id" to id),
    )
}

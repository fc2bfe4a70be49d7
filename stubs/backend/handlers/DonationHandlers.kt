// Part of the backend stand-in: answers donate-get, donate-add, donate-send, donate-getCount, donate-get-count, donate-getGivers and donate-get-status.
package backend.handlers

import backend.CallableError
import backend.Callables
import backend.DocumentStore

/**
 * The gifts a reader can give are config/donations.gifts [{id, title, icon_url, price, is_premium}]
 * (a premium gift needs a subscription). A donation takes the gift's price from the giver's
 * wallet.main, writes a coin-log entry and is recorded at books/{bookId}/donations/{id}
 * {user_id, gift_id, price, chapter_id, message, timestamp}.
 */
internal fun registerDonationHandlers(callables: Callables) = with(callables) {
    // [DonationGiftResponse]
    reader("donate-get") { _, _ ->
        donationGifts().map {
            mapOf("id" to it["id"], "icon_url" to it["icon_url"], "price" to it["price"], "title" to it["title"], "is_premium" to (it["is_premium"] == true))
        }
    }

    // Gift id under "id"; an optional message.
    reader("donate-add") { data, uid ->
        donate(requireUser(uid), data, data.requireString("id"), data.string("message"))
        null
    }

    // Gift id under "donate_id"; the chapter the reader donates from is optional.
    reader("donate-send") { data, uid ->
        donate(requireUser(uid), data, data.requireString("donate_id"), null)
        null
    }

    // CountResponse: donations the book received.
    reader("donate-getCount") { data, _ ->
        mapOf("count" to donations(bookId(data)).size.toLong())
    }

    // LastDonationsResponse {count, last}: the count and the latest givers (each once).
    reader("donate-get-count") { data, _ -> lastDonations(bookId(data)) }
    reader("donate-getGivers") { data, _ -> lastDonations(bookId(data)) }

    // Whether the caller has donated to the book.
    reader("donate-get-status") { data, uid ->
        val id = bookId(data)
        uid != null && donations(id).any { it["user_id"] == uid }
    }
}

private fun bookId(data: Any?): String =
    bookDocument(data.string("book_id") ?: data.requireString("id"))["id"].toString()

@Suppress("UNCHECKED_CAST")
private fun donationGifts(): List<Map<String, Any?>> =
    (DocumentStore.get("config/donations")?.get("gifts") as? List<Map<String, Any?>>).orEmpty()

private fun donations(bookId: String): List<Map<String, Any?>> =
    DocumentStore.query("books/$bookId/donations", orders = listOf(DocumentStore.Order("timestamp", true))).map { it.second }

private fun lastDonations(bookId: String): Map<String, Any?> {
    val list = donations(bookId)
    return mapOf(
        "count" to list.size.toLong(),
        "last" to list.mapNotNull { it["user_id"]?.toString() }.distinct().take(5).mapNotNull { uid ->
            DocumentStore.get("users/$uid")?.let { mapOf("id" to uid, "name" to (it["name"] ?: ""), "avatar_url" to it["avatar_url"]) }
        },
    )
}

private fun donate(uid: String, data: Any?, giftId: String, message: String?) = DocumentStore.transaction {
    val book = bookDocument(data.requireString("book_id"))
    val bookId = book["id"].toString()
    val chapterId = data.string("chapter_id")?.let { chapterDocument(bookId, it)["id"].toString() }
    val gift = donationGifts().firstOrNull { it["id"] == giftId } ?: throw CallableError("NOT_FOUND", "Gift $giftId not found")
    if (gift["is_premium"] == true && !hasSubscription(uid)) {
        throw CallableError("FAILED_PRECONDITION", "A premium gift needs a subscription")
    }
    val price = (gift["price"] as? Number).orZero()
    val user = DocumentStore.get("users/$uid")!!
    val coins = ((user["wallet"] as? Map<*, *>)?.get("main") as? Number).orZero()
    if (coins < price) throw CallableError("FAILED_PRECONDITION", "Not enough coins: $coins < $price")
    DocumentStore.update("users/$uid", mapOf("wallet.main" to coins - price))
    if (price > 0) addCoinLog(uid, -price, "donation", "$bookId/$giftId")
    DocumentStore.set(
        "books/$bookId/donations/${DocumentStore.newId()}",
        mapOf(
            "user_id" to uid, "gift_id" to giftId, "price" to price, "chapter_id" to chapterId,
            "message" to message?.take(500), "timestamp" to System.currentTimeMillis(),
        ),
    )
}

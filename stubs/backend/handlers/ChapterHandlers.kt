// Stand-in for the Firebase backend's Cloud Functions: chapter list, chapter content (free, bought,
// subscribed, auto-unlocked or locked behind a coin price), audio, and unlocking chapters with coins.
package backend.handlers

import backend.CallableError
import backend.Callables
import backend.DocumentStore

internal fun registerChapterHandlers(callables: Callables) = with(callables) {
    reader("book-getChapters") { data, _ ->
        val book = bookDocument(data.requireString("book_id"))
        chapters(book["id"].toString()).map { chapter ->
            val percent = discountPercent(book, chapter)
            mapOf(
                "id" to chapter["id"],
                "price" to chapter["price"],
                "discount" to if (percent > 0) mapOf("price" to chapterCost(book, chapter), "percent" to percent) else null,
                "title" to chapter["title"],
                "words_count" to chapter["words_count"],
                "audio_url" to chapter["audio_url"],
            )
        }
    }

    reader("chapter-getContent") { data, uid -> chapterContent(data, uid) }
    reader("chapter-getLockedChapter") { data, uid -> lockedChapter(data, uid, withText = true) }
    reader("chapterunlock-getChapterContent") { data, uid -> lockedChapter(data, uid, withText = true) }
    reader("chapterunlock-getLockedChapterMetadata") { data, uid -> lockedChapter(data, uid, withText = false) }

    reader("chapter-getAudioContent") { data, uid ->
        val book = bookDocument(data.requireString("book_id"))
        val chapter = chapterDocument(book["id"].toString(), data.requireString("chapter_id"))
        if (!isChapterOpen(uid, book, chapter)) throw CallableError("PERMISSION_DENIED", "Chapter is locked")
        mapOf("audio_url" to chapter["audio_url"])
    }

    reader("chapter-purchase") { data, uid ->
        val user = requireUser(uid)
        DocumentStore.transaction {
            val book = bookDocument(data.requireString("book_id"))
            val chapter = chapterDocument(book["id"].toString(), data.requireString("chapter_id"))
            if (!isChapterOpen(user, book, chapter)) {
                payForChapters(user, book, listOf(chapter["id"].toString()), chapterCost(book, chapter), "chapter_purchase")
            }
            mapOf("wallet" to DocumentStore.get("users/$user")?.get("wallet"))
        }
    }

    reader("chapter-getUnlockOptions") { data, uid ->
        val user = requireUser(uid)
        val book = bookDocument(data.requireString("book_id"))
        unlockOptions(user, book, data.requireString("chapter_id")).map { it.response }
    }

    reader("chapter-batchUnlock") { data, uid ->
        val user = requireUser(uid)
        DocumentStore.transaction {
            val book = bookDocument(data.requireString("book_id"))
            val optionId = data.requireString("option_id")
            val option = unlockOptions(user, book, data.requireString("chapter_id")).firstOrNull { it.id == optionId }
                ?: throw CallableError("NOT_FOUND", "Unlock option $optionId not found")
            payForChapters(user, book, option.chapterIds, option.price, "chapter_batch_unlock")
            mapOf("wallet" to DocumentStore.get("users/$user")?.get("wallet"))
        }
    }
}

/**
 * ChapterContentResponse. An open chapter comes whole with status "valid"; a locked one is bought
 * at once when the user turned auto-unlock on and holds the coins ("auto_unlock"), else only its
 * opening comes with "purchase_to_unlock".
 */
private fun chapterContent(data: Any?, uid: String?): Map<String, Any?> = DocumentStore.transaction {
    val book = bookDocument(data.requireString("book_id"))
    val chapter = chapterDocument(book["id"].toString(), data.requireString("chapter_id"))
    val text = chapter["text"]?.toString().orEmpty()
    var status = "valid"
    if (!isChapterOpen(uid, book, chapter)) {
        val user = uid?.let { DocumentStore.get("users/$it") }
        val autoUnlock = (user?.get("settings") as? Map<*, *>)?.get("auto_unlock_paid_chapters") == true
        val coins = ((user?.get("wallet") as? Map<*, *>)?.get("main") as? Number).orZero()
        val cost = chapterCost(book, chapter)
        if (uid != null && autoUnlock && coins >= cost) {
            payForChapters(uid, book, listOf(chapter["id"].toString()), cost, "chapter_auto_unlock")
            status = "auto_unlock"
        } else {
            return@transaction mapOf(
                "content" to encryptContent(preview(text)),
                "status" to "purchase_to_unlock",
                "review_action" to "skip",
            )
        }
    }
    mapOf("content" to encryptContent(text), "status" to status, "review_action" to reviewAction(uid, book, chapter))
}

/** The book's last chapter asks for a review: "create", or "edit" when books/{id}/reviews/{uid} exists. */
private fun reviewAction(uid: String?, book: Map<String, Any?>, chapter: Map<String, Any?>): String {
    val last = (chapter["index"] as? Number).orZero() + 1 >= (book["chapters_count"] as? Number).orZero()
    if (uid == null || !last) return "skip"
    return if (DocumentStore.exists("books/${book["id"]}/reviews/$uid")) "edit" else "create"
}

/** LockedChapterResponse: the text (whole when open, the opening when locked), status and the ad-unlock goal. */
private fun lockedChapter(data: Any?, uid: String?, withText: Boolean): Map<String, Any?> {
    val book = bookDocument(data.requireString("book_id"))
    val chapter = chapterDocument(book["id"].toString(), data.requireString("chapter_id"))
    val open = isChapterOpen(uid, book, chapter)
    val text = chapter["text"]?.toString().orEmpty()
    val initialGoal = (chapter["ad_goal"] as? Number)?.toLong()
    val goal = uid?.let { (shelfChapter(it, book["id"].toString(), chapter["id"].toString())?.get("ad_goal") as? Number)?.toLong() }
    return mapOf(
        "content" to encryptContent(if (withText && open) text else preview(text)),
        "status" to if (open) "valid" else "purchase_to_unlock",
        "full_unlock" to initialGoal?.let {
            mapOf("goal" to (goal ?: it), "initial_goal" to it, "is_limit_exceeded" to (uid != null && adsShownToday(uid) >= dailyAdLimit()))
        },
    )
}

private class UnlockOption(val id: String, val chapterIds: List<String>, val coins: Long, val price: Long, val percent: Long, val from: Long, val to: Long) {
    val response: Map<String, Any?>
        get() = mapOf(
            "id" to id, "coins" to coins, "chapters" to chapterIds.size.toLong(), "discount" to percent,
            "price" to price, "from_chapter" to from, "to_chapter" to to,
        )
}

/**
 * Batch options from the given chapter on, over the chapters the user has not opened yet: the next
 * 5 (5% off), the next 10 (10% off) and all of them (15% off), each offered when there are enough.
 */
private fun unlockOptions(uid: String, book: Map<String, Any?>, chapterId: String): List<UnlockOption> {
    val start = chapterDocument(book["id"].toString(), chapterId)
    val locked = chapters(book["id"].toString())
        .filter { (it["index"] as? Number).orZero() >= (start["index"] as? Number).orZero() }
        .filter { !isChapterOpen(uid, book, it) }
    val sizes = listOf(5 to 5L, 10 to 10L, locked.size to 15L).filter { it.first in 2..locked.size }.distinctBy { it.first }
    return sizes.map { (size, percent) ->
        val batch = locked.take(size)
        val coins = batch.sumOf { chapterCost(book, it) }
        UnlockOption(
            id = if (size == locked.size) "all" else "next_$size",
            chapterIds = batch.map { it["id"].toString() },
            coins = coins,
            price = coins - coins * percent / 100,
            percent = percent,
            from = (batch.first()["index"] as? Number).orZero() + 1,
            to = (batch.last()["index"] as? Number).orZero() + 1,
        )
    }
}

// Part of the backend stand-in: answers ads-getConfig and chapterAdUnlock-getPreviewContent (a rewarded ad watched towards a chapter's ad unlock), and takes the ad network's reward callback for the gifts screen's ad.
package backend.handlers

import backend.CallableError
import backend.Callables
import backend.DocumentStore

/**
 * config/ads {rewarded_ad_unit_id, daily_limit}; each rewarded ad a user watched is recorded at
 * users/{uid}/ad_views/{id} {timestamp, book_id, chapter_id}, and the daily limit counts the
 * ones since 00:00 UTC. A chapter with an "ad_goal" opens after that many ads: the goal left is
 * kept in the shelf entry of the chapter (users/{uid}/shelf/{bookId} chapters[].ad_goal), which
 * chapterunlock-getLockedChapterMetadata reads back.
 */
internal fun registerAdsHandlers(callables: Callables) = with(callables) {
    // AdsConfigResponse: ads shown today, the daily limit, and milliseconds until it resets.
    reader("ads-getConfig") { _, uid ->
        val user = requireUser(uid)
        mapOf(
            "current" to adsShownToday(user),
            "goal" to dailyAdLimit(),
            "reset_at" to millisUntilNextDay(),
        )
    }

    // ChapterContentResponse. Counts one rewarded ad towards the chapter; the chapter opens when
    // its goal reaches zero, else the preview comes back with "purchase_to_unlock".
    reader("chapterAdUnlock-getPreviewContent") { data, uid ->
        val user = requireUser(uid)
        DocumentStore.transaction {
            val book = bookDocument(data.requireString("book_id"))
            val bookId = book["id"].toString()
            val chapter = chapterDocument(bookId, data.requireString("chapter_id"))
            val chapterId = chapter["id"].toString()
            val text = chapter["text"]?.toString().orEmpty()
            if (isChapterOpen(user, book, chapter)) {
                return@transaction mapOf("content" to encryptContent(text), "status" to "valid", "review_action" to "skip")
            }
            val initialGoal = (chapter["ad_goal"] as? Number)?.toLong()
                ?: throw CallableError("FAILED_PRECONDITION", "Chapter $chapterId cannot be unlocked with ads")
            if (adsShownToday(user) >= dailyAdLimit()) {
                throw CallableError("FAILED_PRECONDITION", "Daily ad limit reached")
            }
            DocumentStore.set(
                "users/$user/ad_views/${DocumentStore.newId()}",
                mapOf("timestamp" to System.currentTimeMillis(), "book_id" to bookId, "chapter_id" to chapterId),
            )
            ensureShelf(user, book)
            val path = shelfPath(user, bookId)
            val entries = (DocumentStore.get(path)?.get("chapters") as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
                .map { it.entries.associate { (k, v) -> k.toString() to v }.toMutableMap() }.toMutableList()
            val entry = entries.firstOrNull { it["id"] == chapterId }
                ?: mutableMapOf<String, Any?>("id" to chapterId, "is_purchased" to false, "is_visited" to false).also { entries.add(it) }
            val goal = ((entry["ad_goal"] as? Number)?.toLong() ?: initialGoal) - 1
            entry["ad_goal"] = goal.coerceAtLeast(0)
            if (goal <= 0) entry["is_purchased"] = true
            DocumentStore.update(path, mapOf("chapters" to entries))
            if (goal > 0) {
                mapOf("content" to encryptContent(preview(text)), "status" to "purchase_to_unlock", "review_action" to "skip")
            } else {
                val statistic = DocumentStore.get("users/$user")?.get("statistic") as? Map<*, *>
                val unlocked = (statistic?.get("chapters_unlocked_count") as? Number).orZero()
                DocumentStore.update("users/$user", mapOf("statistic.chapters_unlocked_count" to unlocked + 1))
                mapOf("content" to encryptContent(text), "status" to "valid", "review_action" to "skip")
            }
        }
    }
}

/**
 * The ad network's server-to-server reward for the user the SDK names: an ad shown with custom
 * data "gifts" (the gifts screen's ad) counts towards the daily limit and pays config/ads
 * gifts_reward coins; past the limit it pays nothing.
 */
internal fun rewardedAdWatched(uid: String?, customData: String?) {
    if (uid == null || customData != "gifts" || !DocumentStore.exists("users/$uid")) return
    DocumentStore.transaction {
        if (adsShownToday(uid) < dailyAdLimit()) {
            DocumentStore.set("users/$uid/ad_views/${DocumentStore.newId()}", mapOf("timestamp" to System.currentTimeMillis(), "placement" to customData))
            val reward = (DocumentStore.get("config/ads")?.get("gifts_reward") as? Number).orZero()
            val coins = ((DocumentStore.get("users/$uid")?.get("wallet") as? Map<*, *>)?.get("main") as? Number).orZero()
            DocumentStore.update("users/$uid", mapOf("wallet.main" to coins + reward))
            addCoinLog(uid, reward, "rewarded_ad", customData)
        }
    }
}

internal fun adsShownToday(uid: String): Long {
    val since = dayStartMillis()
    return DocumentStore.query("users/$uid/ad_views").count { ((it.second["timestamp"] as? Number)?.toLong() ?: 0L) >= since }.toLong()
}

internal fun dailyAdLimit(): Long =
    (DocumentStore.get("config/ads")?.get("daily_limit") as? Number)?.toLong() ?: 0L

// Part of the backend stand-in: answers userChallenge-weekly-getTop and userChallenge-weekly-getPosition from the readers' reading events.
package backend.handlers

import backend.Callables
import backend.DocumentStore
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.TemporalAdjusters

/**
 * The challenge week runs from Monday 00:00 UTC; a reader's score is the number of different
 * chapters read in it, counted from users/{uid}/reading_events {book_id, chapter_id, timestamp}
 * (written each time a chapter is opened or its progress saved). config/weekly_challenge holds
 * the rewards of the first places and the size of the top.
 */
internal fun registerWeeklyChallengeHandlers(callables: Callables) = with(callables) {
    // TopWeeklyReadersResponse
    reader("userChallenge-weekly-getTop") { _, _ ->
        val config = DocumentStore.get("config/weekly_challenge").orEmpty()
        val size = (config["top_size"] as? Number)?.toInt() ?: 10
        mapOf(
            "expire_at_ts" to weekEndMillis() / 1000,
            "rewards" to (config["rewards"] as? List<*>).orEmpty(),
            "users" to weeklyRanking().take(size).mapNotNull { (uid, count) ->
                val user = DocumentStore.get("users/$uid") ?: return@mapNotNull null
                mapOf(
                    "id" to uid,
                    "name" to (user["name"] ?: ""),
                    "avatar_url" to user["avatar_url"],
                    "chapters_count" to count,
                    "subscription_type" to user["subscription_type"],
                )
            },
        )
    }

    // PositionResponse: 1 for the first place, 0 while the reader has read nothing this week.
    reader("userChallenge-weekly-getPosition") { _, uid ->
        mapOf("position" to weeklyPosition(requireUser(uid)))
    }
}

/** Records that the user opened a chapter now; the weekly challenge and the reading gifts count these. */
internal fun recordReadingEvent(uid: String, bookId: String, chapterId: String) {
    DocumentStore.set(
        "users/$uid/reading_events/${DocumentStore.newId()}",
        mapOf("book_id" to bookId, "chapter_id" to chapterId, "timestamp" to System.currentTimeMillis()),
    )
}

/** The user's reading events since [fromMillis], as (book id, chapter id, timestamp). */
internal fun readingEvents(uid: String, fromMillis: Long): List<Triple<String, String, Long>> =
    DocumentStore.query("users/$uid/reading_events").map { it.second }
        .mapNotNull { event ->
            val time = (event["timestamp"] as? Number)?.toLong() ?: return@mapNotNull null
            if (time < fromMillis) return@mapNotNull null
            Triple(event["book_id"].toString(), event["chapter_id"].toString(), time)
        }

/** Different chapters the user read this challenge week. */
internal fun chaptersReadThisWeek(uid: String): Long =
    readingEvents(uid, weekStartMillis()).map { it.first to it.second }.distinct().size.toLong()

/** Readers with at least one chapter this week, most chapters first (ties by uid). */
internal fun weeklyRanking(): List<Pair<String, Long>> =
    DocumentStore.query("users").map { it.first }
        .map { it to chaptersReadThisWeek(it) }
        .filter { it.second > 0 }
        .sortedWith(compareByDescending<Pair<String, Long>> { it.second }.thenBy { it.first })

internal fun weeklyPosition(uid: String): Long =
    (weeklyRanking().indexOfFirst { it.first == uid } + 1).toLong()

internal fun weekStartMillis(): Long =
    LocalDate.now(ZoneOffset.UTC).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        .atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()

internal fun weekEndMillis(): Long = weekStartMillis() + 7 * DAY_MILLIS

internal fun dayStartMillis(): Long =
    LocalDate.now(ZoneOffset.UTC).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()

/** Milliseconds left until the next 00:00 UTC, when daily limits and gifts reset. */
internal fun millisUntilNextDay(): Long = dayStartMillis() + DAY_MILLIS - System.currentTimeMillis()

internal fun epochDay(): Long = LocalDate.now(ZoneOffset.UTC).toEpochDay()

internal const val DAY_MILLIS = 24L * 60 * 60 * 1000

// Part of the backend stand-in: answers userGifts-{getConfig,getReward,getGift,findMany,apply,getLevels,levels-getCurrentLevel,completeLevel,getInviteFriends} and user-handleInvite.
package backend.handlers

import backend.CallableError
import backend.Callables
import backend.DocumentStore

/**
 * Config: config/gifts {daily_login.rewards [coins a day of the streak], reading {minutes, coins},
 * invite_friends.reward, community [{id, title, url, reward}]} and config/levels.permanent
 * [{id, title, image_url, coins, tasks [{type, goal, title, description}]}].
 * Per user: users/{uid}/gifts/state {daily_last_day (UTC epoch day), daily_streak, daily_claims,
 * reading_day, reading_received [gift ids], community_received [ids], levels_completed [ids]},
 * users/{uid}/invites/{invitedUid}. Subscribers get the daily and reading coins doubled.
 * Reading minutes of a day are estimated from the chapters opened that day (200 words a minute).
 */
internal fun registerGiftHandlers(callables: Callables) = with(callables) {
    // GiftsConfigResponse
    reader("userGifts-getConfig") { _, uid ->
        val user = requireUser(uid)
        mapOf(
            "daily_reward" to dailyReward(user),
            "reset_at" to millisUntilNextDay(),
            "daily_reading_gifts" to readingGifts(user),
            "community" to communityGifts(user),
        )
    }

    // Claims today's check-in bonus.
    reader("userGifts-getReward") { _, uid ->
        val user = requireUser(uid)
        DocumentStore.transaction {
            val state = giftState(user)
            val today = epochDay()
            val last = (state["daily_last_day"] as? Number)?.toLong()
            if (last == today) throw CallableError("FAILED_PRECONDITION", "Daily bonus already received today")
            val rewards = dailyRewards()
            if (rewards.isEmpty()) throw CallableError("FAILED_PRECONDITION", "No daily bonus configured")
            val streak = (state["daily_streak"] as? Number).orZero()
            val day = if (last == today - 1 && streak < rewards.size) streak + 1 else 1
            grantCoins(user, rewards[(day - 1).toInt()] * multiplier(user), "daily_bonus", "day $day")
            saveGiftState(user, mapOf("daily_last_day" to today, "daily_streak" to day, "daily_claims" to (state["daily_claims"] as? Number).orZero() + 1))
        }
        null
    }

    // Claims a completed reading gift of today ("reading-{minutes}").
    reader("userGifts-getGift") { data, uid ->
        val user = requireUser(uid)
        val id = data.requireString("gift_id")
        DocumentStore.transaction {
            val gift = readingGifts(user).firstOrNull { it["id"] == id } ?: throw CallableError("NOT_FOUND", "Gift $id not found")
            when (gift["state"]) {
                "received" -> throw CallableError("FAILED_PRECONDITION", "Gift already received")
                "in_progress" -> throw CallableError("FAILED_PRECONDITION", "Gift not completed yet")
            }
            grantCoins(user, (gift["coins"] as Number).toLong() * multiplier(user), "reading_gift", id)
            saveGiftState(user, mapOf("reading_day" to epochDay(), "reading_received" to todaysReadingReceived(user) + id))
        }
        null
    }

    // [CommunityGiftResponse]: the community gifts not yet received.
    reader("userGifts-findMany") { _, uid -> communityGifts(requireUser(uid)) }

    // Claims a community gift; answers the ones left.
    reader("userGifts-apply") { data, uid ->
        val user = requireUser(uid)
        val id = data.requireString("id")
        DocumentStore.transaction {
            val gift = communityGifts(user).firstOrNull { it["id"] == id }
                ?: throw CallableError("NOT_FOUND", "Gift $id not found or already received")
            grantCoins(user, (gift["reward"] as? Number).orZero(), "community_gift", id)
            saveGiftState(user, mapOf("community_received" to strings(giftState(user)["community_received"]) + id))
            communityGifts(user)
        }
    }

    // GiftsLevelsResponse
    reader("userGifts-getLevels") { _, uid ->
        val user = requireUser(uid)
        val levels = levels()
        val index = currentLevelIndex(user, levels)
        mapOf(
            "current_level" to levels.getOrNull(index)?.let { levelResponse(user, it) },
            "locked_levels" to levels.drop(index + 1).map { mapOf("title" to it["title"], "reward" to it["coins"]) },
        )
    }

    // The current level (CurrentLevelResponse), or null once every level is completed.
    reader("userGifts-levels-getCurrentLevel") { _, uid ->
        val user = requireUser(uid)
        val levels = levels()
        levels.getOrNull(currentLevelIndex(user, levels))
            ?.takeIf { it["id"]?.toString() !in strings(giftState(user)["levels_completed"]) }
            ?.let { levelResponse(user, it) }
    }

    // Completes the current level when all its tasks are done and pays its reward.
    reader("userGifts-completeLevel") { _, uid ->
        val user = requireUser(uid)
        DocumentStore.transaction {
            val levels = levels()
            val completed = strings(giftState(user)["levels_completed"])
            val level = levels.firstOrNull { it["id"]?.toString() !in completed }
                ?: throw CallableError("FAILED_PRECONDITION", "Every level is completed")
            if (!tasks(level).all { taskProgress(user, it) >= taskGoal(it) }) {
                throw CallableError("FAILED_PRECONDITION", "Level tasks are not completed")
            }
            grantCoins(user, (level["coins"] as? Number).orZero(), "level_reward", level["id"].toString())
            saveGiftState(user, mapOf("levels_completed" to completed + level["id"].toString()))
        }
        null
    }

    // InviteFriendsResponse
    reader("userGifts-getInviteFriends") { _, uid ->
        mapOf("invited_count" to invitedCount(requireUser(uid)))
    }

    // The caller was invited by referrer_id: recorded once, and the referrer gets the invite reward.
    reader("user-handleInvite") { data, uid ->
        val user = requireUser(uid)
        val referrer = data.requireString("referrer_id")
        DocumentStore.transaction {
            if (referrer == user || '/' in referrer || !DocumentStore.exists("users/$referrer")) {
                throw CallableError("INVALID_ARGUMENT", "Unknown referrer $referrer")
            }
            if (DocumentStore.get("users/$user")?.get("referrer_id") != null) {
                throw CallableError("FAILED_PRECONDITION", "Invite already handled")
            }
            DocumentStore.update("users/$user", mapOf("referrer_id" to referrer))
            DocumentStore.set("users/$referrer/invites/$user", mapOf("timestamp" to System.currentTimeMillis()))
            val reward = ((DocumentStore.get("config/gifts")?.get("invite_friends") as? Map<*, *>)?.get("reward") as? Number).orZero()
            grantCoins(referrer, reward, "invite_friend", user)
        }
        null
    }
}

// region State and config

private fun giftState(uid: String): Map<String, Any?> = DocumentStore.get("users/$uid/gifts/state").orEmpty()

private fun saveGiftState(uid: String, fields: Map<String, Any?>) =
    DocumentStore.set("users/$uid/gifts/state", fields, merge = true)

private fun giftsConfig(): Map<String, Any?> = DocumentStore.get("config/gifts").orEmpty()

private fun strings(value: Any?): List<String> = (value as? List<*>).orEmpty().mapNotNull { it?.toString() }

private fun longs(value: Any?): List<Long> = (value as? List<*>).orEmpty().map { (it as? Number).orZero() }

private fun dailyRewards(): List<Long> = longs((giftsConfig()["daily_login"] as? Map<*, *>)?.get("rewards"))

private fun multiplier(uid: String): Long = if (hasSubscription(uid)) 2L else 1L

/** Adds coins to wallet.main, writes a coin-log entry and counts a received bonus. */
private fun grantCoins(uid: String, amount: Long, reason: String, context: String) {
    val user = DocumentStore.get("users/$uid") ?: throw CallableError("NOT_FOUND", "User $uid not found")
    val coins = ((user["wallet"] as? Map<*, *>)?.get("main") as? Number).orZero()
    val bonuses = ((user["statistic"] as? Map<*, *>)?.get("bonuses_received_count") as? Number).orZero()
    DocumentStore.update("users/$uid", mapOf("wallet.main" to coins + amount, "statistic.bonuses_received_count" to bonuses + 1))
    if (amount > 0) addCoinLog(uid, amount, reason, context)
}

// endregion

// region Daily check-in and reading gifts

/** DailyRewardResponse: the streak so far, whether today's bonus is open, the bonus of each day. */
private fun dailyReward(uid: String): Map<String, Any?> {
    val state = giftState(uid)
    val today = epochDay()
    val last = (state["daily_last_day"] as? Number)?.toLong()
    val rewards = dailyRewards()
    val streak = (state["daily_streak"] as? Number).orZero()
    val consecutive = when {
        last == today -> streak
        last == today - 1 && streak < rewards.size -> streak
        else -> 0L
    }
    return mapOf(
        "consecutive_days" to consecutive,
        "is_available" to (last != today),
        "bonuses" to rewards.map { it * multiplier(uid) },
    )
}

private fun todaysReadingReceived(uid: String): List<String> {
    val state = giftState(uid)
    return if ((state["reading_day"] as? Number)?.toLong() == epochDay()) strings(state["reading_received"]) else emptyList()
}

/** Minutes read today: each chapter opened today counts its words at 200 a minute, at least 1. */
private fun minutesReadToday(uid: String): Long =
    readingEvents(uid, dayStartMillis()).map { it.first to it.second }.distinct().sumOf { (bookId, chapterId) ->
        val words = (DocumentStore.get("books/$bookId/chapters/$chapterId")?.get("words_count") as? Number).orZero()
        (words / 200).coerceAtLeast(1)
    }

/** [DailyReadingGiftResponse] for today. */
private fun readingGifts(uid: String): List<Map<String, Any?>> {
    val reading = giftsConfig()["reading"] as? Map<*, *> ?: return emptyList()
    val minutes = longs(reading["minutes"])
    val coins = longs(reading["coins"])
    val read = minutesReadToday(uid)
    val received = todaysReadingReceived(uid)
    return minutes.zip(coins).map { (goal, reward) ->
        val id = "reading-$goal"
        mapOf(
            "id" to id,
            "coins" to reward,
            "minutes" to goal,
            "current" to minOf(read, goal),
            "state" to when {
                id in received -> "received"
                read >= goal -> "completed"
                else -> "in_progress"
            },
            "is_doubled" to hasSubscription(uid),
        )
    }
}

/** [CommunityGiftResponse]: the community gifts the user has not received. */
@Suppress("UNCHECKED_CAST")
private fun communityGifts(uid: String): List<Map<String, Any?>> {
    val received = strings(giftState(uid)["community_received"])
    return (giftsConfig()["community"] as? List<Map<String, Any?>>).orEmpty()
        .filter { it["id"]?.toString() !in received }
        .map { mapOf("reward" to it["reward"], "title" to it["title"], "id" to it["id"], "url" to it["url"]) }
}

// endregion

// region Levels

@Suppress("UNCHECKED_CAST")
private fun levels(): List<Map<String, Any?>> =
    (DocumentStore.get("config/levels")?.get("permanent") as? List<Map<String, Any?>>).orEmpty()

@Suppress("UNCHECKED_CAST")
private fun tasks(level: Map<String, Any?>): List<Map<String, Any?>> =
    (level["tasks"] as? List<Map<String, Any?>>).orEmpty()

private fun taskGoal(task: Map<String, Any?>): Long = (task["goal"] as? Number)?.toLong() ?: 1L

/** The first level not completed yet, or the last level when all are. */
private fun currentLevelIndex(uid: String, levels: List<Map<String, Any?>>): Int {
    val completed = strings(giftState(uid)["levels_completed"])
    val index = levels.indexOfFirst { it["id"]?.toString() !in completed }
    return if (index >= 0) index else levels.lastIndex
}

private fun invitedCount(uid: String): Long = DocumentStore.query("users/$uid/invites").size.toLong()

/** How far the user is on a task, counted from the store. */
private fun taskProgress(uid: String, task: Map<String, Any?>): Long {
    val user = DocumentStore.get("users/$uid").orEmpty()
    return when (task["type"]) {
        "login" -> if (DocumentStore.get("auth/$uid")?.get("anonymous") == false) 1L else 0L
        "profile" -> if (!user["name"]?.toString().isNullOrBlank() && user["avatar_url"] != null) 1L else 0L
        "daily_bonus" -> (giftState(uid)["daily_claims"] as? Number).orZero()
        "chapters_unlocked" -> ((user["statistic"] as? Map<*, *>)?.get("chapters_unlocked_count") as? Number).orZero()
        "weekly_contest" -> chaptersReadThisWeek(uid)
        "invite_friends" -> invitedCount(uid)
        else -> 0L
    }
}

private val TASK_ACTIONS = mapOf(
    "login" to "login", "profile" to "profile", "daily_bonus" to "daily_bonus",
    "weekly_contest" to "weekly_contest", "invite_friends" to "invite_friends",
)

/** CurrentLevelResponse with each task "completed" or "in_progress" ("received" once the level is paid). */
private fun levelResponse(uid: String, level: Map<String, Any?>): Map<String, Any?> {
    val paid = level["id"]?.toString() in strings(giftState(uid)["levels_completed"])
    return mapOf(
        "id" to level["id"],
        "title" to level["title"],
        "reward" to level["coins"],
        "image_url" to level["image_url"],
        "tasks" to tasks(level).map { task ->
            mapOf(
                "title" to task["title"],
                "description" to task["description"],
                "status" to when {
                    paid -> "received"
                    taskProgress(uid, task) >= taskGoal(task) -> "completed"
                    else -> "in_progress"
                },
                "action" to TASK_ACTIONS[task["type"]],
            )
        },
    )
}

// endregion

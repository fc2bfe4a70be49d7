// Stand-in for the Firebase backend's Cloud Functions: public profiles, the signed-in user's profile
// writes (name, birth date, avatar icon or photo, auto-unlock), avatars, block info, coin log,
// backup token, provider lookup by email, deactivation.
package backend.handlers

import backend.Accounts
import backend.CallableError
import backend.Callables
import backend.DocumentStore
import backend.MediaServer
import com.google.firebase.Timestamp
import java.util.Base64
import java.util.Date

/**
 * Registers callable handlers on the given Callables, each turning a request map and the caller's
 * uid into a reply built from DocumentStore documents. Handlers that work on the caller's own data
 * first pass requireUser, which rejects a missing uid or one with no user document. setProfileInfo
 * and setPermanentAccountLinked share profileFields, which checks and trims a name (not blank, at
 * most 40 characters before trimming), turns date_of_birth milliseconds into a Timestamp and
 * copies the url of a chosen avatar icon. getBlockingInfo reactivates an account whose block has
 * expired while reading it, and deactivate deletes the user tree and disables the auth record in
 * one transaction.
 */
internal fun registerProfileHandlers(callables: Callables) = with(callables) {
    reader("user-getProfile") { data, _ ->
        val id = data.requireString("id")
        val user = id.takeIf { '/' !in it }?.let { DocumentStore.get("users/$it") }
            ?: throw CallableError("NOT_FOUND", "User $id not found")
        val statistic = user["statistic"] as? Map<*, *>
        val favorites = DocumentStore.query(
            "users/$id/shelf",
            filters = listOf(DocumentStore.Filter("in_library", true)),
            orders = listOf(DocumentStore.Order("last_seen", true)),
        )
        mapOf(
            "user" to mapOf(
                "id" to id,
                "name" to (user["name"] ?: ""),
                "avatar_url" to user["avatar_url"],
                "statistic" to mapOf(
                    "chapters_unlocked_count" to (statistic?.get("chapters_unlocked_count") ?: 0L),
                    "bonuses_received_count" to (statistic?.get("bonuses_received_count") ?: 0L),
                ),
                "weekly_rating_position" to (user["weekly_rating_position"] ?: 0L),
                "subscription_type" to user["subscription_type"],
            ),
            "favorite_books" to favorites.map { (bookId, shelf) ->
                mapOf("id" to bookId, "title" to shelf["title"], "cover_url" to shelf["cover_url"])
            },
        )
    }

    reader("user-getBlockingInfo") { _, uid ->
        val user = requireUser(uid)
        val profile = DocumentStore.get("users/$user")!!
        val expireAt = (profile["block_expire_at"] as? Number)?.toLong()
        if (profile["account_status"] == "blocked" && expireAt != null && expireAt < System.currentTimeMillis()) {
            DocumentStore.update("users/$user", mapOf("account_status" to "active", "block_expire_at" to null))
            mapOf("expire_at" to null)
        } else {
            mapOf("expire_at" to if (profile["account_status"] == "blocked") expireAt else null)
        }
    }

    reader("user-getAvatars") { data, _ ->
        val collections = data.strings("collection_ids")
        DocumentStore.query("avatars").map { it.second }
            .filter { collections.isEmpty() || it["collection_id"] in collections }
            .map { mapOf("id" to it["id"], "url" to it["url"], "collection_id" to it["collection_id"]) }
    }

    reader("user-setProfileInfo") { data, uid ->
        val user = requireUser(uid)
        DocumentStore.update("users/$user", profileFields(data))
        null
    }

    reader("user-setPermanentAccountLinked") { data, uid ->
        val user = requireUser(uid)
        val fields = profileFields(data).toMutableMap()
        data.string("avatar_url")?.let { fields["avatar_url"] = it }
        fields["permanent_account_linked"] = true
        DocumentStore.update("users/$user", fields)
        null
    }

    reader("user-setAvatarPhoto") { data, uid ->
        val user = requireUser(uid)
        val bytes = runCatching { Base64.getMimeDecoder().decode(data.requireString("avatar_data")) }
            .getOrElse { throw CallableError("INVALID_ARGUMENT", "avatar_data is not Base64") }
        if (bytes.size > 5 * 1024 * 1024) throw CallableError("INVALID_ARGUMENT", "Avatar too large")
        DocumentStore.set("avatar_uploads/$user", mapOf("jpeg" to Base64.getEncoder().encodeToString(bytes), "updated_at" to now()))
        DocumentStore.update(
            "users/$user",
            mapOf("avatar_url" to "http://127.0.0.1:${MediaServer.PORT}/avatars/$user.jpg?v=${System.currentTimeMillis()}", "avatar_icon_id" to null)
        )
        null
    }

    reader("user-setAutoUnlockPaidChapters") { data, uid ->
        val user = requireUser(uid)
        val enabled = data.boolean("is_enabled") ?: throw CallableError("INVALID_ARGUMENT", "Missing is_enabled")
        DocumentStore.update("users/$user", mapOf("settings.auto_unlock_paid_chapters" to enabled))
        null
    }

    reader("user-coinLog-get") { data, uid ->
        val user = requireUser(uid)
        val entries = DocumentStore.query("users/$user/coin_log", orders = listOf(DocumentStore.Order("timestamp", true)))
            .map { it.second }
        val after = data.string("start_after_id")?.takeIf { it.isNotBlank() }
        val start = after?.let { id -> entries.indexOfFirst { it["id"] == id } + 1 } ?: 0
        entries.drop(start).take(data.long("limit")?.toInt() ?: 20)
    }

    reader("user-getBackupToken") { _, uid ->
        mapOf("token" to Accounts.mintCustomToken(requireUser(uid)))
    }

    reader("auth-getProviderByEmail") { data, _ ->
        val account = Accounts.findByEmail(data.requireString("email"))
            ?: throw CallableError("NOT_FOUND", "No account with this email")
        val providers = (account["providers"] as? Map<*, *>)?.keys?.map { it.toString() }.orEmpty()
        when {
            "password" in providers -> "password"
            "google.com" in providers -> "google"
            "facebook.com" in providers -> "facebook"
            else -> throw CallableError("NOT_FOUND", "No provider for this email")
        }
    }

    reader("user-deactivate") { _, uid ->
        val user = requireUser(uid)
        DocumentStore.transaction {
            DocumentStore.deleteTree("users/$user")
            DocumentStore.set("auth/$user", mapOf("disabled" to true), merge = true)
        }
        null
    }
}

/** name, date_of_birth (epoch milliseconds as text) and avatar_icon_id; an icon id also sets avatar_url. */
private fun profileFields(data: Any?): Map<String, Any?> {
    val fields = LinkedHashMap<String, Any?>()
    data.string("name")?.let { name ->
        if (name.isBlank() || name.length > 40) throw CallableError("INVALID_ARGUMENT", "Invalid name")
        fields["name"] = name.trim()
    }
    data.long("date_of_birth")?.let { fields["date_of_birth"] = Timestamp(Date(it)) }
    data.string("avatar_icon_id")?.let { iconId ->
        val icon = iconId.takeIf { '/' !in it }?.let { DocumentStore.get("avatars/$it") }
            ?: throw CallableError("NOT_FOUND", "Avatar $iconId not found")
        fields["avatar_icon_id"] = iconId
        fields["avatar_url"] = icon["url"]
    }
    return fields
}

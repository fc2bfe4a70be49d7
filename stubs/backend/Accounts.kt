// Stand-in for the Firebase backend's account side: local accounts under auth/{uid}, custom tokens
// under auth_tokens/{token}, and the profile document users/{uid} written when an account is created.
package backend

import com.google.firebase.Timestamp

/**
 * auth/{uid}: {uid, anonymous, email, password_hash (SHA-256 hex), providers: {providerId: subject}, disabled}.
 * users/{uid}: the profile the app listens to (name, avatar_url, avatar_icon_id, date_of_birth,
 * settings.auto_unlock_paid_chapters, wallet.main, geo.country, is_special_offer_available,
 * attributes, email_confirmed, account_status, subscription_type, statistic, created_at).
 */
object Accounts {

    fun newUid(): String = DocumentStore.newId() + DocumentStore.newId().take(8)

    fun account(uid: String): Map<String, Any?>? = DocumentStore.get("auth/$uid")

    fun findByEmail(email: String): Map<String, Any?>? =
        DocumentStore.query("auth", listOf(DocumentStore.Filter("email", email.trim().lowercase()))).firstOrNull()?.second

    fun findByProvider(providerId: String, subject: String): Map<String, Any?>? =
        DocumentStore.query("auth").firstOrNull { (it.second["providers"] as? Map<*, *>)?.get(providerId) == subject }?.second

    /** Writes the account and, as the backend's on-create trigger does, the user's profile. */
    fun create(anonymous: Boolean, email: String?, password: String?, providers: Map<String, String>): String =
        DocumentStore.transaction {
            val uid = newUid()
            DocumentStore.set(
                "auth/$uid",
                mapOf(
                    "uid" to uid,
                    "anonymous" to anonymous,
                    "email" to email?.trim()?.lowercase(),
                    "password_hash" to password?.let { passwordHash(it) },
                    "providers" to providers,
                    "disabled" to false,
                )
            )
            val coins = (DocumentStore.get("config/app")?.get("new_user") as? Map<*, *>)?.get("coins") ?: 0L
            // The service names every new account (the app's ProfileInfo.name is never null).
            DocumentStore.set("users/$uid", newProfile("Reader ${uid.take(6)}", coins))
            uid
        }

    fun newProfile(name: String?, coins: Any?): Map<String, Any?> = mapOf(
        "name" to name,
        "avatar_url" to null,
        "avatar_icon_id" to null,
        "settings" to mapOf("auto_unlock_paid_chapters" to false),
        "wallet" to mapOf("main" to ((coins as? Number)?.toLong() ?: 0L)),
        "geo" to mapOf("country" to "US"),
        "is_special_offer_available" to false,
        "attributes" to emptyList<String>(),
        "email_confirmed" to false,
        "account_status" to "active",
        "subscription_type" to null,
        "statistic" to mapOf("chapters_unlocked_count" to 0L, "bonuses_received_count" to 0L),
        "created_at" to Timestamp.now(),
    )

    fun passwordHash(password: String): String =
        java.security.MessageDigest.getInstance("SHA-256").digest(password.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    fun mintCustomToken(uid: String): String {
        val token = "ct_" + DocumentStore.newId() + DocumentStore.newId()
        DocumentStore.set("auth_tokens/$token", mapOf("uid" to uid))
        return token
    }

    fun uidForCustomToken(token: String): String? =
        token.takeIf { '/' !in it && it.isNotBlank() }
            ?.let { DocumentStore.get("auth_tokens/$it") }
            ?.get("uid")?.toString()
}

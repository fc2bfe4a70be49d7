// Stand-in for the Firebase backend's Cloud Functions: app-level callables (A/B config, device id,
// user and marketing events, shared-link counter) recorded on the user's documents.
package backend.handlers

import backend.DocumentStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal fun registerAppHandlers(callables: backend.Callables) = with(callables) {
    reader("user-setAbConfig") { data, uid ->
        val user = requireUser(uid)
        val config = (data.field("config") as? Iterable<*>)?.map { jsonLike(it) }.orEmpty()
        DocumentStore.update("users/$user", mapOf("ab_config" to config))
        null
    }

    reader("user-setId") { data, uid ->
        val user = requireUser(uid)
        DocumentStore.update("users/$user", mapOf("device_id" to data.requireString("device")))
        null
    }

    reader("user-trackUserEvent") { data, uid ->
        val user = requireUser(uid)
        val id = DocumentStore.newId()
        DocumentStore.set("users/$user/events/$id", mapOf("event_id" to data.requireString("event_id"), "created_at" to now()))
        null
    }

    reader("marketing-event") { data, uid ->
        val user = requireUser(uid)
        val id = DocumentStore.newId()
        DocumentStore.set(
            "users/$user/marketing_events/$id",
            mapOf(
                "name" to data.requireString("name"),
                "parameters" to jsonLike(data.field("parameters")),
                "timestamp" to data.long("timestamp"),
                "os" to data.string("os"),
            )
        )
        null
    }

    reader("book-sharingLinkGenerated") { _, uid ->
        val user = requireUser(uid)
        DocumentStore.transaction {
            val count = ((DocumentStore.get("users/$user")?.get("statistic") as? Map<*, *>)?.get("shared_links_count") as? Number).orZero()
            DocumentStore.update("users/$user", mapOf("statistic.shared_links_count" to count + 1))
        }
        null
    }
}

/** A value as stored: maps and lists stay, anything else that prints as a JSON object is read back as one. */
private fun jsonLike(value: Any?): Any? = when (value) {
    null, is Map<*, *>, is Iterable<*>, is Number, is Boolean, is String -> value
    else -> runCatching { Gson().fromJson<Map<String, Any?>>(value.toString(), object : TypeToken<Map<String, Any?>>() {}.type) }
        .getOrElse { value.toString() }
}

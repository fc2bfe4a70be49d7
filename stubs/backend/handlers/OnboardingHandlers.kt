// Part of the backend stand-in: answers user-onboarding-getTags and user-onboarding-set.
package backend.handlers

import backend.CallableError
import backend.Callables
import backend.DocumentStore

/**
 * The topics offered at onboarding are config/onboarding.tags (tag ids; every tag when missing).
 * The answers are kept at users/{uid}.onboarding {language, gender, age_range, media_source,
 * tags [ids], updated_at}; book-getRecommended ranks books by these tags.
 */
internal fun registerOnboardingHandlers(callables: Callables) = with(callables) {
    // [BookData.Tag] {id, title}
    reader("user-onboarding-getTags") { _, _ ->
        val ids = (DocumentStore.get("config/onboarding")?.get("tags") as? List<*>)?.mapNotNull { it?.toString() }
        val tags = if (ids == null) DocumentStore.query("tags").map { it.second }
        else ids.mapNotNull { id -> id.takeIf { '/' !in it }?.let { DocumentStore.get("tags/$it") } }
        tags.map { mapOf("id" to it["id"], "title" to it["title"]) }
    }

    // Tags come as [{id}]; unknown tag ids are refused.
    reader("user-onboarding-set") { data, uid ->
        val user = requireUser(uid)
        val tags = (data.field("tags") as? List<*>).orEmpty().mapNotNull { (it as? Map<*, *>)?.get("id")?.toString() ?: it as? String }
        tags.forEach { id ->
            if ('/' in id || !DocumentStore.exists("tags/$id")) throw CallableError("INVALID_ARGUMENT", "Unknown tag $id")
        }
        DocumentStore.update(
            "users/$user",
            mapOf(
                "onboarding" to mapOf(
                    "language" to data.string("language"),
                    "gender" to data.string("gender"),
                    "age_range" to data.string("age_range"),
                    "media_source" to data.string("media_source"),
                    "tags" to tags.distinct(),
                    "updated_at" to System.currentTimeMillis(),
                ),
            ),
        )
        null
    }
}

// Stand-in for the Firebase backend's data: reads the catalogue file (books, chapters, authors,
// discover tabs, coin packages, gift and level config, avatars, config values, accounts) and seeds the store.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.InputStreamReader

/**
 * The catalogue is read from the file named by the system property `bookshelf.catalogue` or the
 * environment variable `BOOKSHELF_CATALOGUE`; else from `stubs/catalogue.json` under the working
 * directory; else from the class-path resource `/catalogue.json`.
 */
object Catalogue {

    const val PROPERTY = "bookshelf.catalogue"
    const val ENVIRONMENT = "BOOKSHELF_CATALOGUE"

    fun load(): Map<String, Any?> {
        val named = System.getProperty(PROPERTY) ?: System.getenv(ENVIRONMENT)
        val text = when {
            named != null -> File(named).readText()
            File("stubs/catalogue.json").isFile -> File("stubs/catalogue.json").readText()
            else -> Catalogue::class.java.getResourceAsStream("/catalogue.json")
                ?.let { stream -> InputStreamReader(stream, Charsets.UTF_8).use { it.readText() } }
                ?: error("No catalogue: set -D$PROPERTY=PATH or run from the project directory")
        }
        val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
        return gson.fromJson(text, object : TypeToken<Map<String, Any?>>() {}.type)
    }

    /**
     * Layout written:
     * - config/app {remote, content_key, new_user}, config/gifts, config/levels (as in the file)
     * - authors/{id}, genres/{id} {id, title, tags}, tags/{id}
     * - books/{id} in the shape of a book response (author, genre and tags resolved, counts summed)
     *   and books/{id}/chapters/{chapterId} {id, index, title, text, price, discount_percent,
     *   audio_url, ad_goal, words_count}
     * - discover_tabs/{tabId} {id, index, blocks} with the blocks as written in the file
     * - config/ads, config/onboarding, config/weekly_challenge, config/donations (as in the file)
     * - coin_packages/{sku}, subscriptions/{sku}, avatars/{id}
     * - auth/{uid}, auth_tokens/{token} and users/{uid} for each catalogue account, and
     *   users/{uid}/reading_events/{id} {book_id, chapter_id, timestamp} for the chapters it has read
     * - books/{id}/comments/{commentId} and their replies/{replyId}
     */
    @Suppress("UNCHECKED_CAST")
    internal fun seed(store: DocumentStore) {
        val catalogue = load()
        fun list(key: String) = (catalogue[key] as? List<Map<String, Any?>>).orEmpty()

        store.seed(
            "config/app",
            mapOf(
                "remote" to (catalogue["config"] ?: emptyMap<String, Any?>()),
                "content_key" to catalogue["content_key"],
                "new_user" to (catalogue["new_user"] ?: emptyMap<String, Any?>()),
            )
        )
        (catalogue["gifts"] as? Map<String, Any?>)?.let { store.seed("config/gifts", it) }
        (catalogue["levels"] as? Map<String, Any?>)?.let { store.seed("config/levels", it) }
        listOf("ads", "onboarding", "weekly_challenge", "donations").forEach { key ->
            (catalogue[key] as? Map<String, Any?>)?.let { store.seed("config/$key", it) }
        }

        val authors = list("authors").associateBy { it["id"].toString() }
        val tags = list("tags").associateBy { it["id"].toString() }
        val genres = list("genres").associateBy { it["id"].toString() }
        authors.forEach { (id, author) -> store.seed("authors/$id", author) }
        tags.forEach { (id, tag) -> store.seed("tags/$id", tag) }
        genres.forEach { (id, genre) ->
            val genreTags = (genre["tags"] as? List<Any?>).orEmpty().mapNotNull { tags[it.toString()] }
            store.seed("genres/$id", genre + ("tags" to genreTags))
        }

        list("books").forEachIndexed { bookIndex, book ->
            val id = book["id"].toString()
            val chapters = (book["chapters"] as? List<Map<String, Any?>>).orEmpty()
            var words = 0L
            chapters.forEachIndexed { index, chapter ->
                val text = chapter["text"]?.toString().orEmpty()
                val count = text.split(Regex("\\s+")).count { it.isNotBlank() }.toLong()
                words += count
                store.seed(
                    "books/$id/chapters/${chapter["id"]}",
                    chapter + mapOf("index" to index.toLong(), "words_count" to count, "price" to (chapter["price"] ?: 0L))
                )
            }
            val author = authors[book["author"]?.toString()]
            val genre = genres[book["genre"]?.toString()]
            val data = LinkedHashMap<String, Any?>(book)
            data.remove("chapters")
            data["index"] = bookIndex.toLong()
            data["author_id"] = author?.get("id")
            data["author"] = author?.let { mapOf("id" to it["id"], "name" to it["name"], "avatar_url" to it["avatar_url"]) }
            data["genre"] = genre?.let { mapOf("id" to it["id"], "title" to it["title"]) }
            data["tags"] = (book["tags"] as? List<Any?>).orEmpty().mapNotNull { tags[it.toString()] }
            data["chapters_count"] = chapters.size.toLong()
            data["words_count"] = words
            data.putIfAbsent("views_count", 0L)
            data.putIfAbsent("status", "ongoing")
            data.putIfAbsent("attributes", emptyList<String>())
            store.seed("books/$id", data)
        }

        ((catalogue["discover"] as? Map<String, Any?>)?.get("tabs") as? List<Map<String, Any?>>).orEmpty()
            .forEachIndexed { index, tab ->
                store.seed("discover_tabs/${tab["id"]}", tab + ("index" to index.toLong()))
            }
        list("coin_packages").forEach { store.seed("coin_packages/${it["sku"]}", it) }
        list("subscriptions").forEach { store.seed("subscriptions/${it["sku"]}", it) }
        list("avatars").forEach { store.seed("avatars/${it["id"]}", it) }

        list("accounts").forEach { account ->
            val uid = account["uid"].toString()
            val email = account["email"]?.toString()?.trim()?.lowercase()
            store.seed(
                "auth/$uid",
                mapOf(
                    "uid" to uid,
                    "anonymous" to (email == null && account["providers"] == null),
                    "email" to email,
                    "password_hash" to account["password"]?.let { Accounts.passwordHash(it.toString()) },
                    "providers" to (account["providers"] ?: if (email != null) mapOf("password" to email) else emptyMap<String, Any?>()),
                    "disabled" to (account["disabled"] ?: false),
                )
            )
            account["custom_token"]?.let { store.seed("auth_tokens/$it", mapOf("uid" to uid)) }
            store.seed("users/$uid", Accounts.newProfile(account["name"]?.toString(), account["coins"] ?: newUserCoins(catalogue)) + account.filterKeys { it in PROFILE_FIELDS })
            (account["gifts"] as? Map<String, Any?>)?.let { store.seed("users/$uid/gifts/state", it) }
            (account["reading"] as? List<Map<String, Any?>>).orEmpty().forEachIndexed { index, read ->
                store.seed(
                    "users/$uid/reading_events/seed-$index",
                    mapOf("book_id" to read["book"], "chapter_id" to read["chapter"], "timestamp" to System.currentTimeMillis())
                )
            }
        }

        list("comments").forEach { comment ->
            val path = "books/${comment["book"]}/comments/${comment["id"]}"
            store.seed(path, commentDocument(comment, null))
            (comment["replies"] as? List<Map<String, Any?>>).orEmpty().forEach { reply ->
                store.seed("$path/replies/${reply["id"]}", commentDocument(reply, comment))
            }
        }
    }

    /**
     * books/{id}/comments/{commentId} {id, book_id, chapter_id, user_id, text, timestamp (ms), likes: [uid]};
     * a reply (with its [parent]) also has comment_id and "unread" (true when someone else answered).
     */
    private fun commentDocument(entry: Map<String, Any?>, parent: Map<String, Any?>?): Map<String, Any?> {
        val source = parent ?: entry
        val minutesAgo = (entry["minutes_ago"] as? Number)?.toLong() ?: 0L
        val data = linkedMapOf<String, Any?>(
            "id" to entry["id"],
            "book_id" to source["book"],
            "chapter_id" to source["chapter"],
            "user_id" to entry["user"],
            "text" to entry["text"],
            "timestamp" to System.currentTimeMillis() - minutesAgo * 60_000L,
            "likes" to (entry["likes"] ?: emptyList<String>()),
        )
        if (parent != null) {
            data["comment_id"] = parent["id"]
            data["unread"] = entry["user"] != parent["user"]
        }
        return data
    }

    private val PROFILE_FIELDS = setOf("subscription_type", "account_status", "attributes", "email_confirmed", "avatar_url", "block_expire_at", "onboarding", "is_special_offer_available")

    @Suppress("UNCHECKED_CAST")
    private fun newUserCoins(catalogue: Map<String, Any?>): Any =
        (catalogue["new_user"] as? Map<String, Any?>)?.get("coins") ?: 0L
}

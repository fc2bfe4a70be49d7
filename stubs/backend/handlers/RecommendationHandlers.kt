// Part of the backend stand-in: answers book-getRecommended, book-getSuggestions, book-getTopTrending and book-entertainmentSpace-{getLastRead,getFeatured,getRecommendation}.
package backend.handlers

import backend.Callables
import backend.DocumentStore
import com.google.firebase.Timestamp

/**
 * Lists of books in the shape of BookData, ranked from the store: recommendations by the tags the
 * user chose at onboarding (users/{uid}.onboarding.tags) and the tags of the books on the user's
 * shelf; suggestions for a book by shared tags, genre and author; top trending by views.
 */
internal fun registerRecommendationHandlers(callables: Callables) = with(callables) {
    reader("book-getRecommended") { data, uid ->
        recommendedBooks(uid).take(data.long("limit")?.toInt() ?: 20).map { bookResponse(it) }
    }

    reader("book-getSuggestions") { data, _ ->
        val book = bookDocument(data.requireString("book_id"))
        val limit = data.long("limit")?.toInt()?.takeIf { it > 0 } ?: 20
        allBooks().filter { it["id"] != book["id"] }
            .map { it to similarity(book, it) }
            .filter { it.second > 0 }
            .sortedWith(compareByDescending<Pair<Map<String, Any?>, Int>> { it.second }.thenByDescending { score(it.first) })
            .take(limit)
            .map { bookResponse(it.first) }
    }

    reader("book-getTopTrending") { data, _ ->
        val books = allBooks().sortedByDescending { (it["views_count"] as? Number).orZero() }
        val after = data.string("last_book_id")
        val start = after?.let { id -> books.indexOfFirst { it["id"] == id } + 1 } ?: 0
        books.drop(start).take(data.long("limit")?.toInt()?.takeIf { it > 0 } ?: 20).map { bookResponse(it) }
    }

    // [{book, user_book_info}]: the books the user has a last visited chapter in, last seen first.
    reader("book-entertainmentSpace-getLastRead") { _, uid ->
        if (uid == null) return@reader emptyList<Any?>()
        DocumentStore.query("users/$uid/shelf", orders = listOf(DocumentStore.Order("last_seen", true)))
            .filter { it.second["last_visited_chapter"] != null }
            .mapNotNull { (bookId, shelf) ->
                val book = DocumentStore.get("books/$bookId") ?: return@mapNotNull null
                mapOf("book" to bookResponse(book), "user_book_info" to userBookInfo(bookId, shelf, book))
            }
    }

    reader("book-entertainmentSpace-getFeatured") { _, _ ->
        allBooks().filter { it["is_recommended"] == true }
            .ifEmpty { allBooks().sortedByDescending { score(it) }.take(5) }
            .map { bookResponse(it) }
    }

    reader("book-entertainmentSpace-getRecommendation") { _, uid ->
        recommendedBooks(uid).take(10).map { bookResponse(it) }
    }
}

/**
 * Books ranked by how many of the user's preferred tags they carry (onboarding choice and the
 * tags of shelf books), then by score; books already in the library are left out.
 */
internal fun recommendedBooks(uid: String?): List<Map<String, Any?>> {
    val user = uid?.let { DocumentStore.get("users/$it") }
    val shelf = uid?.let { DocumentStore.query("users/$it/shelf") }.orEmpty()
    val inLibrary = shelf.filter { it.second["in_library"] == true }.map { it.first }.toSet()
    val preferred = HashSet<String>()
    (user?.get("onboarding") as? Map<*, *>)?.get("tags").let { it as? List<*> }.orEmpty().mapNotNullTo(preferred) { it?.toString() }
    shelf.forEach { (bookId, _) -> DocumentStore.get("books/$bookId")?.let { preferred.addAll(tagIds(it)) } }
    return allBooks().filter { it["id"] !in inLibrary }
        .sortedWith(
            compareByDescending<Map<String, Any?>> { book -> tagIds(book).count { it in preferred } }
                .thenByDescending { score(it) }
        )
}

private fun similarity(book: Map<String, Any?>, other: Map<String, Any?>): Int {
    var points = tagIds(book).intersect(tagIds(other).toSet()).size * 2
    if ((book["genre"] as? Map<*, *>)?.get("id") == (other["genre"] as? Map<*, *>)?.get("id") && book["genre"] != null) points += 1
    if (book["author_id"] != null && book["author_id"] == other["author_id"]) points += 1
    return points
}

internal fun tagIds(book: Map<String, Any?>): List<String> =
    (book["tags"] as? List<*>).orEmpty().mapNotNull { (it as? Map<*, *>)?.get("id")?.toString() }

private fun score(book: Map<String, Any?>): Double = (book["score"] as? Number)?.toDouble() ?: 0.0

/** The shelf document in the shape of UserBookInfoResponse (last_seen in epoch milliseconds). */
private fun userBookInfo(bookId: String, shelf: Map<String, Any?>, book: Map<String, Any?>): Map<String, Any?> {
    val last = shelf["last_visited_chapter"] as? Map<*, *>
    return mapOf(
        "id" to bookId,
        "title" to (shelf["title"] ?: book["title"]),
        "cover_url" to (shelf["cover_url"] ?: book["cover_url"]),
        "status" to (book["status"] ?: shelf["status"]),
        "attributes" to (book["attributes"] ?: emptyList<String>()),
        "last_visited_chapter" to last?.let {
            mapOf("id" to it["id"], "progress" to (it["progress"] ?: 0.0), "content_type" to it["content_type"])
        },
        "in_library" to (shelf["in_library"] == true),
        "progress" to (shelf["progress"] ?: 0.0),
        "discount" to book["discount"],
        "chapters" to (shelf["chapters"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().map {
            mapOf("id" to it["id"], "is_purchased" to (it["is_purchased"] == true), "is_visited" to (it["is_visited"] == true), "ad_goal" to it["ad_goal"])
        },
        "last_seen" to ((shelf["last_seen"] as? Timestamp)?.toDate()?.time ?: 0L),
    )
}

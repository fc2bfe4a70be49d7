// Part of the backend stand-in: answers search-getBooksByQuery, search-getBooks and search-getGenres.
package backend.handlers

import backend.Callables
import backend.DocumentStore

/**
 * Searches the books in the store: a query matches titles, author names and tag titles; the
 * catalogue filter matches genre and tags. Pages are numbered from 0, 20 books a page unless the
 * request gives "limit".
 */
internal fun registerSearchHandlers(callables: Callables) = with(callables) {
    // [BookData]: every word of the query must appear in the title, the author's name or a tag
    // title; books whose title holds the query come first.
    reader("search-getBooksByQuery") { data, _ ->
        val query = data.string("query")?.trim()?.lowercase().orEmpty()
        val words = query.split(Regex("\\s+")).filter { it.isNotBlank() }
        if (words.isEmpty()) return@reader emptyList<Any?>()
        allBooks().filter { book -> words.all { word -> searchText(book).contains(word) } }
            .sortedByDescending { it["title"]?.toString()?.lowercase()?.contains(query) == true }
            .let { page(it, data) }
            .map { bookResponse(it) }
    }

    // [BookData] of a genre (genre_id) carrying all of tags_ids, sorted "popular" (score),
    // "views" (views_count) or "newest" (the latest added first).
    reader("search-getBooks") { data, _ ->
        val genre = data.string("genre_id")
        val tags = data.strings("tags_ids")
        val books = allBooks()
            .filter { genre == null || (it["genre"] as? Map<*, *>)?.get("id") == genre }
            .filter { book -> tagIds(book).containsAll(tags) }
        val sorted = when (data.string("sort")) {
            "views" -> books.sortedByDescending { (it["views_count"] as? Number).orZero() }
            "newest" -> books.sortedByDescending { (it["index"] as? Number).orZero() }
            else -> books.sortedByDescending { (it["score"] as? Number)?.toDouble() ?: 0.0 }
        }
        page(sorted, data).map { bookResponse(it) }
    }

    // [DiscoverGenreResponse] {id, title, tags [{id, title}]}
    reader("search-getGenres") { _, _ ->
        DocumentStore.query("genres").map { (_, genre) ->
            mapOf(
                "id" to genre["id"],
                "title" to genre["title"],
                "tags" to (genre["tags"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().map { mapOf("id" to it["id"], "title" to it["title"]) },
            )
        }
    }
}

private fun searchText(book: Map<String, Any?>): String = buildString {
    append(book["title"]?.toString().orEmpty()).append('\n')
    append((book["author"] as? Map<*, *>)?.get("name")?.toString().orEmpty()).append('\n')
    (book["tags"] as? List<*>).orEmpty().forEach { append((it as? Map<*, *>)?.get("title")?.toString().orEmpty()).append('\n') }
}.lowercase()

private fun page(books: List<Map<String, Any?>>, data: Any?): List<Map<String, Any?>> {
    val size = data.long("limit")?.toInt()?.takeIf { it > 0 } ?: 20
    val page = data.long("page")?.toInt()?.coerceAtLeast(0) ?: 0
    return books.drop(page * size).take(size)
}

// Stand-in for the Firebase backend's Cloud Functions: discover tabs with their blocks, and the
// books of one block page by page.
package backend.handlers

import backend.CallableError
import backend.Callables
import backend.DocumentStore

/**
 * A tab is discover_tabs/{id} {id, blocks}. A block as written in the catalogue:
 * {id, type: books|best_match|authors|author_of_the_week|tags|movies, title, layout,
 *  books: [book ids] or sort: a book field to rank all books by (highest first),
 *  authors: [author ids], book: a book id, description, tags: [tag ids], movies: [{...}]}.
 */
internal fun registerDiscoverHandlers(callables: Callables) = with(callables) {
    reader("discover-getTabConfigV2") { data, _ ->
        val tab = tab(data.requireString("id"))
        val limit = data.long("limit")?.toInt()?.takeIf { it > 0 } ?: Int.MAX_VALUE
        mapOf("blocks" to blocks(tab).map { block -> blockResponse(block, limit) })
    }

    reader("discover-getBlockBooks") { data, _ ->
        val blockId = data.string("id") ?: data.requireString("tabId")
        val block = DocumentStore.query("discover_tabs").flatMap { blocks(it.second) }.firstOrNull { it["id"] == blockId }
            ?: throw CallableError("NOT_FOUND", "Block $blockId not found")
        val after = data.string("last_book_id") ?: data.string("startAfter")
        val limit = data.long("limit")?.toInt()?.takeIf { it > 0 } ?: 20
        val books = blockBooks(block)
        val start = after?.let { id -> books.indexOfFirst { it["id"] == id } + 1 } ?: 0
        books.drop(start).take(limit).map { bookResponse(it) }
    }
}

private fun tab(id: String): Map<String, Any?> =
    id.takeIf { '/' !in it && it.isNotBlank() }?.let { DocumentStore.get("discover_tabs/$it") }
        ?: throw CallableError("NOT_FOUND", "Discover tab $id not found")

@Suppress("UNCHECKED_CAST")
private fun blocks(tab: Map<String, Any?>): List<Map<String, Any?>> =
    (tab["blocks"] as? List<Map<String, Any?>>).orEmpty()

/** The block's books: the listed ids, or every book ranked by the block's "sort" field. */
private fun blockBooks(block: Map<String, Any?>): List<Map<String, Any?>> {
    val ids = block.strings("books")
    if (ids.isNotEmpty()) return booksByIds(ids)
    val sort = block.string("sort") ?: return allBooks()
    return allBooks().sortedByDescending { (it[sort] as? Number)?.toDouble() ?: 0.0 }
}

/** BlockResponse {id, type, data} with data in the shape of the block type's response class. */
private fun blockResponse(block: Map<String, Any?>, limit: Int): Map<String, Any?> {
    val type = block.requireString("type")
    val data: Map<String, Any?> = when (type) {
        "books" -> mapOf(
            "title" to block["title"],
            "layout" to (block["layout"] ?: "horizontal"),
            "books" to blockBooks(block).take(limit).map { bookResponse(it) },
        )
        "best_match" -> mapOf("books" to blockBooks(block).take(limit).map { bookResponse(it) })
        "authors" -> mapOf(
            "title" to block["title"],
            "authors" to block.strings("authors").mapNotNull { id ->
                DocumentStore.get("authors/$id")?.let { author ->
                    mapOf(
                        "author_data" to mapOf("id" to author["id"], "avatar_url" to author["avatar_url"], "name" to author["name"]),
                        "author_details" to authorDetails(id),
                    )
                }
            },
        )
        "author_of_the_week" -> {
            val book = bookDocument(block.requireString("book"))
            mapOf(
                "book" to bookResponse(book),
                "author_details" to authorDetails(book["author_id"]?.toString()),
                "description" to (block["description"] ?: ""),
            )
        }
        "tags" -> mapOf(
            "title" to block["title"],
            "tags" to block.strings("tags").mapNotNull { DocumentStore.get("tags/$it") },
        )
        "movies" -> mapOf("title" to block["title"], "movies" to (block["movies"] ?: emptyList<Any?>()))
        else -> emptyMap()
    }
    return mapOf("id" to block["id"], "type" to type, "data" to data)
}

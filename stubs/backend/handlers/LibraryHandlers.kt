// Stand-in for the Firebase backend's Cloud Functions: writes to the user's shelf
// (users/{uid}/shelf/{bookId}): library membership and order, last seen, last visited chapter, progress.
package backend.handlers

import backend.CallableError
import backend.Callables
import backend.DocumentStore
import com.google.firebase.Timestamp
import java.util.Date

/**
 * A shelf document: {title, cover_url, status, attributes, in_library, progress (0..1 of the book),
 * chapters: [{id, is_purchased, is_visited, ad_goal}], last_seen (Timestamp),
 * last_visited_chapter: {id, progress, content_type, updated_at (Timestamp)}}; the document id is the book id.
 */
internal fun registerLibraryHandlers(callables: Callables) = with(callables) {
    reader("user-setInLibrary") { data, uid ->
        val user = requireUser(uid)
        val inLibrary = data.boolean("in_library") ?: throw CallableError("INVALID_ARGUMENT", "Missing in_library")
        DocumentStore.transaction {
            val book = bookDocument(data.requireString("book_id"))
            ensureShelf(user, book)
            DocumentStore.update(shelfPath(user, book["id"].toString()), mapOf("in_library" to inLibrary, "last_seen" to now()))
        }
        null
    }

    reader("user-deleteFromLibrary") { data, uid ->
        val user = requireUser(uid)
        DocumentStore.transaction {
            data.strings("ids").filter { '/' !in it && DocumentStore.exists(shelfPath(user, it)) }.forEach {
                DocumentStore.update(shelfPath(user, it), mapOf("in_library" to false))
            }
        }
        null
    }

    // The library lists books by last_seen, newest first, so the order is kept by spacing last_seen
    // one millisecond apart down the list.
    reader("user-saveLibraryOrder") { data, uid ->
        val user = requireUser(uid)
        val order = data.strings("order")
        DocumentStore.transaction {
            val top = System.currentTimeMillis()
            order.filter { '/' !in it && DocumentStore.exists(shelfPath(user, it)) }.forEachIndexed { index, bookId ->
                DocumentStore.update(shelfPath(user, bookId), mapOf("last_seen" to Timestamp(Date(top - index))))
            }
            DocumentStore.update("users/$user", mapOf("library_order" to order))
        }
        null
    }

    reader("user-updateLastSeenTime") { data, uid ->
        val user = requireUser(uid)
        DocumentStore.transaction {
            val book = bookDocument(data.requireString("book_id"))
            ensureShelf(user, book)
            DocumentStore.update(shelfPath(user, book["id"].toString()), mapOf("last_seen" to now()))
        }
        null
    }

    reader("user-setLastVisitedChapter") { data, uid ->
        visitChapter(requireUser(uid), data, data.double("progress") ?: 0.0, data.string("content_type") ?: "text")
        null
    }

    reader("user-saveReadingProgress") { data, uid ->
        visitChapter(requireUser(uid), data, data.double("progress"), data.string("type")?.lowercase() ?: "text")
        null
    }

    // Makes the book the last read one: its last visited chapter is stamped now.
    reader("user-lastReadBook") { data, uid ->
        val user = requireUser(uid)
        DocumentStore.transaction {
            val book = bookDocument(data.requireString("book_id"))
            ensureShelf(user, book)
            val path = shelfPath(user, book["id"].toString())
            val last = DocumentStore.get(path)?.get("last_visited_chapter") as? Map<*, *>
            val chapterId = last?.get("id")?.toString() ?: chapters(book["id"].toString()).firstOrNull()?.get("id")?.toString()
                ?: throw CallableError("FAILED_PRECONDITION", "Book has no chapters")
            DocumentStore.update(
                path,
                mapOf(
                    "last_visited_chapter" to mapOf(
                        "id" to chapterId,
                        "progress" to (last?.get("progress") ?: 0.0),
                        "content_type" to (last?.get("content_type") ?: "text"),
                        "updated_at" to now(),
                    ),
                    "last_seen" to now(),
                )
            )
        }
        null
    }
}

/**
 * Records the chapter as visited and as the last visited one ([chapterProgress] within it, or the
 * previous value when null), sets the book's progress to the share of chapters up to this one, and
 * writes a reading event (the weekly challenge and the reading gifts count them).
 */
private fun visitChapter(user: String, data: Any?, chapterProgress: Double?, contentType: String) = DocumentStore.transaction {
    val book = bookDocument(data.requireString("book_id"))
    val bookId = book["id"].toString()
    val chapter = chapterDocument(bookId, data.requireString("chapter_id"))
    val chapterId = chapter["id"].toString()
    ensureShelf(user, book)
    val path = shelfPath(user, bookId)
    val shelf = DocumentStore.get(path)!!
    val entries = (shelf["chapters"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
        .map { it.entries.associate { (k, v) -> k.toString() to v }.toMutableMap() }.toMutableList()
    val entry = entries.firstOrNull { it["id"] == chapterId }
        ?: mutableMapOf<String, Any?>("id" to chapterId, "is_purchased" to false).also { entries.add(it) }
    entry["is_visited"] = true
    val last = shelf["last_visited_chapter"] as? Map<*, *>
    val progress = chapterProgress ?: (last?.takeIf { it["id"] == chapterId }?.get("progress") as? Number)?.toDouble() ?: 0.0
    val count = (book["chapters_count"] as? Number).orZero().coerceAtLeast(1)
    val bookProgress = ((chapter["index"] as? Number).orZero() + progress.coerceIn(0.0, 1.0)) / count
    DocumentStore.update(
        path,
        mapOf(
            "chapters" to entries,
            "progress" to bookProgress,
            "last_visited_chapter" to mapOf("id" to chapterId, "progress" to progress, "content_type" to contentType, "updated_at" to now()),
            "last_seen" to now(),
        )
    )
    recordReadingEvent(user, bookId, chapterId)
}

// Part of the backend stand-in: answers book-getUserReview, book-setReview and book-setReviewPromptShown.
package backend.handlers

import backend.CallableError
import backend.Callables
import backend.DocumentStore

/**
 * A review is books/{bookId}/reviews/{uid} {user_id, text, rating (1..5), updated_at}; the
 * chapter review_action reads whether it exists. A shown review prompt is recorded at
 * users/{uid}/review_prompts/{bookId} {shown_at}.
 */
internal fun registerReviewHandlers(callables: Callables) = with(callables) {
    // BookReviewData, or null when the user has not reviewed the book.
    reader("book-getUserReview") { data, uid ->
        val user = requireUser(uid)
        val book = bookDocument(data.requireString("book_id"))
        DocumentStore.get("books/${book["id"]}/reviews/$user")?.let { mapOf("text" to it["text"], "rating" to it["rating"]) }
    }

    // ReviewUrlData {url}: a link that opens the reviewed book.
    reader("book-setReview") { data, uid ->
        val user = requireUser(uid)
        val book = bookDocument(data.requireString("book_id"))
        val rating = data.long("rating") ?: throw CallableError("INVALID_ARGUMENT", "Missing rating")
        if (rating !in 1L..5L) throw CallableError("INVALID_ARGUMENT", "Rating must be 1 to 5")
        val text = data.string("text")?.trim().orEmpty()
        if (text.length > 5000) throw CallableError("INVALID_ARGUMENT", "Review too long")
        DocumentStore.set(
            "books/${book["id"]}/reviews/$user",
            mapOf("user_id" to user, "text" to text, "rating" to rating, "updated_at" to System.currentTimeMillis()),
        )
        mapOf("url" to "bookshelf://bookshelf.example/books/${book["id"]}/book_details")
    }

    reader("book-setReviewPromptShown") { data, uid ->
        val user = requireUser(uid)
        val book = bookDocument(data.requireString("book_id"))
        DocumentStore.set("users/$user/review_prompts/${book["id"]}", mapOf("shown_at" to System.currentTimeMillis()))
        null
    }
}

// Stand-in for the Firebase backend's Cloud Functions: one book, book details and author details.
package backend.handlers

import backend.CallableError
import backend.Callables
import backend.DocumentStore

internal fun registerBookHandlers(callables: Callables) = with(callables) {
    reader("book-getBook") { data, _ ->
        bookResponse(bookDocument(data.requireString("book_id")))
    }

    reader("book-getBookDetailsV2") { data, _ ->
        val book = bookDocument(data.requireString("book_id"))
        mapOf(
            "book" to bookResponse(book),
            "book_activity" to mapOf("comments_count" to DocumentStore.query("books/${book["id"]}/comments").size.toLong()),
            "author_details" to authorDetails(book["author_id"]?.toString()),
        )
    }

    reader("author-getAuthorDetails") { data, _ ->
        val authorId = data.requireString("author_id")
        val author = authorId.takeIf { '/' !in it }?.let { DocumentStore.get("authors/$it") }
            ?: throw CallableError("NOT_FOUND", "Author $authorId not found")
        val books = allBooks().filter { it["author_id"] == authorId }
        val scores = books.mapNotNull { (it["score"] as? Number)?.toDouble() }
        mapOf(
            "id" to authorId,
            "name" to author["name"],
            "avatar_url" to author["avatar_url"],
            "books_count" to books.size.toLong(),
            "views_count" to books.sumOf { (it["views_count"] as? Number).orZero() },
            "score" to if (scores.isEmpty()) 0.0 else scores.average(),
            "description" to author["description"],
            "books" to books.map { bookResponse(it) },
        )
    }
}

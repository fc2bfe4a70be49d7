// Part of the backend stand-in: answers comment-{get,getCount,send,setLike,delete,report,getReplied,getUnreadReplies} and comment-reply-{getV2,send,setLike,delete,report,resetUnread}.
package backend.handlers

import backend.CallableError
import backend.Callables
import backend.DocumentStore

/**
 * A comment is books/{bookId}/comments/{commentId} {id, book_id, chapter_id, user_id, text,
 * timestamp (ms), likes: [uid]}; its replies are .../comments/{commentId}/replies/{replyId} with
 * the same fields plus comment_id and "unread" (a reply by someone else than the comment's author,
 * not yet seen by that author). Reports go to reports/{id}. Writing needs a signed-in (not
 * anonymous), active account.
 */
internal fun registerCommentHandlers(callables: Callables) = with(callables) {
    // [CommentResponseModel], 20 a page after last_comment_id, sort "hot" (most liked) or "new".
    reader("comment-get") { data, uid ->
        val book = bookDocument(data.requireString("book_id"))
        val chapterId = chapterDocument(book["id"].toString(), data.requireString("chapter_id"))["id"].toString()
        val comments = chapterComments(book["id"].toString(), chapterId).let { list ->
            if (data.string("sort") == "hot") {
                list.sortedWith(compareByDescending<Map<String, Any?>> { likes(it).size }.thenByDescending { time(it) })
            } else {
                list.sortedByDescending { time(it) }
            }
        }
        val after = data.string("last_comment_id")
        val start = after?.let { id -> comments.indexOfFirst { it["id"] == id } + 1 } ?: 0
        comments.drop(start).take(data.long("limit")?.toInt() ?: 20).map { commentResponse(it, book, uid) }
    }

    // CountResponse: the comments of one chapter.
    reader("comment-getCount") { data, _ ->
        val book = bookDocument(data.requireString("book_id"))
        val chapterId = data.requireString("chapter_id")
        mapOf("count" to chapterComments(book["id"].toString(), chapterId).size.toLong())
    }

    reader("comment-send") { data, uid ->
        val user = requireWriter(uid)
        val book = bookDocument(data.requireString("book_id"))
        val bookId = book["id"].toString()
        val chapterId = chapterDocument(bookId, data.requireString("chapter_id"))["id"].toString()
        val id = DocumentStore.newId()
        val comment = mapOf(
            "id" to id, "book_id" to bookId, "chapter_id" to chapterId, "user_id" to user,
            "text" to checkText(data), "timestamp" to System.currentTimeMillis(), "likes" to emptyList<String>(),
        )
        DocumentStore.set(commentPath(bookId, id), comment)
        commentResponse(comment, book, user)
    }

    reader("comment-setLike") { data, uid ->
        val user = requireWriter(uid)
        val path = commentPath(data)
        setLike(path, user, data.boolean("value") ?: throw CallableError("INVALID_ARGUMENT", "Missing value"))
        null
    }

    reader("comment-delete") { data, uid ->
        val user = requireWriter(uid)
        val path = commentPath(data)
        if (DocumentStore.get(path)?.get("user_id") != user) throw CallableError("PERMISSION_DENIED", "Not your comment")
        DocumentStore.deleteTree(path)
        null
    }

    reader("comment-report") { data, uid ->
        report(requireWriter(uid), data, commentPath(data), null)
        null
    }

    // CommentRepliesResponseModel: the comment and its replies, oldest first.
    reader("comment-reply-getV2") { data, uid ->
        val book = bookDocument(data.requireString("book_id"))
        val path = commentPath(data)
        val comment = DocumentStore.get(path)!!
        mapOf(
            "comment" to commentResponse(comment, book, uid),
            "replies" to replies(path).sortedBy { time(it) }.map { replyResponse(it, book, uid) },
        )
    }

    // CommentReplyResponseModel
    reader("comment-reply-send") { data, uid ->
        val user = requireWriter(uid)
        val book = bookDocument(data.requireString("book_id"))
        val path = commentPath(data)
        val comment = DocumentStore.get(path)!!
        val id = DocumentStore.newId()
        val reply = mapOf(
            "id" to id, "book_id" to comment["book_id"], "chapter_id" to comment["chapter_id"], "comment_id" to comment["id"],
            "user_id" to user, "text" to checkText(data), "timestamp" to System.currentTimeMillis(),
            "likes" to emptyList<String>(), "unread" to (comment["user_id"] != user),
        )
        DocumentStore.set("$path/replies/$id", reply)
        replyResponse(reply, book, user)
    }

    reader("comment-reply-setLike") { data, uid ->
        val user = requireWriter(uid)
        setLike(replyPath(data), user, data.boolean("value") ?: throw CallableError("INVALID_ARGUMENT", "Missing value"))
        null
    }

    reader("comment-reply-delete") { data, uid ->
        val user = requireWriter(uid)
        val path = replyPath(data)
        if (DocumentStore.get(path)?.get("user_id") != user) throw CallableError("PERMISSION_DENIED", "Not your reply")
        DocumentStore.delete(path)
        null
    }

    reader("comment-reply-report") { data, uid ->
        report(requireWriter(uid), data, replyPath(data), data.requireString("reply_id"))
        null
    }

    // [InboxItemResponse]: the caller's comments that others replied to, latest reply first;
    // book_id, chapter_id and comment_id name the item the page follows (the app's cursor).
    reader("comment-getReplied") { data, uid ->
        val user = requireUser(uid)
        val all = myAnsweredComments(user).sortedByDescending { (_, answers) -> answers.maxOf { time(it) } }
        val cursor = data.string("comment_id")?.let { id ->
            all.indexOfFirst { (comment, _) ->
                comment["id"] == id && listOf("book_id", "chapter_id").all { key -> data.string(key)?.let { it == comment[key] } ?: true }
            }
        }
        all.drop(if (cursor == null) 0 else cursor + 1)
            .mapNotNull { (comment, answers) ->
                val book = DocumentStore.get("books/${comment["book_id"]}") ?: return@mapNotNull null
                val chapter = DocumentStore.get("books/${comment["book_id"]}/chapters/${comment["chapter_id"]}")
                mapOf(
                    "book" to mapOf("id" to book["id"], "title" to book["title"], "cover_url" to book["cover_url"]),
                    "chapter" to mapOf("id" to comment["chapter_id"], "title" to chapter?.get("title")),
                    "comment_id" to comment["id"],
                    "unread_replies_count" to answers.count { it["unread"] == true }.toLong(),
                )
            }
    }

    // BooleanResponse: whether any reply to the caller's comments is unread.
    reader("comment-getUnreadReplies") { _, uid ->
        val user = requireUser(uid)
        mapOf("value" to myAnsweredComments(user).any { (_, answers) -> answers.any { it["unread"] == true } })
    }

    reader("comment-reply-resetUnread") { data, uid ->
        val user = requireUser(uid)
        val path = commentPath(data)
        if (DocumentStore.get(path)?.get("user_id") != user) throw CallableError("PERMISSION_DENIED", "Not your comment")
        DocumentStore.transaction {
            DocumentStore.query("$path/replies").filter { it.second["unread"] == true }.forEach { (id, _) ->
                DocumentStore.update("$path/replies/$id", mapOf("unread" to false))
            }
        }
        null
    }
}

private val REPORT_REASONS = setOf("spam", "spoiler", "explicit-material", "hate", "harassment", "off-topic")

/** A signed-in, non-anonymous user whose account is not blocked. */
private fun requireWriter(uid: String?): String {
    val user = requireUser(uid)
    if (DocumentStore.get("auth/$user")?.get("anonymous") == true) {
        throw CallableError("PERMISSION_DENIED", "Sign in to write comments")
    }
    if (DocumentStore.get("users/$user")?.get("account_status") == "blocked") {
        throw CallableError("PERMISSION_DENIED", "Account is blocked")
    }
    return user
}

private fun checkText(data: Any?): String {
    val text = data.string("text")?.trim().orEmpty()
    if (text.isEmpty() || text.length > 1000) throw CallableError("INVALID_ARGUMENT", "Text must be 1 to 1000 characters")
    return text
}

private fun commentPath(bookId: String, commentId: String) = "books/$bookId/comments/$commentId"

/** The path of the comment the request names; NOT_FOUND when it is not in that book and chapter. */
private fun commentPath(data: Any?): String {
    val book = bookDocument(data.requireString("book_id"))
    val commentId = data.requireString("comment_id")
    val path = commentId.takeIf { '/' !in it }?.let { commentPath(book["id"].toString(), it) }
    val comment = path?.let { DocumentStore.get(it) }
    if (comment == null || data.string("chapter_id")?.let { it != comment["chapter_id"] } == true) {
        throw CallableError("NOT_FOUND", "Comment $commentId not found")
    }
    return path
}

private fun replyPath(data: Any?): String {
    val replyId = data.requireString("reply_id")
    val path = replyId.takeIf { '/' !in it }?.let { commentPath(data) + "/replies/$it" }
    if (path == null || !DocumentStore.exists(path)) throw CallableError("NOT_FOUND", "Reply $replyId not found")
    return path
}

private fun chapterComments(bookId: String, chapterId: String): List<Map<String, Any?>> =
    DocumentStore.query("books/$bookId/comments", listOf(DocumentStore.Filter("chapter_id", chapterId))).map { it.second }

private fun replies(commentPath: String): List<Map<String, Any?>> =
    DocumentStore.query("$commentPath/replies").map { it.second }

/** The user's comments in every book, each with the replies others wrote to it (at least one). */
private fun myAnsweredComments(uid: String): List<Pair<Map<String, Any?>, List<Map<String, Any?>>>> =
    DocumentStore.query("books").flatMap { (bookId, _) ->
        DocumentStore.query("books/$bookId/comments", listOf(DocumentStore.Filter("user_id", uid))).map { it.second }
    }.map { comment ->
        comment to replies(commentPath(comment["book_id"].toString(), comment["id"].toString())).filter { it["user_id"] != uid }
    }.filter { it.second.isNotEmpty() }

private fun likes(entry: Map<String, Any?>): List<String> =
    (entry["likes"] as? List<*>).orEmpty().mapNotNull { it?.toString() }

private fun time(entry: Map<String, Any?>): Long = (entry["timestamp"] as? Number).orZero()

private fun setLike(path: String, uid: String, value: Boolean) = DocumentStore.transaction {
    val entry = DocumentStore.get(path) ?: throw CallableError("NOT_FOUND", "Not found")
    val list = likes(entry).filter { it != uid } + if (value) listOf(uid) else emptyList()
    DocumentStore.update(path, mapOf("likes" to list))
}

private fun report(uid: String, data: Any?, path: String, replyId: String?) {
    val reason = data.requireString("reason")
    if (reason !in REPORT_REASONS) throw CallableError("INVALID_ARGUMENT", "Unknown reason $reason")
    val target = DocumentStore.get(path)!!
    DocumentStore.set(
        "reports/${DocumentStore.newId()}",
        mapOf(
            "type" to if (replyId == null) "comment" else "reply",
            "book_id" to target["book_id"], "chapter_id" to target["chapter_id"],
            "comment_id" to (target["comment_id"] ?: target["id"]), "reply_id" to replyId,
            "reason" to reason, "user_id" to uid, "timestamp" to System.currentTimeMillis(),
        ),
    )
}

/** CommentOwnerProfileResponse of the author of a comment or reply in [book]. */
private fun owner(uid: String, book: Map<String, Any?>): Map<String, Any?> {
    val user = DocumentStore.get("users/$uid")
    return mapOf(
        "id" to uid,
        "name" to (user?.get("name") ?: ""),
        "avatar_url" to user?.get("avatar_url"),
        "weekly_rating_position" to weeklyPosition(uid),
        "is_book_author" to (user?.get("author_id") != null && user["author_id"] == book["author_id"]),
        "subscription_type" to user?.get("subscription_type"),
    )
}

private fun commentResponse(comment: Map<String, Any?>, book: Map<String, Any?>, viewer: String?): Map<String, Any?> = mapOf(
    "user" to owner(comment["user_id"].toString(), book),
    "comment" to mapOf(
        "id" to comment["id"],
        "book_id" to comment["book_id"],
        "chapter_id" to comment["chapter_id"],
        // The app reads comment and reply times in epoch seconds.
        "timestamp" to time(comment) / 1000,
        "text" to comment["text"],
        "likes_count" to likes(comment).size.toLong(),
        "is_liked" to (viewer != null && viewer in likes(comment)),
        "replies_count" to replies(commentPath(comment["book_id"].toString(), comment["id"].toString())).size.toLong(),
    ),
)

private fun replyResponse(reply: Map<String, Any?>, book: Map<String, Any?>, viewer: String?): Map<String, Any?> = mapOf(
    "user" to owner(reply["user_id"].toString(), book),
    "reply" to mapOf(
        "id" to reply["id"],
        "book_id" to reply["book_id"],
        "chapter_id" to reply["chapter_id"],
        "comment_id" to reply["comment_id"],
        "timestamp" to time(reply) / 1000,
        "text" to reply["text"],
        "likes_count" to likes(reply).size.toLong(),
        "is_liked" to (viewer != null && viewer in likes(reply)),
    ),
)

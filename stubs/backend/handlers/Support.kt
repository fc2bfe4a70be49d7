// Stand-in for the Firebase backend's Cloud Functions: helpers the handlers share (request fields,
// the signed-in check, book and chapter documents in response shape, chapter access, content encryption).
package backend.handlers

import backend.CallableError
import backend.DocumentStore
import com.google.firebase.Timestamp
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal fun Any?.field(name: String): Any? = (this as? Map<*, *>)?.get(name)

internal fun Any?.string(name: String): String? = field(name)?.toString()

internal fun Any?.requireString(name: String): String =
    string(name)?.takeIf { it.isNotBlank() } ?: throw CallableError("INVALID_ARGUMENT", "Missing $name")

internal fun Any?.long(name: String): Long? = when (val value = field(name)) {
    is Number -> value.toLong()
    is String -> value.toLongOrNull()
    else -> null
}

internal fun Any?.double(name: String): Double? = when (val value = field(name)) {
    is Number -> value.toDouble()
    is String -> value.toDoubleOrNull()
    else -> null
}

internal fun Any?.boolean(name: String): Boolean? = when (val value = field(name)) {
    is Boolean -> value
    is String -> value.toBooleanStrictOrNull()
    else -> null
}

internal fun Any?.strings(name: String): List<String> =
    (field(name) as? Iterable<*>)?.mapNotNull { it?.toString() }.orEmpty()

internal fun requireUser(uid: String?): String {
    if (uid == null || !DocumentStore.exists("users/$uid")) {
        throw CallableError("UNAUTHENTICATED", "The function must be called while authenticated.")
    }
    return uid
}

internal fun Number?.orZero(): Long = this?.toLong() ?: 0L

internal fun now(): Timestamp = Timestamp.now()

// region Books

private val BOOK_FIELDS = listOf(
    "id", "author", "title", "cover_url", "description", "genre", "grade", "score", "status", "tags",
    "attributes", "discount", "views_count", "words_count", "chapters_count", "is_recommended",
    "is_free_unlock_restricted",
)

internal fun bookDocument(bookId: String): Map<String, Any?> =
    bookId.takeIf { '/' !in it && it.isNotBlank() }?.let { DocumentStore.get("books/$it") }
        ?: throw CallableError("NOT_FOUND", "Book $bookId not found")

/** A book in the shape of the app's BookData (its @SerializedName keys). */
internal fun bookResponse(book: Map<String, Any?>): Map<String, Any?> =
    BOOK_FIELDS.associateWith { book[it] }.filterValues { it != null }

internal fun allBooks(): List<Map<String, Any?>> =
    DocumentStore.query("books", orders = listOf(DocumentStore.Order("index", false))).map { it.second }

internal fun booksByIds(ids: List<String>): List<Map<String, Any?>> =
    ids.mapNotNull { id -> id.takeIf { '/' !in it }?.let { DocumentStore.get("books/$it") } }

/** Books' views, books count and views sum of an author, as AuthorDetailsResponse. */
internal fun authorDetails(authorId: String?): Map<String, Any?> {
    val books = allBooks().filter { it["author_id"] == authorId }
    return mapOf(
        "books_count" to books.size.toLong(),
        "books_views_count" to books.sumOf { (it["views_count"] as? Number).orZero() },
    )
}

// endregion

// region Chapters

internal fun chapters(bookId: String): List<Map<String, Any?>> =
    DocumentStore.query("books/$bookId/chapters", orders = listOf(DocumentStore.Order("index", false)))
        .map { it.second }

internal fun chapterDocument(bookId: String, chapterId: String): Map<String, Any?> {
    bookDocument(bookId)
    return chapterId.takeIf { '/' !in it && it.isNotBlank() }?.let { DocumentStore.get("books/$bookId/chapters/$it") }
        ?: throw CallableError("NOT_FOUND", "Chapter $chapterId not found")
}

/** The coins a chapter costs now: its price less the chapter's or the book's discount percent. */
internal fun chapterCost(book: Map<String, Any?>, chapter: Map<String, Any?>): Long {
    val price = (chapter["price"] as? Number).orZero()
    val percent = discountPercent(book, chapter)
    return price - price * percent / 100
}

internal fun discountPercent(book: Map<String, Any?>, chapter: Map<String, Any?>): Long {
    (chapter["discount_percent"] as? Number)?.let { return it.toLong() }
    val discount = book["discount"] as? Map<*, *> ?: return 0L
    val expireAt = (discount["expire_at"] as? Number)?.toLong()
    if (expireAt != null && expireAt < System.currentTimeMillis()) return 0L
    return (discount["percent"] as? Number).orZero()
}

internal fun shelfPath(uid: String, bookId: String) = "users/$uid/shelf/$bookId"

internal fun shelfChapter(uid: String, bookId: String, chapterId: String): Map<*, *>? =
    (DocumentStore.get(shelfPath(uid, bookId))?.get("chapters") as? List<*>)
        ?.filterIsInstance<Map<*, *>>()
        ?.firstOrNull { it["id"] == chapterId }

internal fun hasSubscription(uid: String): Boolean =
    DocumentStore.get("users/$uid")?.get("subscription_type")?.toString()
        ?.let { it.isNotBlank() && it != "none" } ?: false

/** A chapter is open when it is free, bought (the shelf records it), or the user subscribes. */
internal fun isChapterOpen(uid: String?, book: Map<String, Any?>, chapter: Map<String, Any?>): Boolean {
    if ((chapter["price"] as? Number).orZero() <= 0L) return true
    if (uid == null) return false
    if (shelfChapter(uid, book["id"].toString(), chapter["id"].toString())?.get("is_purchased") == true) return true
    return hasSubscription(uid)
}

/**
 * Marks chapters bought in the shelf document of the book (created when missing), takes [cost]
 * coins from wallet.main and writes one coin-log entry. Call inside DocumentStore.transaction.
 * Throws FAILED_PRECONDITION when the wallet holds fewer coins.
 */
internal fun payForChapters(uid: String, book: Map<String, Any?>, chapterIds: List<String>, cost: Long, reason: String) {
    val user = DocumentStore.get("users/$uid") ?: throw CallableError("UNAUTHENTICATED", "No user")
    val coins = ((user["wallet"] as? Map<*, *>)?.get("main") as? Number).orZero()
    if (coins < cost) throw CallableError("FAILED_PRECONDITION", "Not enough coins: $coins < $cost")
    val bookId = book["id"].toString()
    ensureShelf(uid, book)
    val shelf = DocumentStore.get(shelfPath(uid, bookId))!!
    val entries = (shelf["chapters"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
        .map { it.entries.associate { (k, v) -> k.toString() to v }.toMutableMap() }.toMutableList()
    chapterIds.forEach { id ->
        val entry = entries.firstOrNull { it["id"] == id } ?: mutableMapOf<String, Any?>("id" to id, "is_visited" to false).also { entries.add(it) }
        entry["is_purchased"] = true
    }
    DocumentStore.update(shelfPath(uid, bookId), mapOf("chapters" to entries))
    val unlocked = ((user["statistic"] as? Map<*, *>)?.get("chapters_unlocked_count") as? Number).orZero()
    DocumentStore.update(
        "users/$uid",
        mapOf("wallet.main" to coins - cost, "statistic.chapters_unlocked_count" to unlocked + chapterIds.size)
    )
    if (cost > 0) addCoinLog(uid, -cost, reason, "$bookId/${chapterIds.joinToString(",")}")
}

internal fun addCoinLog(uid: String, amount: Long, reason: String, context: String) {
    val id = DocumentStore.newId()
    DocumentStore.set(
        "users/$uid/coin_log/$id",
        mapOf("id" to id, "amount" to amount, "reason" to reason, "timestamp" to System.currentTimeMillis() / 1000, "context" to context)
    )
}

/** Creates users/{uid}/shelf/{bookId} from the book when it does not exist yet. */
internal fun ensureShelf(uid: String, book: Map<String, Any?>) {
    val path = shelfPath(uid, book["id"].toString())
    if (DocumentStore.exists(path)) return
    DocumentStore.set(
        path,
        mapOf(
            "title" to book["title"],
            "cover_url" to book["cover_url"],
            "status" to book["status"],
            "attributes" to book["attributes"],
            "in_library" to false,
            "progress" to 0.0,
            "chapters" to emptyList<Any?>(),
            "last_seen" to now(),
        )
    )
}

// endregion

// region Content

private val random = SecureRandom()

/**
 * Chapter text as the service sends it: AES/CBC/PKCS5Padding under the catalogue's "content_key"
 * (UTF-8 bytes, 16, 24 or 32 of them), Base64 (standard alphabet, no line breaks) of the 16-byte
 * IV followed by the cipher text. The app's ContentCipher.decrypt undoes this.
 */
internal fun encryptContent(text: String): String {
    val key = DocumentStore.get("config/app")?.get("content_key")?.toString()
        ?: throw CallableError("INTERNAL", "No content_key in the catalogue")
    val iv = ByteArray(16).also { random.nextBytes(it) }
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"), IvParameterSpec(iv))
    return Base64.getEncoder().encodeToString(iv + cipher.doFinal(text.toByteArray(Charsets.UTF_8)))
}

/** The opening of a locked chapter shown above the paywall: its first paragraph, at most 300 characters. */
internal fun preview(text: String): String =
    text.substringBefore("\n\n").take(300)

// endregion

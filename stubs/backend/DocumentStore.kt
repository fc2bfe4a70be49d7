// Stand-in for the Firebase backend's database: one in-process document store that the Firestore,
// Auth and Functions stand-ins read and write. Seeded from the catalogue (see Catalogue.kt) at first use.
package backend

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Documents are maps kept at slash-separated paths with an even number of segments
 * ("users/{uid}", "users/{uid}/shelf/{bookId}", "books/{id}/chapters/{chapterId}"); a collection is
 * the path of its parent plus its name ("users/{uid}/shelf"). Values are JSON-like: String, Long,
 * Double, Boolean, null, com.google.firebase.Timestamp, lists and maps. Every read hands out a deep
 * copy, every write stores one. All members are safe to call from any thread; listeners are called
 * on the writing thread after the lock is released.
 */
object DocumentStore {

    /** A filter of a query: the field (a dotted path reads nested maps) equals the value. */
    class Filter(val field: String, val value: Any?)

    /** An ordering of a query by a field (dotted path); documents without the field are left out. */
    class Order(val field: String, val descending: Boolean)

    fun interface Listener {
        fun onChange()
    }

    fun interface Registration {
        fun remove()
    }

    private val lock = ReentrantLock()
    private val documents = LinkedHashMap<String, Map<String, Any?>>()
    private val documentListeners = HashMap<String, MutableList<Listener>>()
    private val collectionListeners = HashMap<String, MutableList<Listener>>()
    private var seeded = false

    /** Runs [block] holding the store's lock, so a read-modify-write is not interleaved. */
    fun <T> transaction(block: () -> T): T = locked(block)

    fun get(path: String): Map<String, Any?>? = locked {
        documents[checkDocumentPath(path)]?.let { deepCopy(it) }
    }

    fun exists(path: String): Boolean = get(path) != null

    /** Replaces the document, or with [merge] merges the fields into it (nested maps merge too). */
    fun set(path: String, data: Map<String, Any?>, merge: Boolean = false) = write {
        val key = checkDocumentPath(path)
        val old = documents[key]
        documents[key] = if (merge && old != null) mergeMaps(old, data) else deepCopy(data)
        touched(key)
    }

    /**
     * Writes the given fields into an existing document; a dotted key ("wallet.main") writes a
     * nested field. Throws NoSuchElementException when the document does not exist.
     */
    fun update(path: String, fields: Map<String, Any?>) = write {
        val key = checkDocumentPath(path)
        val old = documents[key] ?: throw NoSuchElementException("No document to update: $path")
        val copy = deepCopy(old).toMutableMap()
        fields.forEach { (field, value) -> putPath(copy, field, value) }
        documents[key] = copy
        touched(key)
    }

    fun delete(path: String) = write {
        val key = checkDocumentPath(path)
        if (documents.remove(key) != null) touched(key)
    }

    /** Deletes the document and every document below it (its subcollections). */
    fun deleteTree(path: String) = write {
        val key = checkDocumentPath(path)
        val keys = documents.keys.filter { it == key || it.startsWith("$key/") }
        keys.forEach {
            documents.remove(it)
            touched(it)
        }
    }

    /** A new id for a document, in the style of generated document ids. */
    fun newId(): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        return (1..20).map { chars[random.nextInt(chars.length)] }.joinToString("")
    }

    /** The documents directly in a collection, as (id, data) pairs, filtered, ordered and limited. */
    fun query(
        collection: String,
        filters: List<Filter> = emptyList(),
        orders: List<Order> = emptyList(),
        limit: Long? = null,
    ): List<Pair<String, Map<String, Any?>>> = locked {
        val prefix = checkCollectionPath(collection) + "/"
        var found = documents.entries
            .filter { it.key.startsWith(prefix) && it.key.indexOf('/', prefix.length) < 0 }
            .map { it.key.substring(prefix.length) to it.value }
            .filter { (_, data) -> filters.all { valuesEqual(readPath(data, it.field), it.value) } }
            .filter { (_, data) -> orders.all { hasPath(data, it.field) } }
        if (orders.isNotEmpty()) {
            found = found.sortedWith { a, b ->
                var result = 0
                for (order in orders) {
                    result = compareValues(readPath(a.second, order.field), readPath(b.second, order.field))
                    if (order.descending) result = -result
                    if (result != 0) break
                }
                if (result == 0) a.first.compareTo(b.first) else result
            }
        } else {
            found = found.sortedBy { it.first }
        }
        if (limit != null) found = found.take(limit.toInt())
        found.map { it.first to deepCopy(it.second) }
    }

    /** Calls [listener] after each write to the document at [path]. */
    fun listenDocument(path: String, listener: Listener): Registration =
        register(documentListeners, checkDocumentPath(path), listener)

    /** Calls [listener] after each write to a document directly in the collection at [path]. */
    fun listenCollection(path: String, listener: Listener): Registration =
        register(collectionListeners, checkCollectionPath(path), listener)

    /** Drops every document and listener-free state and seeds the store again from the catalogue. */
    fun reset() = write {
        documents.keys.toList().forEach { touched(it) }
        documents.clear()
        seeded = false
        ensureSeeded()
    }

    /** Writes a document without firing listeners; for seeding only. */
    internal fun seed(path: String, data: Map<String, Any?>) {
        documents[checkDocumentPath(path)] = deepCopy(data)
    }

    // region Helpers
    private val random = java.security.SecureRandom()
    private val pending = LinkedHashSet<Listener>()
    private var depth = 0

    private fun ensureSeeded() {
        if (seeded) return
        try {
            Catalogue.seed(this)
        } catch (e: Exception) {
            documents.clear()
            throw e
        }
        seeded = true
    }

    private fun write(block: () -> Unit) = locked(block)

    /** Listeners are fired once the outermost locked block ends, outside the lock. */
    private fun <T> locked(block: () -> T): T {
        var toFire: List<Listener> = emptyList()
        val result = lock.withLock {
            ensureSeeded()
            depth++
            try {
                block()
            } finally {
                depth--
                if (depth == 0) toFire = drainPending()
            }
        }
        toFire.forEach { it.onChange() }
        return result
    }

    private fun drainPending(): List<Listener> {
        val list = pending.toList()
        pending.clear()
        return list
    }

    private fun touched(documentKey: String) {
        documentListeners[documentKey]?.let { pending.addAll(it) }
        collectionListeners[documentKey.substringBeforeLast('/')]?.let { pending.addAll(it) }
    }

    private fun register(
        table: HashMap<String, MutableList<Listener>>,
        key: String,
        listener: Listener,
    ): Registration {
        lock.withLock { table.getOrPut(key) { mutableListOf() }.add(listener) }
        return Registration {
            lock.withLock {
                table[key]?.let { list ->
                    list.removeAll { it === listener }
                    if (list.isEmpty()) table.remove(key)
                }
            }
        }
    }

    private fun checkDocumentPath(path: String): String {
        val clean = path.trim('/')
        require(clean.isNotEmpty() && clean.split('/').size % 2 == 0) { "Not a document path: $path" }
        return clean
    }

    private fun checkCollectionPath(path: String): String {
        val clean = path.trim('/')
        require(clean.isNotEmpty() && clean.split('/').size % 2 == 1) { "Not a collection path: $path" }
        return clean
    }

    fun readPath(data: Map<String, Any?>, field: String): Any? {
        var current: Any? = data
        for (part in field.split('.')) {
            current = (current as? Map<*, *>)?.get(part) ?: return null
        }
        return current
    }

    private fun hasPath(data: Map<String, Any?>, field: String): Boolean {
        var current: Any? = data
        for (part in field.split('.')) {
            val map = current as? Map<*, *> ?: return false
            if (!map.containsKey(part)) return false
            current = map[part]
        }
        return true
    }

    @Suppress("UNCHECKED_CAST")
    private fun putPath(target: MutableMap<String, Any?>, field: String, value: Any?) {
        val parts = field.split('.')
        var current = target
        for (part in parts.dropLast(1)) {
            val next = (current[part] as? Map<String, Any?>)?.toMutableMap() ?: mutableMapOf()
            current[part] = next
            current = next
        }
        current[parts.last()] = deepCopyValue(value)
    }

    @Suppress("UNCHECKED_CAST")
    private fun mergeMaps(old: Map<String, Any?>, new: Map<String, Any?>): Map<String, Any?> {
        val result = LinkedHashMap(deepCopy(old))
        new.forEach { (key, value) ->
            val oldValue = result[key]
            result[key] = if (oldValue is Map<*, *> && value is Map<*, *>) {
                mergeMaps(oldValue as Map<String, Any?>, value as Map<String, Any?>)
            } else {
                deepCopyValue(value)
            }
        }
        return result
    }

    private fun valuesEqual(a: Any?, b: Any?): Boolean =
        if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b

    @Suppress("UNCHECKED_CAST")
    private fun compareValues(a: Any?, b: Any?): Int = when {
        a == null && b == null -> 0
        a == null -> -1
        b == null -> 1
        a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
        a is Comparable<*> && a::class == b::class -> (a as Comparable<Any>).compareTo(b)
        else -> a.toString().compareTo(b.toString())
    }

    @Suppress("UNCHECKED_CAST")
    fun deepCopy(data: Map<String, Any?>): MutableMap<String, Any?> =
        deepCopyValue(data) as MutableMap<String, Any?>

    private fun deepCopyValue(value: Any?): Any? = when (value) {
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { copy ->
            value.forEach { (k, v) -> copy[k.toString()] = deepCopyValue(v) }
        }
        is Iterable<*> -> value.mapTo(ArrayList()) { deepCopyValue(it) }
        is Array<*> -> value.mapTo(ArrayList()) { deepCopyValue(it) }
        is Int -> value.toLong()
        is Short -> value.toLong()
        is Byte -> value.toLong()
        is Float -> value.toDouble()
        else -> value
    }
    // endregion
}

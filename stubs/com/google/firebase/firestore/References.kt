// Stand-in for Firebase Firestore's client: document and collection references and queries, read
// from and listening to the in-process document store (backend.DocumentStore).
package com.google.firebase.firestore

import backend.DocumentStore
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

enum class MetadataChanges {
    EXCLUDE,
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

/**
 * Unlike Firestore's own exception, this one has no Code.
 */
class FirebaseFirestoreException(message: String) : com.google.firebase.FirebaseException(message)

class DocumentReference internal constructor(val path: String) {

    val id: String
        get() = path.substringAfterLast('/')

    fun collection(collectionPath: String): CollectionReference = CollectionReference("$path/${collectionPath.trim('/')}")

    /**
     * The Task is already complete when it is returned, unlike Firestore, whose Task completes
     * later.
     */
    fun get(): Task<DocumentSnapshot> = Tasks.forResult(snapshot())

    /**
     * Only a Map is accepted here. Firestore also maps a plain object's properties, but in this
     * stub anything else makes asMap throw IllegalArgumentException.
     */
    fun set(data: Any): Task<Void> {
        DocumentStore.set(path, asMap(data))
        return Tasks.forResult(null)
    }

    fun update(data: Map<String, Any?>): Task<Void> = try {
        DocumentStore.update(path, data)
        Tasks.forResult(null)
    } catch (e: NoSuchElementException) {
        Tasks.forException(FirebaseFirestoreException("NOT_FOUND: No document to update: $path"))
    }

    /** The listener hears the current state at once, then after each write to the document. */
    fun addSnapshotListener(
        metadataChanges: MetadataChanges,
        listener: EventListener<DocumentSnapshot>,
    ): ListenerRegistration {
        // metadataChanges is ignored. Snapshots reach the listener on the thread that registers it
        // or the thread that writes, not on the main thread as in Firestore.
        val delivery = Delivery(listener) { snapshot() }
        val registration = DocumentStore.listenDocument(path) { delivery.deliver() }
        return delivery.start(registration)
    }

    internal fun snapshot(): DocumentSnapshot = DocumentSnapshot(this, DocumentStore.get(path))

    override fun equals(other: Any?) = other is DocumentReference && other.path == path

    override fun hashCode() = path.hashCode()
}

open class Query internal constructor(
    internal val collectionPath: String,
    private val filters: List<DocumentStore.Filter>,
    private val orders: List<DocumentStore.Order>,
    private val limit: Long?,
) {
    enum class Direction {
        ASCENDING,
        DESCENDING,
    }

    fun whereEqualTo(field: String, value: Any?): Query =
        Query(collectionPath, filters + DocumentStore.Filter(field, value), orders, limit)

    fun orderBy(field: String, direction: Direction): Query =
        Query(collectionPath, filters, orders + DocumentStore.Order(field, direction == Direction.DESCENDING), limit)

    /**
     * Unlike Firestore, this does not reject a limit that is not positive.
     */
    fun limit(limit: Long): Query = Query(collectionPath, filters, orders, limit)

    fun get(): Task<QuerySnapshot> = Tasks.forResult(snapshot())

    /** The listener hears the current results at once, then after each write in the collection. */
    fun addSnapshotListener(
        metadataChanges: MetadataChanges,
        listener: EventListener<QuerySnapshot>,
    ): ListenerRegistration {
        val delivery = Delivery(listener) { snapshot() }
        val registration = DocumentStore.listenCollection(collectionPath) { delivery.deliver() }
        return delivery.start(registration)
    }

    internal fun snapshot(): QuerySnapshot = QuerySnapshot(
        DocumentStore.query(collectionPath, filters, orders, limit).map { (id, data) ->
            QueryDocumentSnapshot(DocumentReference("$collectionPath/$id"), data)
        }
    )
}

class CollectionReference internal constructor(path: String) : Query(path, emptyList(), emptyList(), null) {

    val id: String
        get() = collectionPath.substringAfterLast('/')

    val path: String
        get() = collectionPath

    fun document(documentPath: String): DocumentReference = DocumentReference("$collectionPath/${documentPath.trim('/')}")
}

/**
 * Hands snapshots to one listener, one at a time and never after remove(); a write that lands while
 * a snapshot is being delivered is followed by a fresh one.
 */
internal class Delivery<T>(
    private val listener: EventListener<T>,
    private val read: () -> T,
) {
    @Volatile
    private var removed = false
    private val lock = Any()

    fun start(registration: DocumentStore.Registration): ListenerRegistration {
        deliver()
        return ListenerRegistration {
            removed = true
            registration.remove()
        }
    }

    fun deliver() {
        synchronized(lock) {
            if (removed) return
            listener.onEvent(read(), null)
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun asMap(data: Any): Map<String, Any?> =
    data as? Map<String, Any?> ?: throw IllegalArgumentException("Only maps can be written: ${data::class.java}")

// Stand-in for Firebase Firestore's client: document and query snapshots, read from the in-process
// document store (backend.DocumentStore).
package com.google.firebase.firestore

open class DocumentSnapshot internal constructor(
    val reference: DocumentReference,
    private val fields: Map<String, Any?>?,
) {
    enum class ServerTimestampBehavior {
        NONE,
    }

    val id: String
        get() = reference.id

    fun exists(): Boolean = fields != null

    /** A fresh copy of the fields on each read, or null when the document does not exist. */
    open val data: MutableMap<String, Any>?
        get() = copy()

    open fun getData(serverTimestampBehavior: ServerTimestampBehavior): MutableMap<String, Any>? = copy()

    @Suppress("UNCHECKED_CAST")
    private fun copy(): MutableMap<String, Any>? =
        fields?.let { backend.DocumentStore.deepCopy(it) as MutableMap<String, Any> }
}

class QueryDocumentSnapshot internal constructor(
    reference: DocumentReference,
    fields: Map<String, Any?>,
) : DocumentSnapshot(reference, fields) {

    override val data: MutableMap<String, Any>
        get() = super.data!!

    override fun getData(serverTimestampBehavior: ServerTimestampBehavior): MutableMap<String, Any> =
        super.getData(serverTimestampBehavior)!!
}

class QuerySnapshot internal constructor(
    private val results: List<QueryDocumentSnapshot>,
) : Iterable<QueryDocumentSnapshot> {

    val documents: List<DocumentSnapshot>
        get() = results.toList()

    val isEmpty: Boolean
        get() = results.isEmpty()

    override fun iterator(): Iterator<QueryDocumentSnapshot> = results.iterator()
}

/*
 * Builds Firestore references for one user: getUserDocument points at users/<id value>, and
 * getShelfCollection goes one level deeper to users/<id value>/shelf. Only references are built
 * here; nothing is read or written.
 */
package io.book.marketplace.data.firestore

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore

import io.book.marketplace.domain.common.model.UserId

class FirestoreCollections(
    private val firestoreDb: FirebaseFirestore,
) {
    fun getShelfCollection(myProfileId: UserId): CollectionReference {
        val usersDocument = getUserDocument(myProfileId)
        return usersDocument.collection("shelf")
    }

    fun getUserDocument(myProfileId: UserId): DocumentReference {
        val usersCollection = firestoreDb.collection("users")
        return usersCollection.document(myProfileId.value)
    }
}

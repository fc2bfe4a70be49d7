// Stand-in for Firebase Firestore's client: the database entry point, over the in-process
// document store (backend.DocumentStore) instead of the Firestore service.
package com.google.firebase.firestore

import com.google.firebase.Firebase

class FirebaseFirestore private constructor() {

    fun collection(collectionPath: String): CollectionReference = CollectionReference(collectionPath.trim('/'))

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()

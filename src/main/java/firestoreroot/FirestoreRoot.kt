package firestoreroot

import com.google.firebase.Firebase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.firestore

/** The Firestore module: serves the default FirebaseFirestore instance. */
class FirestoreRoot {
    companion object {
        @JvmStatic
        fun provideFirestore(): FirebaseFirestore = Firebase.firestore
    }
}

/*
 * Wraps FirebaseAuth for the rest of the app. Auth-state callbacks become a flow of the signed-in
 * user, and that flow is mapped to a UserId kept as state in the external scope. Sign-up and
 * sign-in calls suspend until Firebase's tasks finish.
 */
package io.book.marketplace.data.feature.auth

import com.google.firebase.auth.AdditionalUserInfo
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.auth.model.AuthMethodInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.tasks.await

class AuthDataStore(
    externalScope: CoroutineScope,
    val auth: FirebaseAuth
) {

    /**
     * This is a cold flow, so each collector registers its own listener, and that listener is
     * removed when collection stops.
     */
    val currentUserStream: Flow<FirebaseUser?> = callbackFlow {
        val listener = FirebaseAuth.AuthStateListener { trySend(it.currentUser) }
        auth.addAuthStateListener(listener)
        awaitClose { auth.removeAuthStateListener(listener) }
    }

    /**
     * It is collected eagerly, so the value stays current from construction onward. It reads null
     * until the first auth callback arrives and whenever no user is signed in.
     */
    val currentUserId = currentUserStream
        .mapLatest { it?.run { UserId(uid) } }
        .stateIn(
            scope = externalScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )

    suspend fun createUserWithEmailAndPassword(
        email: AuthMethodInfo.Email
    ): AdditionalUserInfo? {
        // await throws if Firebase fails the task, so errors reach the caller as exceptions.
        return auth.createUserWithEmailAndPassword(
            email.email,
            email.password
        ).await().additionalUserInfo
    }

    suspend fun signInWithCredential(
        credential: AuthCredential
    ): AdditionalUserInfo? {
        return auth.signInWithCredential(credential)
            .await()
            .additionalUserInfo
    }

    suspend fun signInWithCustomToken(token: String) {
        auth.signInWithCustomToken(token).await()
    }

}

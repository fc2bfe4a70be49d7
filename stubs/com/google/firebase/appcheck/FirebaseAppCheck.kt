// Stand-in for Firebase App Check's client: a no-op; no attestation service answers here.
package com.google.firebase.appcheck

import com.google.firebase.Firebase

class FirebaseAppCheck private constructor() {

    /** Accepts the provider factory and does nothing more. */
    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory) = Unit

    companion object {
        private val instance = FirebaseAppCheck()

        @JvmStatic
        fun getInstance(): FirebaseAppCheck = instance
    }
}

interface AppCheckProviderFactory

val Firebase.appCheck: FirebaseAppCheck
    get() = FirebaseAppCheck.getInstance()

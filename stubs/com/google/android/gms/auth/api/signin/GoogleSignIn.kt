// Stand-in for Google Sign-In (play-services-auth): no Google sign-in service here. Signing in
// hands back one local account (email from the system property google.signin.email, default
// reader@example.com) whose id token is "local-google-<email>", for the Firebase Auth stand-in.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    internal const val ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
    internal const val EXTRA_EMAIL = "email"

    @Volatile
    internal var lastSignedIn: GoogleSignInAccount? = null

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions): GoogleSignInClient = GoogleSignInClient(context, options)

    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? = lastSignedIn

    /** The sign-in screen's result intent gives the local account; a missing intent gives a failed task. */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        if (data == null) return Tasks.forException(IllegalStateException("12501: sign-in cancelled"))
        val email = data.getStringExtra(EXTRA_EMAIL) ?: System.getProperty("google.signin.email") ?: "reader@example.com"
        val account = GoogleSignInAccount(
            idToken = "local-google-$email",
            email = email,
            displayName = email.substringBefore('@').replaceFirstChar { it.uppercase() },
            photoUrl = null,
        )
        lastSignedIn = account
        return Tasks.forResult(account)
    }
}

class GoogleSignInAccount internal constructor(
    val idToken: String?,
    val email: String?,
    val displayName: String?,
    val photoUrl: Uri?,
) {
    val isExpired: Boolean
        get() = false
}

class GoogleSignInClient internal constructor(private val context: Context, private val options: GoogleSignInOptions) {

    /** The local sign-in screen's intent: the host answers it with RESULT_OK to sign in, anything else cancels. */
    val signInIntent: Intent
        get() = Intent(GoogleSignIn.ACTION_SIGN_IN).setPackage(context.packageName)
            .putExtra(GoogleSignIn.EXTRA_EMAIL, System.getProperty("google.signin.email") ?: "reader@example.com")

    fun signOut(): Task<Void?> {
        GoogleSignIn.lastSignedIn = null
        return Tasks.forResult(null)
    }
}

class GoogleSignInOptions private constructor(val serverClientId: String?, val requestsEmail: Boolean) {

    class Builder(private val base: GoogleSignInOptions) {
        private var serverClientId: String? = base.serverClientId
        private var email: Boolean = base.requestsEmail

        fun requestIdToken(serverClientId: String): Builder = apply { this.serverClientId = serverClientId }

        fun requestEmail(): Builder = apply { email = true }

        fun build() = GoogleSignInOptions(serverClientId, email)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(null, false)
    }
}

// Stand-in for Firebase Auth's client: credentials of the email, Google and Facebook providers,
// checked by the FirebaseAuth stand-in against its local accounts.
package com.google.firebase.auth

/** [subject] identifies the outside account: the email, or the Google id token / Facebook access token. */
abstract class AuthCredential internal constructor(val provider: String, internal val subject: String)

internal class EmailAuthCredential(val email: String, val password: String) :
    AuthCredential(EmailAuthProvider.PROVIDER_ID, email.trim().lowercase())

internal class TokenAuthCredential(provider: String, token: String) : AuthCredential(provider, token)

object EmailAuthProvider {
    const val PROVIDER_ID = "password"

    @JvmStatic
    fun getCredential(email: String, password: String): AuthCredential = EmailAuthCredential(email, password)
}

object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"

    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential =
        TokenAuthCredential(PROVIDER_ID, idToken ?: accessToken ?: throw IllegalArgumentException("Must specify an idToken or an accessToken."))
}

object FacebookAuthProvider {
    const val PROVIDER_ID = "facebook.com"

    @JvmStatic
    fun getCredential(accessToken: String): AuthCredential = TokenAuthCredential(PROVIDER_ID, accessToken)
}

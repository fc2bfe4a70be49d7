// Stand-in for Firebase Auth's client: local accounts kept in the in-process store (auth/{uid},
// see backend.Accounts) instead of the Auth service; state listeners fire on sign-in and sign-out.
package com.google.firebase.auth

import backend.Accounts
import backend.DocumentStore
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAuth private constructor() {

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    @Volatile
    private var currentUid: String? = null
    private val listeners = CopyOnWriteArrayList<AuthStateListener>()

    val currentUser: FirebaseUser?
        get() = currentUid?.let { FirebaseUser(it) }

    /** The listener hears the current state at once, then each sign-in and sign-out. */
    fun addAuthStateListener(listener: AuthStateListener) {
        listeners.add(listener)
        // This call runs synchronously on the caller's thread, whereas Firebase Auth delivers
        // listener calls on the main thread.
        listener.onAuthStateChanged(this)
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners.remove(listener)
    }

    /**
     * Always creates a fresh anonymous account, whereas Firebase returns the anonymous user
     * already signed in if there is one.
     */
    fun signInAnonymously(): Task<AuthResult> = attempt {
        signIn(Accounts.create(anonymous = true, email = null, password = null, providers = emptyMap()), true)
    }

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = attempt {
        checkEmail(email)
        checkPassword(password)
        val uid = DocumentStore.transaction {
            if (Accounts.findByEmail(email) != null) {
                throw FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.")
            }
            Accounts.create(anonymous = false, email = email, password = password, providers = mapOf("password" to email.trim().lowercase()))
        }
        signIn(uid, true)
    }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = attempt {
        when (credential) {
            is EmailAuthCredential -> {
                checkEmail(credential.email)
                val account = Accounts.findByEmail(credential.email)
                    ?: throw FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.")
                checkEnabled(account)
                if (account["password_hash"] != Accounts.passwordHash(credential.password)) {
                    throw FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.")
                }
                signIn(account["uid"].toString(), false)
            }
            else -> {
                // Any provider token is accepted as it is and used as the account key, whereas
                // Firebase verifies Google and Facebook tokens with their issuers.
                val subject = credential.subject
                val existing = Accounts.findByProvider(credential.provider, subject)
                if (existing != null) {
                    checkEnabled(existing)
                    signIn(existing["uid"].toString(), false)
                } else {
                    val uid = Accounts.create(anonymous = false, email = null, password = null, providers = mapOf(credential.provider to subject))
                    signIn(uid, true)
                }
            }
        }
    }

    fun signInWithCustomToken(token: String): Task<AuthResult> = attempt {
        val uid = Accounts.uidForCustomToken(token)
            ?: throw FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CUSTOM_TOKEN", "The custom token format is incorrect.")
        checkEnabled(Accounts.account(uid) ?: throw FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."))
        signIn(uid, false)
    }

    /** Records the reset mail under mail/{id}; an unknown address is refused as the service does. */
    fun sendPasswordResetEmail(email: String): Task<Void?> = try {
        checkEmail(email)
        Accounts.findByEmail(email)
            ?: throw FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.")
        // No mail is sent: the request is only stored as a document, whereas Firebase's service
        // delivers the reset mail.
        DocumentStore.set("mail/${DocumentStore.newId()}", mapOf("to" to email.trim().lowercase(), "kind" to "password_reset"))
        Tasks.forResult(null)
    } catch (e: FirebaseAuthException) {
        Tasks.forException(e)
    }

    fun signOut() {
        if (currentUid == null) return
        currentUid = null
        fireStateChanged()
    }

    internal fun link(uid: String, credential: AuthCredential): AuthResult {
        DocumentStore.transaction {
            val account = Accounts.account(uid) ?: throw FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "The user account has been deleted.")
            val providers = (account["providers"] as? Map<*, *>).orEmpty()
            if (providers.containsKey(credential.provider)) {
                throw FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED", "User has already been linked to the given provider.")
            }
            val fields = mutableMapOf<String, Any?>("anonymous" to false, "providers" to providers + (credential.provider to credential.subject))
            if (credential is EmailAuthCredential) {
                checkEmail(credential.email)
                checkPassword(credential.password)
                if (Accounts.findByEmail(credential.email) != null) {
                    throw FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.")
                }
                fields["email"] = credential.email.trim().lowercase()
                fields["password_hash"] = Accounts.passwordHash(credential.password)
            } else if (Accounts.findByProvider(credential.provider, credential.subject) != null) {
                throw FirebaseAuthUserCollisionException("ERROR_CREDENTIAL_ALREADY_IN_USE", "This credential is already associated with a different user account.")
            }
            DocumentStore.update("auth/$uid", fields)
        }
        return AuthResult(AdditionalUserInfo(false))
    }

    // region Helpers
    private fun attempt(block: () -> AuthResult): Task<AuthResult> = try {
        // The task is already complete when returned, whereas Firebase's tasks complete later,
        // after a call to the service.
        Tasks.forResult(block())
    } catch (e: FirebaseAuthException) {
        Tasks.forException(e)
    }

    private fun signIn(uid: String, isNewUser: Boolean): AuthResult {
        val changed = currentUid != uid
        currentUid = uid
        if (changed) fireStateChanged()
        return AuthResult(AdditionalUserInfo(isNewUser))
    }

    private fun fireStateChanged() = listeners.forEach { it.onAuthStateChanged(this) }

    private fun checkEmail(email: String) {
        if (!EMAIL.matches(email.trim())) {
            throw FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.")
        }
    }

    private fun checkPassword(password: String) {
        if (password.length < 6) {
            throw FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", "The given password is invalid.", "Password should be at least 6 characters")
        }
    }

    private fun checkEnabled(account: Map<String, Any?>) {
        if (account["disabled"] == true) {
            throw FirebaseAuthInvalidUserException("ERROR_USER_DISABLED", "The user account has been disabled by an administrator.")
        }
    }
    // endregion

    companion object {
        private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class FirebaseUser internal constructor(val uid: String) {

    val isAnonymous: Boolean
        get() = backend.Accounts.account(uid)?.get("anonymous") == true

    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> = try {
        Tasks.forResult(FirebaseAuth.getInstance().link(uid, credential))
    } catch (e: FirebaseAuthException) {
        Tasks.forException(e)
    }

    /** Fails with FirebaseAuthInvalidUserException once the account is gone from the store. */
    /** Records the confirmation mail under mail/{id}; an account without an email is refused. */
    fun sendEmailVerification(): Task<Void?> {
        val email = backend.Accounts.account(uid)?.get("email") as? String
            ?: return Tasks.forException(FirebaseAuthInvalidUserException("ERROR_INVALID_EMAIL", "The user has no email address."))
        backend.DocumentStore.set("mail/${backend.DocumentStore.newId()}", mapOf("to" to email, "kind" to "email_confirmation", "uid" to uid))
        return Tasks.forResult(null)
    }

    /**
     * Only checks that the account document still exists, whereas Firebase's reload also refreshes
     * the user's profile from the server.
     */
    fun reload(): Task<Void?> =
        if (backend.Accounts.account(uid) != null) Tasks.forResult(null)
        else Tasks.forException(FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "No user $uid"))
}

class AuthResult internal constructor(
    val additionalUserInfo: AdditionalUserInfo?,
)

class AdditionalUserInfo internal constructor(
    val isNewUser: Boolean,
)

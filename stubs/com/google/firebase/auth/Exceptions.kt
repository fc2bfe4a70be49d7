// Stand-in for Firebase Auth's client: the exceptions its sign-in calls fail with.
package com.google.firebase.auth

open class FirebaseAuthException(val errorCode: String, message: String) : com.google.firebase.FirebaseException(message)

/** The account does not exist or is disabled (ERROR_USER_NOT_FOUND, ERROR_USER_DISABLED). */
class FirebaseAuthInvalidUserException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

/** A bad email, password or token (ERROR_INVALID_EMAIL, ERROR_WRONG_PASSWORD, ERROR_INVALID_CUSTOM_TOKEN). */
open class FirebaseAuthInvalidCredentialsException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

/** The password is too weak; [reason] says why. */
class FirebaseAuthWeakPasswordException(errorCode: String, message: String, val reason: String?) :
    FirebaseAuthInvalidCredentialsException(errorCode, message)

/** The email or credential belongs to another account. */
class FirebaseAuthUserCollisionException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

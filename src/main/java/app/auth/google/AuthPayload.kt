/*
 * Namespace for UserProfile, whose name, email and avatar URL are nullable.
 */
package app.auth.google

class AuthPayload {


    class UserProfile(
        val name: String?,
        val email: String?,
        val avatarUrl: String?
    )
}

/*
 * Outcome of a sign-in: Success with ID token, optional email and extra info, Failed, or
 * Cancelled.
 */
package app.auth.google

import io.book.marketplace.domain.feature.auth.model.AdditionalSignUpInfo

sealed interface SignInResult{
    data class Success(
       val token:String,
        val email : String?,
        val info : AdditionalSignUpInfo?
    ) :SignInResult

    data object Failed : SignInResult

    data object Cancelled : SignInResult

}

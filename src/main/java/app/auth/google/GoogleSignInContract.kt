/*
 * Activity-result contract for Google sign-in. createIntent builds a sign-in client from the given
 * options and returns its sign-in intent. parseResult maps the returned result to a SignInResult:
 * an OK result with a signed-in account gives Success with the ID token, email and profile
 * details, and any exception while reading the account gives Failed.
 */
package app.auth.google

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import androidx.activity.result.contract.ActivityResultContract
import io.book.marketplace.domain.feature.auth.model.AdditionalSignUpInfo

class GoogleSignInContract : ActivityResultContract<GoogleSignInOptions, SignInResult>(){
    override fun createIntent(context: Context, input: GoogleSignInOptions): Intent = GoogleSignIn.getClient(context, input).signInIntent

    override fun parseResult(resultCode: Int, intent: Intent?): SignInResult {
        if(resultCode == Activity.RESULT_OK){
           return  try {
                // Reading result throws when the sign-in task failed, and the catch below turns
                // that into Failed.
                val account = GoogleSignIn.getSignedInAccountFromIntent(intent).result
                // An account without an ID token also gives Failed; birthDate is always null here.
                account.idToken?.let{idToken ->
                    SignInResult.Success(
                        token = idToken,
                        email = account.email,
                        info = AdditionalSignUpInfo(
                            name = account.displayName,
                            avatarUrl = account.photoUrl?.toString(),
                            birthDate = null
                        )
                    )
                }?: SignInResult.Failed
            } catch (e: Exception) {
                SignInResult.Failed
           }
        }else{
            // Every result code other than RESULT_OK, including RESULT_CANCELED, gives Cancelled
            // and never Failed.
            return SignInResult.Cancelled
        }
    }

}

// Stand-in for the Facebook SDK's login surface (facebook-core/-login): no Facebook service here.
// Logging in hands back one local account whose access token is "local-facebook-<userId>", for
// the Firebase Auth stand-in.
package com.facebook

import android.content.Intent
import android.os.Bundle
import org.json.JSONObject

class AccessToken internal constructor(
    val token: String,
    val userId: String,
    val permissions: Set<String>,
) {
    val isExpired: Boolean
        get() = false

    companion object {
        @Volatile
        private var current: AccessToken? = null

        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? = current

        @JvmStatic
        fun setCurrentAccessToken(accessToken: AccessToken?) {
            current = accessToken
        }
    }
}

open class FacebookException(message: String?) : RuntimeException(message)

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)

    fun onCancel()

    fun onError(error: FacebookException)
}

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = LocalCallbackManager()
    }
}

internal class LocalCallbackManager : CallbackManager {
    /**
     * This always returns false, so no result reaches a callback, unlike the Facebook SDK's
     * manager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
}

class GraphResponse internal constructor(val jsonObject: JSONObject?)

/** Only the /me request: answered from the local account behind the token. */
class GraphRequest private constructor(
    private val accessToken: AccessToken?,
    private val callback: GraphJSONObjectCallback?,
) {
    var parameters: Bundle = Bundle()

    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    fun executeAsync() {
        val token = accessToken
        // The request is answered at once on the caller's thread, whereas the Facebook SDK sends
        // it over the network.
        val me = token?.let { LocalFacebookAccount.me(it, parameters.getString("fields")) }
        callback?.onCompleted(me, GraphResponse(me))
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback?): GraphRequest =
            GraphRequest(accessToken, callback)
    }
}

internal object LocalFacebookAccount {
    val userId: String
        get() = System.getProperty("facebook.login.user") ?: "100000000000001"

    val email: String
        get() = System.getProperty("facebook.login.email") ?: "reader@example.com"

    fun token() = AccessToken("local-facebook-$userId", userId, setOf("public_profile", "email"))

    fun me(token: AccessToken, fields: String?): JSONObject {
        val wanted = fields?.split(',')?.map { it.trim() }?.toSet() ?: setOf("id", "name")
        return JSONObject().apply {
            if ("id" in wanted) put("id", token.userId)
            if ("name" in wanted) put("name", "Facebook Reader")
            if ("email" in wanted) put("email", email)
        }
    }
}

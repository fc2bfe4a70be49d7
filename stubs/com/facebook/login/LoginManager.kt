// Stand-in for the Facebook SDK's LoginManager: no Facebook service here. Logging in succeeds at
// once with the local account (see com.facebook.AccessToken) and calls the registered callback.
package com.facebook.login

import android.app.Activity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.LocalFacebookAccount

class LoginResult(
    val accessToken: AccessToken,
    val recentlyGrantedPermissions: Set<String>,
    val recentlyDeniedPermissions: Set<String>,
)

class LoginManager private constructor() {
    private val callbacks = mutableMapOf<CallbackManager, FacebookCallback<LoginResult>>()

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) {
        if (callbackManager != null && callback != null) callbacks[callbackManager] = callback
    }

    fun unregisterCallback(callbackManager: CallbackManager?) {
        callbacks.remove(callbackManager)
    }

    /**
     * Unlike the Facebook SDK, no login screen opens and the permissions are ignored. Every
     * registered callback gets success synchronously.
     */
    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>?) {
        val token = LocalFacebookAccount.token()
        AccessToken.setCurrentAccessToken(token)
        val result = LoginResult(token, token.permissions, emptySet())
        callbacks.values.toList().forEach { it.onSuccess(result) }
    }

    fun logOut() {
        AccessToken.setCurrentAccessToken(null)
    }

    companion object {
        private val shared by lazy { LoginManager() }

        @JvmStatic
        fun getInstance(): LoginManager = shared
    }
}

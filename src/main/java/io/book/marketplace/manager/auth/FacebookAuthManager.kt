package io.book.marketplace.manager.auth

import userinfo.FacebookUserInfoSource

/**
 * Facebook sign-in helper handed to the auth view models; it reads the signed-in user's profile.
 */
class FacebookAuthManager {
    val userInfoSource = FacebookUserInfoSource()
}

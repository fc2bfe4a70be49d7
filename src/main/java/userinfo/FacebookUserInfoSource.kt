package userinfo

import org.json.JSONObject

/**
 * Reads the Facebook /me answer into the profile fields the sign-up uses.
 */
class FacebookUserInfoSource {

    class UserInfo(
        val id: String?,
        val name: String?,
        val email: String?,
        val avatarUrl: String?,
    )

    /**
     * A missing answer gives null; a missing field stays null.
     */
    fun parse(json: JSONObject?): UserInfo? = json?.let {
        UserInfo(
            id = it.optString("id").ifEmpty { null },
            name = it.optString("name").ifEmpty { null },
            email = it.optString("email").ifEmpty { null },
            avatarUrl = it.optJSONObject("picture")?.optJSONObject("data")?.optString("url")?.ifEmpty { null },
        )
    }
}

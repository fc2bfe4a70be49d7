package userinfo

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import kotlin.coroutines.resume

/**
 * Resumes the waiting join with the parsed /me answer, or null when there is none.
 */
class UserInfoCallback(
    private val source: FacebookUserInfoSource,
    private val continuation: CancellableContinuation<FacebookUserInfoSource.UserInfo?>,
) : GraphRequest.GraphJSONObjectCallback {
    override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
        if (continuation.isActive) continuation.resume(source.parse(obj))
    }
}

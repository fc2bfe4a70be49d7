package customerio

import com.google.firebase.messaging.RemoteMessage
import io.book.marketplace.domain.common.model.UserId
import kotlinx.coroutines.flow.StateFlow

/** Customer.io messaging: identifies the user, keeps the push token and hands on push deep links. */
interface CustomerIORepository {

    fun initialize()

    fun observeDeepLinks(): StateFlow<CustomerIoMessage?>

    fun identify(profileId: UserId, attr: Map<String, Any>)

    fun registerDeviceToken(token: String)

    fun handlePushMessage(message: RemoteMessage)
}

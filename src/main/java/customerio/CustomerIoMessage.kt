package customerio

import java.util.UUID

/** A clicked push with its deep link; messageId tells two clicks on one link apart. */
data class CustomerIoMessage(
    val messageId: UUID,
    val deepLink: String,
)

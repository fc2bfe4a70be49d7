/*
 * Wraps a batch of LogEvent records under the JSON key "events".
 */
package io.book.marketplace.data.feature.logger.model

import com.google.gson.annotations.SerializedName

data class LogEvents(
    @SerializedName("events")
    val logEvents: List<LogEvent>
)

/*
 * Models one client log record for Gson mapping: a timestamp, a context describing environment,
 * user, device, app build and session, and one payload picked from the sealed LogEventType.
 */
package io.book.marketplace.data.feature.logger.model

import com.google.gson.annotations.SerializedName

data class LogEvent(
    @SerializedName("client_timestamp")
    val clientTimestamp: Long,
    @SerializedName("context")
    val context: LogEventContext,
    val logEventType: LogEventType,
) {

    /**
     * Being sealed, it can only be implemented by the three nested classes below, so a `when` over
     * a payload can cover every kind.
     */
    sealed interface LogEventType {

        data class Log(
            @SerializedName("kind")
            val kind: String,
            @SerializedName("tag")
            val tag: String,
            @SerializedName("message")
            val message: String,
        ) : LogEventType

        /**
         * Params values are typed Any?, so each key can hold any value, including null, and page
         * may be null.
         */
        data class Event(
            @SerializedName("name")
            val name: String,
            @SerializedName("page")
            val page: String?,
            @SerializedName("params")
            val params: Map<String, Any?>,
        ) : LogEventType

        data class FunctionCall(
            @SerializedName("function_name")
            val functionName: String,
            @SerializedName("request")
            val request: String,
            @SerializedName("response")
            val response: String,
            @SerializedName("is_error")
            val isError: Boolean,
        ) : LogEventType

    }

    /**
     * Only userId, deviceId and country are nullable; every other context field must be set.
     */
    data class LogEventContext(
        @SerializedName("env")
        val environment: String,
        @SerializedName("user_id")
        val userId: String?,
        @SerializedName("device_id")
        val deviceId: String?,
        @SerializedName("os")
        val os: String,
        @SerializedName("os_version")
        val osVersion: String,
        @SerializedName("build_number")
        val buildNumber: Int,
        @SerializedName("app_version")
        val appVersion: String,
        @SerializedName("session_id")
        val sessionId: String,
        @SerializedName("country")
        val country: String?,
    )

}

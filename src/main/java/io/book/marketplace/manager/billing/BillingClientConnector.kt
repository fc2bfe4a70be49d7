/*
 * Wraps a BillingClient so callers can suspend until it has a usable connection. Construction
 * builds the client and starts connecting at once, and the listener moves a shared state flow to
 * CONNECTED or DISCONNECTED. getClient reads that state: while a connection is pending it waits
 * for the first settled state, and on DISCONNECTED it makes exactly one further attempt, returning
 * a failed Result if that attempt also ends disconnected. Initializers run in declaration order,
 * so the listener exists before the second init block calls connect().
 */
package io.book.marketplace.manager.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import core.Logger

private const val LOG_TAG = "BillingClientConnector"

class BillingClientConnector(private val logger: Logger, billingClientBuilder: BillingClient.Builder) {

    private val billingClient: BillingClient
    private val connectionState: MutableStateFlow<ConnectionState>

    init {
        // build() rejects a builder without a purchases listener or without pending-purchases support
        billingClient = billingClientBuilder.build()
        connectionState = MutableStateFlow(ConnectionState.IDLE)
    }

    /**
     * Its callbacks are the only code that moves the state to CONNECTED or DISCONNECTED, which is
     * what every waiting caller suspends on.
     */
    private val connectionListener = object : BillingClientStateListener {

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.isSuccess()) {
                logger.log(LOG_TAG, "BillingClientConnector. Billing client successfully set up")
                connectionState.update { ConnectionState.CONNECTED }
            } else {
                logger.log(
                    LOG_TAG,
                    "Billing service not connected - ${billingResult.debugMessage}",
                    Logger.Level.WARNING
                )
                connectionState.update { ConnectionState.DISCONNECTED }
            }
        }

        override fun onBillingServiceDisconnected() {
            logger.log(LOG_TAG, "Billing service disconnected")
            connectionState.update { ConnectionState.DISCONNECTED }
        }
    }

    /**
     * Must stay below connectionListener; placed earlier, connect() would pass a listener that is
     * not yet initialized.
     */
    init {
        connect()
    }

    /**
     * Skipped while CONNECTING, so concurrent callers share one pending attempt instead of each
     * starting a connection.
     */
    private fun connect() {
        if (connectionState.value == ConnectionState.CONNECTING) {
            return
        }
        connectionState.update { ConnectionState.CONNECTING }
        billingClient.startConnection(connectionListener)
    }

    /**
     * For example, in state IDLE a failed setup moves to DISCONNECTED, which triggers one
     * reconnect; a second DISCONNECTED returns a failure.
     */
    suspend fun getClient(): Result<BillingClient> {
        return when (connectionState.value) {
            ConnectionState.IDLE, ConnectionState.CONNECTING -> {
                val newState =
                    connectionState.first { it == ConnectionState.CONNECTED || it == ConnectionState.DISCONNECTED }
                if (newState == ConnectionState.CONNECTED) {
                    Result.success(billingClient)
                } else {
                    getReconnectedClient()
                }
            }
            ConnectionState.DISCONNECTED -> {
                getReconnectedClient()
            }
            ConnectionState.CONNECTED -> {
                Result.success(billingClient)
            }
        }
    }

    /**
     * Only a single retry per call; no delay or backoff.
     */
    private suspend fun getReconnectedClient(): Result<BillingClient> =
        if (tryConnect()) {
            Result.success(billingClient)
        } else {
            Result.failure(RuntimeException("Can't connect Billing Client."))
        }

    private suspend fun tryConnect(): Boolean {
        connect()
        // connect() has just set CONNECTING, so this waits for the listener's next outcome rather
        // than an earlier settled state.
        val state = connectionState.first {
            it == ConnectionState.CONNECTED || it == ConnectionState.DISCONNECTED
        }
        return state == ConnectionState.CONNECTED
    }

    private enum class ConnectionState {
        IDLE,
        CONNECTING,
        CONNECTED,
        DISCONNECTED
    }
}

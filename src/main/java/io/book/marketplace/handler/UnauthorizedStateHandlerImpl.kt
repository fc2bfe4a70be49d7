/*
 * Clears session state when the user becomes unauthorized: it removes the backup auth token and
 * the push token, then resets app engagement, lifecycle tracking and audio playback, in that
 * order.
 */
package io.book.marketplace.handler

import com.google.firebase.Firebase
import com.google.firebase.messaging.messaging
import io.book.marketplace.appengage.AppEngageManager
import io.book.marketplace.domain.feature.auth.AuthRepository
import io.book.marketplace.domain.feature.auth.UnauthorizedStateHandler
import io.book.marketplace.ui.feature.reader.audio.service.AudioBookManager
import core.Logger
import tracking.AppLifecycle

class UnauthorizedStateHandlerImpl(
    private val authRepository: AuthRepository,
    private val appLifecycle: AppLifecycle,
    private val appEngageManager: AppEngageManager,
    private val audioBookManager: AudioBookManager,
    private val logger: Logger
) : UnauthorizedStateHandler {
    override suspend fun handle() {
        logger.log("UnauthorizedStateHandler.handleEmptyUser")

        // Each token removal has its own try, so a failure is logged and the later steps still
        // run.
        try {
            authRepository.deleteBackupToken()
        } catch (e: Exception) {
            logger.logError("UnauthorizedStateHandler.handleEmptyUser.deleteBackupToken", e)
        }

        try {
            Firebase.messaging.deleteToken()
        } catch (e: Exception) {
            logger.logError("UnauthorizedStateHandler.handleEmptyUser.deleteToken", e)
        }

        // These last three calls are not guarded, so an exception here stops the steps after it.
        appEngageManager.handleUnauthorized()

        appLifecycle.reset()

        audioBookManager.stopPlayback()
    }
}

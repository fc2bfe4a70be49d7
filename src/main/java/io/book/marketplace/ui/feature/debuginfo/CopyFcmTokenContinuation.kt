/*
 * Suspend action that reads the Firebase Installations auth token and puts it on the system
 * clipboard as plain text, using the host view model's application as the context.
 */
package io.book.marketplace.ui.feature.debuginfo

import android.content.ClipData
import android.content.ClipboardManager
import com.google.firebase.installations.FirebaseInstallations
import kotlinx.coroutines.tasks.await

internal class CopyFcmTokenContinuation(
    private val host: DebugInfoViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Passing false reuses a cached token unless it has expired; await suspends until the task
        // finishes and throws if it fails, so nothing reaches the clipboard.
        val installationToken = FirebaseInstallations.getInstance().getToken(false).await()
        val label = "FCM Token"
        val clip = ClipData.newPlainText(label, installationToken.token)

        // If the clipboard service is unavailable, the safe call skips the copy without any error.
        host.application.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(clip)
    }
}

/*
 * Mirrors a non-null audio flag into the mutable state each time it changes; null keeps the
 * previous value.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
internal fun HasAudioEffect(
    hasAudio: Boolean?,
    hasAudioValue: MutableState<Boolean>,
) {
    LaunchedEffect(hasAudio) {
        hasAudio?.let { hasAudioValue.value = it }
    }
}

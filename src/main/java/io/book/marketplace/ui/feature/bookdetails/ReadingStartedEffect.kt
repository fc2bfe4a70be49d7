/*
 * Relaunches when the reading-started flag changes and stores it only when it is non-null, so an
 * unknown flag never resets the held value.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
internal fun ReadingStartedEffect(
    isReadingStarted: Boolean?,
    isReadingStartedValue: MutableState<Boolean>,
) {
    LaunchedEffect(isReadingStarted) {
        isReadingStarted?.let { isReadingStartedValue.value = it }
    }
}

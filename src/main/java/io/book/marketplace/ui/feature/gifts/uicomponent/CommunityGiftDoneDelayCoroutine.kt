package io.book.marketplace.ui.feature.gifts.uicomponent

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Marks the gift as done after a two-second delay
suspend fun CommunityGiftDoneDelayCoroutine(isDone: MutableState<Boolean>) {
    // delay is cancellable: if the calling scope ends first, isDone stays false.
    delay(2000)
    isDone.value = true
}

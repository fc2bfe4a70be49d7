package io.book.marketplace.ui.feature.gifts

private suspend fun ActionEffect(
    actioner: (GiftsAction) -> Unit,
) {
    // Always sends OnCheckinTimerFinished, whatever the state, and issues no other action.
    actioner(GiftsAction.OnCheckinTimerFinished)
}

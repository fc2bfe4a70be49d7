package io.book.marketplace.ui.feature.reader

import kotlinx.coroutines.CoroutineScope

// Remembers that the first-open audio dialog has been shown
fun closeOpenAudioDialogTask(reader: ReaderViewModel): suspend CoroutineScope.() -> Unit = {
    reader.systemRepository.preferences.setFlag("first_open_audio_novel_dialog_shown")
}

/**
 * Passing null clears the stored active-session book.
 */
fun deleteBookFromActiveSessionTask(reader: ReaderViewModel): suspend CoroutineScope.() -> Unit = {
    reader.systemRepository.setActiveSessionBook(null)
}

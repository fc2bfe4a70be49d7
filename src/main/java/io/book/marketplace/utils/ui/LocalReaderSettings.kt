package io.book.marketplace.utils.ui

import androidx.compose.runtime.staticCompositionLocalOf
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings

/** The reader settings a reader screen provides to its content (the paywall's theme and background). */
val LocalReaderSettings = staticCompositionLocalOf<ReaderSettings> { error("No ReaderSettings provided") }

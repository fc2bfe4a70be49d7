/*
 * Returns a copy of the flip state with new reader settings, leaving pages and position untouched.
 */
package io.book.marketplace.ui.feature.reader.flip

import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings

internal fun stateReducer(
    state: ChapterFlipState,
    readerSettings: ReaderSettings
) = state.copy(readerSettings = readerSettings)

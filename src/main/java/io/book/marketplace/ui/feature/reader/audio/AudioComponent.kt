/*
 * Contract for the audio chapter view: a reader component that exposes AudioNovelState and takes
 * user input through handleAction.
 */
package io.book.marketplace.ui.feature.reader.audio

import io.book.marketplace.ui.base.StateProvider
import io.book.marketplace.ui.feature.reader.ReaderComponent
import io.book.marketplace.ui.feature.reader.audio.state.AudioNovelState

interface AudioComponent : ReaderComponent, StateProvider<AudioNovelState> {
    fun handleAction(action: AudioNovelAction)
}

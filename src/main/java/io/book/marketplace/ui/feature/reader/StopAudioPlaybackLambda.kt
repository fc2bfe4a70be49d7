/*
 * Stops and releases the audio book player when a holder and player exist, then asks the manager
 * to release its player.
 */
package io.book.marketplace.ui.feature.reader

class StopAudioPlaybackLambda(private val viewModel: ReaderViewModel) {
    suspend operator fun invoke() {
        viewModel.audioBookManager.let {
            it.playerHolder?.player?.stop()
            it.playerHolder?.player?.release()
            it.releasePlayer()
        }
    }
}

/*
 * Applies one ChapterMediaItem to the service's player. State ordinal 3 records that chapter at
 * zero percent progress and clears the queue. Other states load the item, store a starting percent
 * and start playback.
 */
package io.book.marketplace.ui.feature.reader.audio.service

import androidx.media3.common.C.TIME_UNSET
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.userbooks.model.ChapterContentType
import kotlinx.coroutines.async
import percent.PercentRange

class ObserveMediaItemsLambda(private val playbackSession: PlaybackService) {
  suspend operator fun invoke(mediaItem: ChapterMediaItem) {
    val item = mediaItem.mediaItem
    when (mediaItem.state.ordinal) {
      // Only items carrying a book id record the chapter as last visited
      3 -> item.mediaMetadata.extras?.getString("Player::bookId")?.let { bookId ->
        val chapterId = item.mediaId
        val progressPercentRange = PercentRange(0.0F)
        // The save is started in externalScope and not awaited, so clearing the player does not
        // wait for it.
        playbackSession.externalScope.async {
          playbackSession.repository.saveReadingProgress(
            BookId(bookId),
            ChapterId(chapterId),
            progressPercentRange,
            ChapterContentType.AUDIO)
        }
        playbackSession.mediaSession?.player?.clearMediaItems()
      }
      else -> playbackSession.mediaSession
        ?.player?.let {
          // The paywall item is appended and jumped to; any other item replaces the queue
          if (item.mediaId == "paywall_media_id") {
            it.addMediaItem(item)
            // Jumps to the appended item at the last index, and TIME_UNSET selects its default
            // position.
            it.seekTo(it.mediaItemCount - 1, TIME_UNSET)
          } else {
            it.clearMediaItems()
            it.addMediaItem(item)
          }
          // Missing extras give 0f, and Bundle.getFloat also returns 0f for an absent key.
          playbackSession.pendingSeekProgress = item.mediaMetadata.extras?.getFloat("Player::startingPositionPercent") ?: 0f
          it.setPlayWhenReady(true)
          it.prepare()
        }
    }
  }
}

/*
 * Value-compared holder for chapter and book titles, cover URL, loading and modal flags, and an
 * optional PlaybackManager.
 */
package io.book.marketplace.ui.feature.reader.audio.state

data class AudioNovelState(
  val chapterTitle: String,
  val bookTitle: String,
  val coverUrl: String,
  val playerHolder: PlaybackManager?,
  val isLoading: Boolean,
  val showNoAudioModal: Boolean,
  )

/*
 * Collects source as a Flow<R>, with mode choosing how argument is used.
 */
package io.book.marketplace.ui.feature.reader.audio.service

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class MappingFlow<T, R>(
  private val source: Flow<T>,
  private val argument: Any?,
  private val mode: Int
) : Flow<R> {

  override suspend fun collect(collector: FlowCollector<R>) = when (mode) {
    0 -> {
      // Mode 0 casts argument to PlaybackService and source to MutableSharedFlow; any other types
      // throw ClassCastException.
      val safeCollector = MediaItemFilterCollector(collector as FlowCollector<Any?>, argument as PlaybackService)
      (source as MutableSharedFlow<T>).collect(safeCollector as FlowCollector<T>)
    }
    else -> {
      // Any other mode treats argument as a transform called once per source value.
      val transform = argument as suspend (FlowCollector<R>, T) -> Unit
      source.collect { value -> transform(collector, value) }
    }
  }
}

/*
 * Maps a tab configuration response to its domain form. Each block is converted with
 * DiscoverBlockMapper, blocks it returns null for are dropped, and the rest keep their response
 * order.
 */
package io.book.marketplace.data.feature.discover.mapper

import org.mapstruct.factory.Mappers
import io.book.marketplace.data.feature.discover.model.DiscoverTabConfigResponse
import io.book.marketplace.domain.feature.discover.model.DiscoverTabConfig

open class DiscoverTabConfigMapper(
  private val discoverBlockMapper: DiscoverBlockMapper = Mappers.getMapper(DiscoverBlockMapper::class.java),
) {

  fun map(from: DiscoverTabConfigResponse): DiscoverTabConfig {
    return DiscoverTabConfig(
      blocks = from.blocks.mapNotNull { discoverBlockMapper.map(it) }
    )
  }
}

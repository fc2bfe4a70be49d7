/*
 * Declares the conversion of one genre response into a domain rank genre; DiscoverRepositoryImpl
 * holds an instance.
 */
package io.book.marketplace.data.feature.discover.mapper

import io.book.marketplace.data.feature.discover.model.DiscoverGenreResponse
import io.book.marketplace.domain.feature.discover.model.RankGenre

interface DiscoverGenreMapper {
    fun map(from: DiscoverGenreResponse): RankGenre
}

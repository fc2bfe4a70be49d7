/*
 * Converts one movie promo item to its domain form; DiscoverBlockMapper applies it to each movie.
 */
package io.book.marketplace.data.feature.discover.mapper

import io.book.marketplace.data.feature.discover.model.MoviePromoData
import io.book.marketplace.domain.feature.discover.model.MoviePromo

interface MoviePromoMapper {
    fun map(from: MoviePromoData): MoviePromo
}

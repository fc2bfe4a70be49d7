/*
 * Loads the ranked genres from a remote function that takes no input. It maps each reply item to a
 * RankGenre with the repository's mapper and keeps the reply's order.
 */
package io.book.marketplace.data.feature.discover

import com.google.gson.reflect.TypeToken
import io.book.marketplace.data.feature.discover.model.DiscoverGenreResponse
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.domain.feature.discover.model.RankGenre

class RankGenresLambda(
    private val repository: DiscoverRepositoryImpl
) {
    suspend operator fun invoke(): List<RankGenre> {
        return repository.functions.callForType<List<DiscoverGenreResponse>>(
            name = Functions.Discover.GET_RANK_GENRES,
            type = object : TypeToken<List<DiscoverGenreResponse>>() {}.type,
            data = null
        ).map { repository.discoverGenreMapper.map(it) }
    }
}

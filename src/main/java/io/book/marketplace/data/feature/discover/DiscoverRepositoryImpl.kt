/*
 * Supplies discover-screen data. Tab layouts come from the callable function
 * discover-getTabConfigV2, are rebuilt into a typed response by a Gson round trip and are mapped
 * into domain blocks. Tab books, rank genres and genre search are handed to lambda classes that
 * receive this repository itself and run through runCatching on the IO dispatcher. One rank
 * filter, shared by every caller, is written by applyRankFilter and read through filterFlow.
 * getTabConfig throws on failure, while the other suspend methods report failure in their Result.
 */
package io.book.marketplace.data.feature.discover

import com.google.gson.GsonBuilder
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.data.feature.book.mapper.BookExtendedMapper
import io.book.marketplace.data.feature.book.search.SearchBooksDataSource
import io.book.marketplace.data.feature.discover.mapper.DiscoverGenreMapper
import io.book.marketplace.data.feature.discover.mapper.DiscoverTabConfigMapper
import io.book.marketplace.data.feature.discover.model.BlockResponse
import io.book.marketplace.data.feature.discover.model.DiscoverTabConfigResponse
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.data.firestore.ResponseConverter
import io.book.marketplace.data.utils.runCatching
import io.book.marketplace.domain.common.model.LastIdPagination
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.discover.DiscoverRepository
import io.book.marketplace.domain.feature.discover.model.DiscoverTab
import io.book.marketplace.domain.feature.discover.model.DiscoverTabConfig
import io.book.marketplace.domain.feature.discover.model.RankFilter
import io.book.marketplace.domain.feature.discover.model.RankGenre
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DiscoverRepositoryImpl(
  private val dispatchers: CoroutineDispatchers,
  internal val functions: Functions,
  internal val searchBooksDataSource: SearchBooksDataSource,
  private val discoverTabConfigMapper: DiscoverTabConfigMapper,
  internal val bookMapper: BookExtendedMapper,
  internal val discoverGenreMapper: DiscoverGenreMapper,
) : DiscoverRepository {

  /**
   * Null until applyRankFilter is called; searchGenreBooks fails until then. The value persists
   * for the life of this repository.
   */
  private val rankFilterState = MutableStateFlow<RankFilter?>(null)
  /**
   * Read-only view, so outside code can observe the filter but only applyRankFilter can change it.
   */
  internal val rankFilterFlow: StateFlow<RankFilter?> = rankFilterState.asStateFlow()
  
  /**
   * Built once and reused by every getTabConfig call.
   */
  private val converter: ResponseConverter<DiscoverTabConfigResponse> = DiscoverTabConfigConverter()

  override val filterFlow: StateFlow<RankFilter?> get() = rankFilterFlow

  override suspend fun getTabConfig(
    tab: DiscoverTab,
    limit: Int,
  ): DiscoverTabConfig {
    // The tab's internalId and the limit are sent under the keys id and limit; getOrThrow rethrows
    // any call or conversion failure to the caller instead of wrapping it.
    return functions.callWithConverter(
      name = "discover-getTabConfigV2",
      data = mapOf(
        "id" to tab.internalId,
        "limit" to limit,
      ),
      converter = converter,
    )
      .getOrThrow()
      .let(discoverTabConfigMapper::map)
  }

  override suspend fun fetchTabBooks(
    tabId: String,
    pagination: LastIdPagination,
  ): Result<List<BookExtended>> = runCatching(dispatchers.io) {
    // A new lambda object is built for each call with this repository, the tab id and the
    // pagination, then invoked at once.
    DiscoverSectionBooksLambda(this, tabId, pagination)()
  }

  override fun applyRankFilter(filter: RankFilter) {
    // Replaces any earlier filter. StateFlow conflates equal values, so applying an equal filter
    // again does not re-emit to collectors.
    rankFilterState.value = filter
  }

  override suspend fun getRankGenres(): Result<List<RankGenre>> = runCatching(dispatchers.io) {
    // An empty genre list is a success with no genres, not a failure.
    RankGenresLambda(this)()
  }

  override suspend fun searchGenreBooks(
    page: Int,
  ): Result<List<BookExtended>> = runCatching(dispatchers.io) {
    SearchGenreBooksLambda(this, page)()
  }

  // Round-trips the raw callable response through JSON so blocks are parsed by DiscoverTabBlockDeserializer.
  private class DiscoverTabConfigConverter : ResponseConverter<DiscoverTabConfigResponse> {
    override fun convert(response: Any?): DiscoverTabConfigResponse {
      // The deserializer and the Gson instance are rebuilt on every convert call, so no parsing
      // state is shared between responses.
      val blockAdapter = DiscoverTabBlockDeserializer()
      val gson = GsonBuilder()
        .registerTypeAdapter(
          BlockResponse::class.java,
          blockAdapter
        )
        .create()

      val json = gson.toJson(response)
      return gson.fromJson(json, DiscoverTabConfigResponse::class.java)
    }
  }
}

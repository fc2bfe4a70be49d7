package io.book.marketplace.data.feature.discover

import com.google.gson.GsonBuilder
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.data.feature.book.mapper.BookExtendedMapper
import io.book.marketplace.data.feature.book.search.SearchBooksDataSource
import io.book.marketplace.data.feature.discover.mapper.DiscoverGenreMapper
import io.book.marketplace.data.feature.discover.mapper.DiscoverTabConfigMapper
import io.book.marketplace.data.feature.discover.model.BlockResponse
import io.book.marketplace.data.feature.discover.model.DiscoverGenreResponse
import io.book.marketplace.data.feature.discover.model.DiscoverSectionBooksResponse
import io.book.marketplace.data.feature.discover.model.DiscoverTabConfigResponse
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.data.firestore.ResponseConverter
import io.book.marketplace.data.utils.runCatching
import io.book.marketplace.domain.common.model.LastIdPagination
import io.book.marketplace.domain.common.model.Page
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.discover.DiscoverRepository
import io.book.marketplace.domain.feature.discover.model.DiscoverTab
import io.book.marketplace.domain.feature.discover.model.DiscoverTabConfig
import io.book.marketplace.domain.feature.discover.model.RankFilter
import io.book.marketplace.domain.feature.discover.model.RankFilters
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DiscoverRepositoryImpl(
  private val dispatchers: CoroutineDispatchers,
  private val functions: Functions,
  private val searchBooksDataSource: SearchBooksDataSource,
  private val discoverTabConfigMapper: DiscoverTabConfigMapper,
  private val bookMapper: BookExtendedMapper,
  private val discoverGenreMapper: DiscoverGenreMapper,
) : DiscoverRepository {

  /**
   * Null until applyRankFilter is called, and searchGenreBooks then searches with a null filter.
   * The value persists for the life of this repository.
   */
  private val rankFilterState = MutableStateFlow<RankFilter?>(null)
  private val rankFilterFlow: StateFlow<RankFilter?> = rankFilterState.asStateFlow()
  
  /**
   * Created once and reused for every getTabConfig call.
   */
  private val converter: ResponseConverter = DiscoverTabConfigConverter()

  override val rankFilter: StateFlow<RankFilter?> get() = rankFilterFlow

  override suspend fun getTabConfig(
    tab: DiscoverTab,
    limit: Int,
  ): DiscoverTabConfig {
    // Unlike the other calls, a failure here is thrown through getOrThrow rather than returned as
    // a Result, and the call is not moved onto dispatchers.io.
    return functions.callWithConverter<DiscoverTabConfigResponse>(
      functionName = "discover-getTabConfigV2",
      data = mapOf(
        "id" to tab.internalId,
        "limit" to limit,
      ),
      responseConverter = converter,
    )
      .getOrThrow()
      .let(discoverTabConfigMapper::map)
  }

  override suspend fun fetchTabBooks(
    tabId: String,
    pagination: LastIdPagination,
  ): Result<DiscoverSectionBooksResponse> = runCatching(dispatchers.io) {
    functions.call(
      functionName = Functions.Discover.GET_SECTION_BOOKS,
      data = buildMap<String, Any> {
        put("tabId", tabId)
        // A null limit or startAfter leaves its key out of the map instead of sending null. The
        // limit is narrowed to Int before sending.
        pagination.limit?.let { put("limit", it.toInt()) }
        pagination.startAfter?.let { put("startAfter", it) }
      },
    )
  }

  override fun applyRankFilter(filter: RankFilter) {
    // Replaces any earlier filter. StateFlow does not emit again when the new filter equals the
    // current one.
    rankFilterState.value = filter
  }

  override suspend fun refreshRankFilters(): Result<RankFilters> = runCatching(dispatchers.io) {
    val genresResponse = functions.call<List<DiscoverGenreResponse>>(
      functionName = Functions.Discover.GET_RANK_GENRES,
      data = emptyMap(),
    )
    // An empty genre list yields RankFilters with no genres, not a failure.
    RankFilters(
      genres = genresResponse.map(discoverGenreMapper::map),
    )
  }

  override suspend fun searchGenreBooks(
    page: Int,
  ): Result<Page<BookExtended>> = runCatching(dispatchers.io) {
    // The filter is read once per call, so a later applyRankFilter does not change a search
    // already in progress.
    val hits = searchBooksDataSource.search(
      filter = rankFilterState.value,
      page = page,
    )
    Page(
      data = hits.results.map(bookMapper::map),
      isEndReached = hits.isEndReached,
    )
  }

  // Round-trips the raw callable response through JSON so blocks are parsed by DiscoverTabBlockDeserializer.
  private class DiscoverTabConfigConverter : ResponseConverter {
    override fun convert(response: Any?): DiscoverTabConfigResponse {
      // A new adapter and Gson instance are built on every conversion.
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

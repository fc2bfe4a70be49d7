/*
 * Turns one block response into a domain discover block. The block's type is compared with each
 * response class's id, the untyped data is cast to that class, and nested books, authors, tags and
 * movies go through the matching injected mapper. A type with no branch yields null, and
 * DiscoverTabConfigMapper then drops that block from the tab.
 */
package io.book.marketplace.data.feature.discover.mapper

import org.mapstruct.factory.Mappers
import io.book.marketplace.data.feature.book.mapper.AuthorDetailsMapper
import io.book.marketplace.data.feature.book.mapper.AuthorMapper
import io.book.marketplace.data.feature.book.mapper.BookExtendedMapper
import io.book.marketplace.data.feature.book.mapper.TagMapper
import io.book.marketplace.data.feature.discover.model.BlockResponse
import io.book.marketplace.domain.feature.discover.model.DiscoverBlock

/**
 * Any dependency not passed in is taken from Mappers when the mapper is constructed.
 */
open class DiscoverBlockMapper(
    private val layoutMapper: BooksLayoutMapper = Mappers.getMapper(BooksLayoutMapper::class.java),
    private val bookExtendedMapper: BookExtendedMapper = Mappers.getMapper(BookExtendedMapper::class.java),
    private val authorMapper: AuthorMapper = Mappers.getMapper(AuthorMapper::class.java),
    private val authorDetailsMapper: AuthorDetailsMapper = Mappers.getMapper(AuthorDetailsMapper::class.java),
    private val tagMapper: TagMapper = Mappers.getMapper(TagMapper::class.java),
    private val moviePromoMapper: MoviePromoMapper = Mappers.getMapper(MoviePromoMapper::class.java),
) {

  fun map(from: BlockResponse): DiscoverBlock? {
    // Branches are tried in order and the first id equal to type wins. Each cast assumes data was
    // parsed as the class its type names; otherwise a ClassCastException escapes to the caller.
    return when (from.type) {
      BlockResponse.BooksResponse.getId() -> {
        val data = from.data as BlockResponse.BooksResponse
        // Layout matching ignores case, but a name that matches no Layout value throws from
        // requireNotNull rather than yielding null, so the whole mapping fails instead of this
        // block being skipped.
        DiscoverBlock.Books(
          blockId = from.id,
          title = data.title,
          layout = layoutMapper.map(data.layout),
          books = data.books.map(bookExtendedMapper::map),
        )
      }

      BlockResponse.WeeklyAuthorResponse.getId() -> {
        val data = from.data as BlockResponse.WeeklyAuthorResponse
        // Combines a single book with author details and a free-text description.
        DiscoverBlock.WeeklyAuthor(
          blockId = from.id,
          book = bookExtendedMapper.map(data.book),
          authorDetails = authorDetailsMapper.map(data.authorDetails),
          description = data.description,
        )
      }

      BlockResponse.BestMatchResponse.getId() -> {
        val data = from.data as BlockResponse.BestMatchResponse
        DiscoverBlock.BestMatch(
          blockId = from.id,
          books = data.books.map(bookExtendedMapper::map),
        )
      }

      BlockResponse.AuthorsResponse.getId() -> {
        val data = from.data as BlockResponse.AuthorsResponse
        // Each author entry keeps its mapped data and details paired in one AuthorData.
        DiscoverBlock.Authors(
          blockId = from.id,
          title = data.title,
          authors = data.authors.map { authorData ->
            DiscoverBlock.Authors.AuthorData(
              data = authorMapper.map(authorData.data),
              details = authorDetailsMapper.map(authorData.details)
            )
          },
        )
      }

      BlockResponse.TagsResponse.getId() -> {
        val data = from.data as BlockResponse.TagsResponse
        DiscoverBlock.Tags(
          blockId = from.id,
          title = data.title,
          tags = data.tags.map(tagMapper::map),
        )
      }

      BlockResponse.MoviesPromoResponse.getId() -> {
        val data = from.data as BlockResponse.MoviesPromoResponse
        DiscoverBlock.MoviesPromo(
          blockId = from.id,
          title = data.title,
          movies = data.movies.map(moviePromoMapper::map),
        )
      }

      else -> null
    }
  }
}

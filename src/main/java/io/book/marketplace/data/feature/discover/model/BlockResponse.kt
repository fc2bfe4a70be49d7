/*
 * Models one block of the discover response as an id, a type string and an untyped data payload,
 * with a nested class for each payload shape. Because data is declared Any?, Gson fills it with
 * generic maps and lists rather than with any nested class. Each nested class has a companion
 * object implementing BlockTypeId whose getId returns a fixed string. The class name itself can
 * therefore be passed where a BlockTypeId is expected, and its string compared with a block's
 * type.
 */
package io.book.marketplace.data.feature.discover.model

import com.google.gson.annotations.SerializedName
import io.book.marketplace.data.feature.book.model.AuthorData
import io.book.marketplace.data.feature.book.model.AuthorDetailsResponse
import io.book.marketplace.data.feature.book.model.BookData

class BlockResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("data")
    val data: Any?
) {

    interface BlockTypeId {
        fun getId(): String
    }

    class BestMatchResponse(
        @SerializedName("books")
        val books: List<BookData>
    ) {

        companion object : BlockTypeId {
            override fun getId(): String = "best_match"
        }
    }

    class AuthorsResponse(
        @SerializedName("title")
        val title: String,
        @SerializedName("authors")
        val authors: List<Author>
    ) {

        /**
         * Pairs the author_data and author_details objects of one entry; the JSON keys differ from
         * the property names data and details.
         */
        class Author(
            @SerializedName("author_data")
            val data: AuthorData,
            @SerializedName("author_details")
            val details: AuthorDetailsResponse
        )

        companion object : BlockTypeId {
            override fun getId(): String = "authors"
        }
    }

    class WeeklyAuthorResponse(
        @SerializedName("book")
        val book: BookData,
        @SerializedName("author_details")
        val authorDetails: AuthorDetailsResponse,
        @SerializedName("description")
        val description: String
    ) {

        companion object : BlockTypeId {
            override fun getId(): String = "author_of_the_week"
        }
    }

    class TagsResponse(
        @SerializedName("title")
        val title: String,
        @SerializedName("tags")
        val tags: List<BookData.Tag>,
    ) {

        companion object : BlockTypeId {
            override fun getId(): String = "tags"
        }
    }

    class MoviesPromoResponse(
        @SerializedName("title")
        val title: String,
        @SerializedName("movies")
        val movies: List<MoviePromoData>
    ) {

        companion object : BlockTypeId {
            override fun getId(): String = "movies"
        }
    }

    /**
     * layout stays a raw string, and no set of allowed values is checked here.
     */
    class BooksResponse(
        @SerializedName("title")
        val title: String,
        @SerializedName("layout")
        val layout: String,
        @SerializedName("books")
        val books: List<BookData>,
    ) {

        companion object : BlockTypeId {
            override fun getId(): String = "books"
        }
    }
}

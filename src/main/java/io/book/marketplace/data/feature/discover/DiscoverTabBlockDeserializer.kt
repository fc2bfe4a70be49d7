/*
 * Builds a BlockResponse from a discover block JSON object. It reads the type string and parses
 * the data payload into the response class whose id matches. The id and type are copied as they
 * are, and only data depends on the match.
 */
package io.book.marketplace.data.feature.discover

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import io.book.marketplace.data.feature.discover.model.BlockResponse
import java.lang.reflect.Type

class DiscoverTabBlockDeserializer : JsonDeserializer<BlockResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ) = with(json.asJsonObject) {
        // A missing type field makes this throw, so every block must carry one.
        val type = get("type").asString
        val data = get("data")

        // Unknown block types give a null data instead of failing, so the block is still kept
        // with its id and type.
        val discoverBlockType: Any? = when (type) {
            // Each branch compares the type with that response class's id. For example, a block
            // whose type equals BooksResponse.getId() has its data parsed as BooksResponse,
            // through the same context, so adapters registered for that class still apply.
            BlockResponse.BooksResponse.getId() -> context.deserialize(data, BlockResponse.BooksResponse::class.java)
            BlockResponse.WeeklyAuthorResponse.getId() -> context.deserialize(data, BlockResponse.WeeklyAuthorResponse::class.java)
            BlockResponse.BestMatchResponse.getId() -> context.deserialize(data, BlockResponse.BestMatchResponse::class.java)
            BlockResponse.AuthorsResponse.getId() -> context.deserialize(data, BlockResponse.AuthorsResponse::class.java)
            BlockResponse.TagsResponse.getId() -> context.deserialize(data, BlockResponse.TagsResponse::class.java)
            BlockResponse.MoviesPromoResponse.getId() -> context.deserialize(data, BlockResponse.MoviesPromoResponse::class.java)
            else -> null
        }

        BlockResponse(
            id = get("id").asString,
            type = type!!,
            data = discoverBlockType
        )
    }
}

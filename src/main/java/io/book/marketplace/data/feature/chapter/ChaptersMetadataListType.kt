/*
 * Captures the generic list type so Gson can deserialize lists of chapter metadata.
 */
package io.book.marketplace.data.feature.chapter

import com.google.gson.reflect.TypeToken
import io.book.marketplace.data.feature.chapter.model.ChapterMetadataResponse

class ChaptersMetadataListType : TypeToken<List<ChapterMetadataResponse>>()

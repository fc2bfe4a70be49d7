package io.book.marketplace.data.feature.chapter

import M6.a_2
import io.book.marketplace.data.feature.chapter.model.ChapterMetadataResponse

/**
 * Elements are non-null here, unlike the unlock option list.
 */
class ChaptersMetadataListType : a_2<List<ChapterMetadataResponse>>()

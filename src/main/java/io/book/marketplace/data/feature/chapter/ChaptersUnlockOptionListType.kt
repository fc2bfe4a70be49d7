package io.book.marketplace.data.feature.chapter

import M6.a_2
import io.book.marketplace.data.feature.chapter.model.ChaptersUnlockOptionResponse

/**
 * Elements are nullable, so consumers must handle null entries.
 */
class ChaptersUnlockOptionListType : a_2<List<ChaptersUnlockOptionResponse?>>()

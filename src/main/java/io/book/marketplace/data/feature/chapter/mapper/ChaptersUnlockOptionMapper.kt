/*
 * Declares one map contract converting a ChaptersUnlockOptionResponse from the network into the
 * domain ChaptersUnlockOption.
 */
package io.book.marketplace.data.feature.chapter.mapper

import io.book.marketplace.data.feature.chapter.model.ChaptersUnlockOptionResponse
import io.book.marketplace.domain.feature.chapter.model.ChaptersUnlockOption

interface ChaptersUnlockOptionMapper {
    fun map(from: ChaptersUnlockOptionResponse): ChaptersUnlockOption
}

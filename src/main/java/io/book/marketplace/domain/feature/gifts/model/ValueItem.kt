/*
 * One entry of a Values gift; entries with isDone set count toward that gift's progress.
 */
package io.book.marketplace.domain.feature.gifts.model

import io.book.marketplace.base.model.IdTitlePair

data class ValueItem(
    val idTitlePair: IdTitlePair,
    val isDone: Boolean,
)

/*
 * Turns each AgeRange into its data-side string code, joining the bounds with an underscore; the
 * open top range ends at the underscore.
 */
package io.book.marketplace.data.feature.onboarding.mapper

import io.book.marketplace.domain.feature.onboarding.model.AgeRange

open class AgeRangeMapper {
    fun map(from: AgeRange): String = when (from) {
        AgeRange.RANGE_18_24 -> "18_24"
        AgeRange.RANGE_25_34 -> "25_34"
        AgeRange.RANGE_35_44 -> "35_44"
        AgeRange.RANGE_45_54 -> "45_54"
        AgeRange.RANGE_55 -> "55_"
    }
}

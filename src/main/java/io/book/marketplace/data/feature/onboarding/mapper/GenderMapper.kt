package io.book.marketplace.data.feature.onboarding.mapper

import io.book.marketplace.domain.feature.onboarding.model.Gender

/**
 * Exhaustive when with no else, so a new Gender value stops compilation until it is mapped here.
 */
open class GenderMapper {
    open fun map(from: Gender): String = when (from) {
        Gender.MALE -> "male"
        Gender.FEMALE -> "female"
        Gender.OTHER -> "other"
    }
}

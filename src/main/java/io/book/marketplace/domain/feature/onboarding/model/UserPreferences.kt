/*
 * Groups onboarding answers: each single choice is nullable, while tags are a non-null, possibly
 * empty list.
 */
package io.book.marketplace.domain.feature.onboarding.model

import io.book.marketplace.domain.feature.localization.model.Language

data class UserPreferences(
    val language: Language?,
    val gender: Gender?,
    val ageRange: AgeRange?,
    val mediaSource: MediaSource?,
    val tagIds: List<String>
)

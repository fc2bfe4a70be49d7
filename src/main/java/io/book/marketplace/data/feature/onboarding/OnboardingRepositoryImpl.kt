/*
 * Fetches the selectable book tags from a remote callable function and maps them to domain tags,
 * and sends a user's onboarding preferences as one flat payload. Both run on the io dispatcher
 * through the project's runCatching helper and return a Result, so callers handle failure without
 * try/catch.
 */
package io.book.marketplace.data.feature.onboarding

import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.data.feature.book.mapper.TagMapper
import io.book.marketplace.data.feature.book.model.BookData
import io.book.marketplace.data.feature.localization.mapper.LanguageMapper
import io.book.marketplace.data.feature.onboarding.mapper.AgeRangeMapper
import io.book.marketplace.data.feature.onboarding.mapper.GenderMapper
import io.book.marketplace.data.feature.onboarding.mapper.MediaSourceMapper
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.data.utils.runCatching
import io.book.marketplace.domain.feature.booktag.model.BookTag
import io.book.marketplace.domain.feature.onboarding.model.UserPreferences
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class OnboardingRepositoryImpl(
    private val functions: Functions,
    private val tagMapper: TagMapper,
    private val genderMapper: GenderMapper,
    private val ageRangeMapper: AgeRangeMapper,
    private val mediaSourceMapper: MediaSourceMapper,
    private val languageMapper: LanguageMapper,
    private val dispatchers: CoroutineDispatchers,
) {

    suspend fun getTags(): Result<List<BookTag>> = dispatchers.io.runCatching {
        functions.callForType<List<BookData.Tag>>(
            "user-onboarding-getTags",
            object : TypeToken<List<BookData.Tag>>() {}.type,
            null,
        ).map {
            tagMapper.map(it)
        }
    }

    suspend fun sendUserPreferences(preferences: UserPreferences): Result<Unit> = dispatchers.io.runCatching {
        with(preferences) {
            // Optional fields are mapped only when set; an unset field stays null in the payload
            // map.
            val gender = gender?.let(genderMapper::map)
            val ageRange = ageRange?.let(ageRangeMapper::map)
            // Each tag id becomes its own object, so ids [3, 7] turn into [{id: 3}, {id: 7}], and
            // an empty list stays empty.
            val tags = tagIds.map {
                JSONObject(mapOf("id" to it))
            }
            val mediaSource = mediaSource?.let(mediaSourceMapper::map)
            val language = language?.let(languageMapper::map)

            functions.callUnit("user-onboarding-set", mapOf(
                "language" to language,
                "gender" to gender,
                "age_range" to ageRange,
                "media_source" to mediaSource,
                "tags" to tags,
            ))
        }
    }
}

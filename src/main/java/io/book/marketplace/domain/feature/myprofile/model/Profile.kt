/*
 * Pairs the profile data with a flag for anonymous users.
 */
package io.book.marketplace.domain.feature.myprofile.model

data class Profile(
    val info: ProfileInfo,
    val isAnonymous: Boolean,
)

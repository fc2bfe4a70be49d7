/*
 * Summarises recent donations as a separate count and a list of profiles, so the count need not
 * equal the list size.
 */
package io.book.marketplace.domain.feature.donation.model

import io.book.marketplace.domain.feature.profile.model.ProfileInfoSimple

data class LastDonations(
    val count: Int,
    val last: List<ProfileInfoSimple>,
)

/*
 * Collector that forwards each profile downstream as its blocked flag; a null profile, info or
 * status yields null rather than false.
 */
package io.book.marketplace.domain.feature.myprofile

import io.book.marketplace.domain.feature.myprofile.model.Profile
import io.book.marketplace.domain.feature.myprofile.model.ProfileInfo
import kotlinx.coroutines.flow.FlowCollector

class ProfileBlockedMapper(
    private val downstream: FlowCollector<Boolean?>
) : FlowCollector<Profile?> {
    override suspend fun emit(value: Profile?) = downstream.emit(
        value?.info?.accountStatus?.equals(ProfileInfo.AccountStatus.BLOCKED)
    )
}

/*
 * Cold flow that turns each upstream profile into its blocked flag, collecting upstream anew for
 * every collector through ProfileBlockedMapper.
 */
package io.book.marketplace.domain.feature.myprofile

import io.book.marketplace.domain.feature.myprofile.model.Profile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockedStatusFlow(
    private val upstream: Flow<Profile?>
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect(ProfileBlockedMapper(collector))
    }

}

/*
 * Picks, by variant, how source is collected into the caller's collector: 0 maps each MainRoute to
 * Unit through MapUnitFlow, 1 collects source.a through AdFullUnlockMapper, and any other number
 * wraps the collector in LastVisibleItemFlowCollector.
 */
package io.book.marketplace.ui.feature.main

import io.book.marketplace.ui.feature.reader.paywall.AdFullUnlockMapper
import io.book.marketplace.utils.ui.LastVisibleItemFlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Y_2
import kotlinx.coroutines.flow.Z_2

public class SwitchableFlow(
    private val source: Flow<*>,
    private val variant: Int,
) : Flow<Any?> {
    public override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each branch casts source, so variant must match source's real type.
        when (variant) {
            0 -> (source as Flow<MainRoute>).collect(MapUnitFlow<MainRoute>(collector))
            1 -> (source as Y_2).a.collect(AdFullUnlockMapper(collector))
            else -> (source as Z_2).collect(LastVisibleItemFlowCollector(collector))
        }
    }
}

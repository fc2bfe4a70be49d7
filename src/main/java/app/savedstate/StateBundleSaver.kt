/*
 * Rebuilds a Bundle from the wrapped SavedStateHolder on every a() call, writing through putValue
 * so that flows and the map agree afterwards.
 */
package app.savedstate

import android.os.Bundle
import k2.d_2

// Copies the current flow and provider values into the saved map, then bundles that map.
class StateBundleSaver(private val state: SavedStateHolder) : d_2.b_2 {
    override fun a(): Bundle {
        // It iterates a toMap() copy, so changes to the map during the loop do not affect this
        // pass.
        state.restoredFlows.toMap().forEach { (key, flow) -> state.putValue(flow.value, key) }
        // Providers run after the flows, so when a key appears in both, the provider's value wins.
        state.providers.toMap().forEach { (key, savedStateProvider) ->
            val savedState = savedStateProvider.a()
            state.putValue(savedState, key)
        }
        // An empty map gives an empty vararg.
        val pairs = if (state.savedValues.isEmpty()) {
            emptyArray<Pair<String, Any?>>()
        } else {
            val list = ArrayList<Pair<String, Any?>>(state.savedValues.size)
            for ((key, value) in state.savedValues) list.add(key to value)
            list.toTypedArray()
        }
        return u0.d_2.a(*pairs)
    }

}

/*
 * Keeps saved-state values by key, seeded from initialState, together with per-key providers and
 * state flows. putValue is the single write path that keeps the map and both flow maps in step,
 * and the saver reads all three.
 */
package app.savedstate

import k2.d_2
import kotlinx.coroutines.flow.MutableStateFlow

public class SavedStateHolder(initialState: Map<String, Any?>) {
    /**
     * The copy keeps insertion order, which later sets the key order of the bundle.
     */
    public val savedValues: LinkedHashMap<String, Any?> = LinkedHashMap(initialState)
    public val providers: LinkedHashMap<String, d_2.b_2> = LinkedHashMap()
    public val valueFlows: LinkedHashMap<String, MutableStateFlow<Any?>> = LinkedHashMap()
    public val restoredFlows: LinkedHashMap<String, MutableStateFlow<Any?>> = LinkedHashMap()
    public val saver: StateBundleSaver = StateBundleSaver(this)
    /**
     * A key with no flow is only stored in the map, and a null value is stored as-is.
     */
    public fun putValue(value: Any?, key: String) {
        savedValues[key] = value
        valueFlows[key]?.value = value
        restoredFlows[key]?.value = value
    }
}

/*
 * Reads the state holder b on each call: with a of 0 it returns a new list of the back stack
 * entries whose b.a equals composable, and otherwise b's value as a nullable String.
 */
package androidx.navigation.compose

import androidx.compose.runtime.n0_2

class K_2(
    @JvmField val b: n0_2<*>,
    @JvmField val a: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (a) {
            0 -> {
                val backStack = b.value as List<*>
                val result = ArrayList<Any?>()
                for (entry in backStack) {
                    if ((entry as d2.t_2).b.a == "composable") {
                        result.add(entry)
                    }
                }
                result
            }
            else -> b.value as String?
        }
    }
}

/*
 * Implements one two-argument function whose behaviour is picked by the constant a, so a single
 * class serves several unrelated callbacks. Case 0 writes a navigation host's back stack,
 * back-stack id map, saved back-stack states and deep-link flag into a bundle, under fixed keys
 * that z_2 case 0 reads back. It creates that bundle lazily and returns null when there is nothing
 * to save. Cases 1 to 3 return copies of UI state objects built from the second argument. Every
 * other selector casts both arguments to ComparedItem and answers true.
 */
package androidx.navigation.compose

import android.os.Bundle
import androidx.compose.runtime.saveable.q_2
import bundles.BundleFactory
import compare.ComparedItem
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.feature.auth.model.AuthProvider
import io.book.marketplace.domain.feature.myprofile.model.Profile
import io.book.marketplace.ui.feature.authorization.AuthorizationState
import io.book.marketplace.ui.feature.comments.thread.ThreadState
import io.book.marketplace.ui.feature.search.SearchState
import app.callbacks2.AppNavigator
import app.callbacks2.NavBackStackEntry2
import savedstate.StateWriter
import util.PairLists

/**
 * a selects the branch of invoke: values 0 to 3 have their own branches, and every other value
 * falls to the ComparedItem comparison.
 */
class y_2(@JvmField val a: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (a) {
        0 -> {
            // Saves the controller's navigation state into a bundle.
            val saverScope = p1 as q_2
            val appNavigator = p2 as AppNavigator
            val navHost = appNavigator.state
            val om = ArrayList<String>()
            val initialState = emptyMap<String, Any?>()
            // With an empty map the pairs array is empty, so fromPairs receives no pairs.
            val pairs: Array<Pair<String, Any?>> = if (initialState.isEmpty()) {
                emptyArray()
            } else {
                val pairList = ArrayList<Pair<String, Any?>>(initialState.size)
                for ((key, value) in initialState) {
                    PairLists.addPair(key, value, pairList)
                }
                pairList.toTypedArray()
            }
            val bundle1: Bundle = BundleFactory.fromPairs(*pairs)
            for ((_, navigator) in navHost.registry.navigators.toMap()) {
                navigator!!
            }
            // inp stays null until some section has data, and each later section creates it only
            // if it is still null, so all sections write into one bundle and an empty host yields
            // null.
            var inp: Bundle? = null
            if (om.isNotEmpty()) {
                val emptyState = emptyMap<String, Any?>()
                val statePairs: Array<Pair<String, Any?>> = if (emptyState.isEmpty()) {
                    emptyArray()
                } else {
                    val pairList = ArrayList<Pair<String, Any?>>(emptyState.size)
                    for ((key, value) in emptyState) {
                        PairLists.addPair(key, value, pairList)
                    }
                    pairList.toTypedArray()
                }
                val fresh: Bundle = BundleFactory.fromPairs(*statePairs)
                inp = fresh
                StateWriter.putStringList(
                    bundle1,
                    "android-support-nav:controller:navigatorState:names",
                    om
                )
                StateWriter.putBundle(inp, "android-support-nav:controller:navigatorState", bundle1)
            }
            val accounts = navHost.backStack
            if (accounts.isNotEmpty()) {
                if (inp == null) {
                    val emptyState = emptyMap<String, Any?>()
                    val statePairs: Array<Pair<String, Any?>> = if (emptyState.isEmpty()) {
                        emptyArray()
                    } else {
                        val pairList = ArrayList<Pair<String, Any?>>(emptyState.size)
                        for ((key, value) in emptyState) {
                            PairLists.addPair(key, value, pairList)
                        }
                        pairList.toTypedArray()
                    }
                    val fresh: Bundle = BundleFactory.fromPairs(*statePairs)
                    inp = fresh
                }
                // Each back-stack entry is turned into a bundle through NavBackStackEntry2,
                // keeping stack order in the list.
                val navIds = accounts.map { entry -> NavBackStackEntry2(entry).toBundle() }
                val navIdents =
                    StringBuilder().apply { append("android-support-nav:controller:backStack") }
                        .toString()
                // The list is copied into an ArrayList because putParcelableArrayList takes that
                // type.
                inp.putParcelableArrayList(navIdents, ArrayList(navIds))
            }
            val stackIds = navHost.backStackMap
            if (stackIds.isNotEmpty()) {
                if (inp == null) {
                    val emptyState = emptyMap<String, Any?>()
                    val statePairs: Array<Pair<String, Any?>> = if (emptyState.isEmpty()) {
                        emptyArray()
                    } else {
                        val pairList = ArrayList<Pair<String, Any?>>(emptyState.size)
                        for ((key, value) in emptyState) {
                            PairLists.addPair(key, value, pairList)
                        }
                        pairList.toTypedArray()
                    }
                    val fresh: Bundle = BundleFactory.fromPairs(*statePairs)
                    inp = fresh
                }
                // The id map is flattened into two parallel lists at matching positions, and a
                // null route becomes an empty string, which z_2 turns back into null. Example: {3
                // to "home", 7 to null} gives [3, 7] and ["home", ""].
                val ordIds = stackIds.entries
                val intArray = IntArray(stackIds.size)
                val entryStringList = ArrayList<String>()
                var index = 0
                for ((id, stackRoute) in ordIds) {
                    intArray[index] = id
                    entryStringList.add((stackRoute ?: ""))
                    index++
                }
                // The two lists go under separate keys, and z_2 restores them only when both keys
                // are present.
                inp.putIntArray("android-support-nav:controller:backStackDestIds", intArray)
                StateWriter.putStringList(
                    inp,
                    "android-support-nav:controller:backStackIds",
                    entryStringList
                )
            }
            val elements = navHost.backStackStates
            if (elements.isNotEmpty()) {
                if (inp == null) {
                    val emptyState = emptyMap<String, Any?>()
                    val statePairs: Array<Pair<String, Any?>> = if (emptyState.isEmpty()) {
                        emptyArray()
                    } else {
                        val pairList = ArrayList<Pair<String, Any?>>(emptyState.size)
                        for ((key, value) in emptyState) {
                            PairLists.addPair(key, value, pairList)
                        }
                        pairList.toTypedArray()
                    }
                    val fresh: Bundle = BundleFactory.fromPairs(*statePairs)
                    inp = fresh
                }
                // The names list lets the reader find each per-name entry list, which is stored
                // under the prefix plus the name; for example, name "tab" gives the key
                // android-support-nav:controller:backStackStates:tab.
                val stateIds = ArrayList<String>()
                for ((name, value) in elements) {
                    stateIds.add(name)
                    val navIds = ArrayList<Bundle>()
                    for (entry in value) {
                        navIds.add(entry.toBundle())
                    }
                    val inp2 =
                        StringBuilder("android-support-nav:controller:backStackStates:").append(name)
                            .toString()
                    inp.putParcelableArrayList(inp2, navIds)
                }
                StateWriter.putStringList(
                    inp,
                    "android-support-nav:controller:backStackStates",
                    stateIds
                )
            }
            // The flag is written only when true, and the reader treats a missing key as false, so
            // both values survive the round trip.
            if (appNavigator.deepLinkHandled) {
                if (inp == null) {
                    val emptyState = emptyMap<String, Any?>()
                    val statePairs: Array<Pair<String, Any?>> = if (emptyState.isEmpty()) {
                        emptyArray()
                    } else {
                        val pairList = ArrayList<Pair<String, Any?>>(emptyState.size)
                        for ((key, value) in emptyState) {
                            PairLists.addPair(key, value, pairList)
                        }
                        pairList.toTypedArray()
                    }
                    val fresh: Bundle = BundleFactory.fromPairs(*statePairs)
                    inp = fresh
                }
                val iv = appNavigator.deepLinkHandled
                inp.putBoolean("android-support-nav:controller:deepLinkHandled", iv)
            }
            // Null when the back stack, id map and saved states are all empty and no deep link was
            // handled.
            inp
        }

        1 -> {
            val f = p1 as AuthorizationState
            val n = p2 as AuthProvider
            // Copies the authorization state with the chosen provider and both boolean arguments
            // false.
            AuthorizationState.copyOf(f, false, false, n, 23)
        }

        2 -> {
            val state = p1 as ThreadState
            val days = p2 as Profile
            // The first copied value is true only for a non-anonymous profile, so an anonymous
            // profile yields false.
            ThreadState.copyOf(
                state,
                !days.isAnonymous,
                null,
                false,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                8190
            )
        }

        3 -> {
            val date = p1 as SearchState
            val ia = p2 as Loadable
            // The Loadable from the second argument is placed into the copy alongside false flags
            // and null values.
            SearchState.copyOf(
                date,
                null,
                false,
                null,
                ia,
                null,
                false,
                null,
                null,
                247
            )
        }

        else -> {
            // Both casts throw ClassCastException for anything that is not a ComparedItem. For two
            // ComparedItems the answer is true whatever their contents.
            p1 as ComparedItem
            p2 as ComparedItem
            true
        }
    }
}

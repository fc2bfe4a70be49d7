/*
 * Implements a one-argument function whose behaviour is picked by a_6, with b as the value
 * captured for that case. Case 0 creates a controller from a Context. When a bundle is given, it
 * restores navigator state, back stack, back-stack id map, saved back-stack states and the
 * deep-link flag from the keys y_2 case 0 writes. The other cases test a bundle for a key, apply
 * reducers or copyOf to UI state, forward a selected value to a callback, or navigate to the
 * contact-support route with a book id.
 */
package androidx.navigation.compose

import android.content.Context
import android.os.Bundle
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.comments.model.Comment
import io.book.marketplace.domain.feature.gifts.model.GiftsLevelsConfig
import io.book.marketplace.domain.feature.myprofile.model.BlockInfo
import io.book.marketplace.ui.feature.accountblock.AccountBlockReducer
import io.book.marketplace.ui.feature.accountblock.AccountBlockState
import io.book.marketplace.ui.feature.bookreview.review.ReviewAction
import io.book.marketplace.ui.feature.comments.comments.CommentsState
import io.book.marketplace.ui.feature.comments.thread.ThreadState
import io.book.marketplace.ui.feature.giftslevels.GiftsLevelsState
import io.book.marketplace.ui.feature.giftslevels.GiftsLevelsStates
import io.book.marketplace.ui.feature.main.MainState
import io.book.marketplace.ui.feature.main.MainViewModel
import io.book.marketplace.ui.feature.onboarding.OnboardingState
import appinfo.AppInfo
import navigation.Data
import app.callbacks2.NavBackStackEntry2
import savedstate.StateErrors
import savedstate.StateReader
import util.Strings

/**
 * b is cast at the start of each case to the type that case expects, so a mismatched b throws
 * ClassCastException.
 */
class z_2(@JvmField val b: Any?, @JvmField val a_6: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (a_6) {
        0 -> {
            // Creates the controller and restores its navigation state from the bundle.
            val state = p1 as Bundle?
            val context = b as Context
            val controller = AppInfo.createController(context)
            if (state != null) {
                // The class loader is set before any read so that parcelable entries in the bundle
                // are created with the controller's class loader.
                state.classLoader = controller.context.classLoader
            }
            val navHost = controller.state
            if (state != null) {
                // Each restore field is null when its key is absent, leaving nothing to restore
                // for that part.
                navHost.navigatorStateToRestore =
                    if (state.containsKey("android-support-nav:controller:navigatorState"))
                        StateReader.getBundle(state, "android-support-nav:controller:navigatorState")
                    else null
                navHost.backStackToRestore =
                    if (state.containsKey("android-support-nav:controller:backStack"))
                        StateReader.getBundleList(state, "android-support-nav:controller:backStack")
                            .toTypedArray()
                    else null
                val tt = navHost.backStackStates
                // Clearing first makes the restored states replace, rather than merge with,
                // whatever the host already held.
                tt.clear()
                // Both parallel lists must be present. A null value despite the key calls
                // StateErrors.keyNotFound and then throws NullPointerException.
                if (state.containsKey("android-support-nav:controller:backStackDestIds") &&
                    state.containsKey("android-support-nav:controller:backStackIds")
                ) {
                    val array2 = state.getIntArray("android-support-nav:controller:backStackDestIds")
                        ?: run {
                            StateErrors.keyNotFound(
                                "android-support-nav:controller:backStackDestIds".toString()
                            )
                            throw NullPointerException()
                        }
                    val string7 = state.getStringArrayList("android-support-nav:controller:backStackIds")
                        ?: run {
                            StateErrors.keyNotFound(
                                "android-support-nav:controller:backStackIds".toString()
                            )
                            throw NullPointerException()
                        }
                    // Ids and routes are paired by position, so the route list must be at least as
                    // long as the id array or the lookup throws IndexOutOfBoundsException. An
                    // empty route restores as null; for example, [3, 7] with ["home", ""] gives 3
                    // to "home" and 7 to null.
                    var step = 0
                    for (v13 in array2) {
                        navHost.backStackMap[v13] = if (string7[step] != "") string7[step] else null
                        step++
                    }
                }
                if (state.containsKey("android-support-nav:controller:backStackStates")) {
                    val array3 = state.getStringArrayList("android-support-nav:controller:backStackStates")
                        ?: run {
                            StateErrors.keyNotFound(
                                "android-support-nav:controller:backStackStates".toString()
                            )
                            throw NullPointerException()
                        }
                    // Names listed without their own prefixed key are skipped, and each list that
                    // is found is rebuilt in order into an ArrayDeque of entries.
                    for (v14 in array3) {
                        if (StateReader.contains(
                                state,
                                "android-support-nav:controller:backStackStates:" + v14
                            )
                        ) {
                            val bundles = StateReader.getBundleList(
                                state,
                                "android-support-nav:controller:backStackStates:" + v14
                            )
                            val entries = ArrayDeque<NavBackStackEntry2>(bundles.size)
                            for (bundle in bundles) {
                                entries.addLast(NavBackStackEntry2(bundle))
                            }
                            tt[v14] = entries
                        }
                    }
                }
            }
            if (state != null) {
                val handled = state.getBoolean(
                    "android-support-nav:controller:deepLinkHandled",
                    false
                )
                // The second read, defaulting to true, separates a stored false from a missing
                // key. Null marks a missing key, and the fallback below turns it into false, so
                // the controller gets either the stored flag or false.
                val savedHandled: Boolean? =
                    if (!handled && state.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                        null
                    } else {
                        handled
                    }
                controller.deepLinkHandled = savedHandled ?: false
            }
            controller
        }

        1 -> {
            val string2 = p1 as String
            val bundle1 = b as Bundle
            // True when the captured bundle does not contain the given key.
            StateReader.contains(bundle1, string2).not()
        }

        2 -> {
            val blockInfo = b as BlockInfo
            val aa = p1 as AccountBlockState
            // The reducer applies the captured block info to the incoming state.
            AccountBlockReducer.applyBlockInfo(blockInfo, aa)
        }

        3 -> {
            val integer = p1 as Int
            // The selected integer is wrapped in an action and sent to the captured callback, and
            // the function itself returns Unit.
            val action = ReviewAction.ValueSelected(integer)
            @Suppress("UNCHECKED_CAST")
            val function1 = b as Function1<Any?, Any?>
            function1.invoke(action)
            Unit
        }

        4 -> {
            val commentsState = p1 as CommentsState
            // The copy takes the author's profile id from the captured comment.
            CommentsState.copyOf(
                commentsState,
                null,
                null,
                false,
                false,
                false,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                (b as Comment).profile.id,
                null,
                null,
                57343
            )
        }

        5 -> {
            val threadState = p1 as ThreadState
            val arrayList = b as ArrayList<*>
            // The captured list is placed into the copied thread state.
            ThreadState.copyOf(
                threadState,
                null,
                null,
                false,
                false,
                null,
                null,
                null,
                arrayList,
                null,
                null,
                null,
                null,
                null,
                8063
            )
        }

        6 -> {
            val giftsLevelsConfig = b as GiftsLevelsConfig
            val aa = p1 as GiftsLevelsState
            // The mapper applies the captured config to the incoming state.
            GiftsLevelsStates.Mapper.applyConfig(giftsLevelsConfig, aa)
        }

        7 -> {
            val mainState = p1 as MainState
            // The screen comes from the view model's current state, which must be a MainState or
            // the cast throws.
            MainState.copyOf(
                mainState,
                null,
                false,
                false,
                ((b as MainViewModel).currentState() as MainState).screen,
                7
            )
        }

        8 -> {
            val onboardingState = p1 as OnboardingState
            val aa = b as OnboardingState.Page
            // The captured page is placed into the copy.
            OnboardingState.copyOf(
                onboardingState,
                false,
                false,
                null,
                aa,
                null,
                false,
                false,
                119
            )
        }

        else -> {
            val bookId = p1 as BookId
            // Builds the route with an id query; for example, a book id value 42 gives
            // contact_support?id=42. If concat returns null, the plain contact_support route is
            // used.
            val query: String? = Strings.concat("?id=", bookId.value)
            Data.navigate(b as Data, "contact_support" + (query ?: ""))
            Unit
        }
    }
}

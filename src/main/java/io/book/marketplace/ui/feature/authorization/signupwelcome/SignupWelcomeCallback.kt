/*
 * Packs several unrelated one-argument callbacks into one class. The kind picks the branch, target
 * holds the captured object, and the argument is cast to whatever type that branch expects. Some
 * branches return a new state copy. Others change a builder or a state holder, navigate, or pass a
 * URI to the view model, and those return Unit. A kind that does not match its argument type fails
 * at the cast with ClassCastException.
 */
package io.book.marketplace.ui.feature.authorization.signupwelcome

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.PopUpToBuilder
import io.book.marketplace.domain.feature.ads.model.AdsConfig
import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.domain.feature.discover.model.DiscoverTab
import io.book.marketplace.ui.feature.bookreport.BookReportModel
import io.book.marketplace.ui.feature.discover.DiscoverState
import io.book.marketplace.ui.feature.gifts.GiftsState
import io.book.marketplace.ui.feature.gifts.GiftsViewModel
import io.book.marketplace.ui.feature.main.MainDestination
import io.book.marketplace.ui.feature.myprofile.MyProfileState
import io.book.marketplace.ui.feature.myprofile.MyProfileViewModel
import io.book.marketplace.ui.feature.reader.paywall.store.PaywallStoreState
import io.book.marketplace.ui.feature.reader.paywall.store.applyProducts
import routing.RouteArgEncoder
import usersettings.UserSettings

// The kind selects which of the callbacks this instance runs.
class SignupWelcomeCallback(
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? = when (kind) {
        0 -> {
            // Kind 0 wraps the picked URI in OpenUriAction, so the view model handles it like any
            // other screen action.
            val action = SignupWelcomeAction.OpenUriAction(argument as Uri)
            (target as SignUpWelcomeViewModel).onAction(action)
            Unit
        }
        1 -> {
            (argument as DiscoverState).copy(selectedTab = target as DiscoverTab)
        }
        2 -> GiftsViewModel.withAdsConfig(target as AdsConfig, argument as GiftsState)
        3 -> {
            // For Home, inclusive is left at its current value, so Home itself can stay on the
            // stack.
            val builder = argument as PopUpToBuilder
            // Every destination except home is popped as well.
            if ((target as MainDestination) != MainDestination.Home) {
                builder.inclusive = true
            }
            Unit
        }
        4 -> MyProfileViewModel.withUserSettings(target as UserSettings, argument as MyProfileState)
        5 -> {
            // Kind 5 builds a route such as book_report/42?title=…&author_name=…. Title and author
            // name go through RouteArgEncoder, while the book id value is inserted unencoded.
            val bookReport = argument as BookReportModel
            val bookId = bookReport.bookId.value
            val title = RouteArgEncoder.encode(bookReport.title)
            val authorName = RouteArgEncoder.encode(bookReport.authorName)
            (target as NavController).navigate("book_report/$bookId?title=$title&author_name=$authorName")
            Unit
        }
        6 -> {
            // toLong truncates toward zero, so 3.9f becomes 3 and -3.9f becomes -3.
            val value = (argument as Float).toLong()
            (target as MutableState<Long>).value = value
            Unit
        }
        // Kind 7 returns whatever applyProducts builds from the captured list and the paywall
        // state.
        7 -> applyProducts(target as List<*>, argument as PaywallStoreState)
        8 -> {
            val book = argument as Book
            // The title and cover URL are encoded here; the id is inserted as it is.
            val title = RouteArgEncoder.encode(book.title)
            val coverUrl = RouteArgEncoder.encode(book.coverUrl)
            (target as NavHostController).navigate(
                "book_details/${book.id.value}?title=$title&cover_url=$coverUrl"
            )
            Unit
        }
        else -> {
            // The entry is rendered as key=value. A key or value that is the map itself prints as
            // "(this Map)", so the map's own toString is never called from inside itself.
            val entry = argument as Map.Entry<*, *>
            val map = target as AbstractMap<*, *>
            val key = entry.key
            val value = entry.value
            (if (key === map) "(this Map)" else key.toString()) + "=" +
                (if (value !== map) value.toString() else "(this Map)")
        }
    }
}

/*
 * Sends analytics events without blocking the caller. Each helper builds an event name, page and
 * parameter map and hands them to a coroutine on the external scope, which runs the tracking use
 * case. There are two paths: logEvent takes typed parameters and wraps them in an EventSafe that
 * never requests a flush, while trackEvent takes untyped values and can request one. contextName
 * turns a UI destination into a page string.
 */
package io.book.marketplace.manager

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.analytics.TrackEventUseCase
import io.book.marketplace.domain.feature.analytics.model.Event
import io.book.marketplace.domain.feature.analytics.model.EventSafe
import io.book.marketplace.domain.feature.donation.model.DonationGift
import io.book.marketplace.domain.feature.localization.model.Language
import io.book.marketplace.ui.common.UiDestination
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AnalyticsManager(
    private val externalScope: CoroutineScope,
    private val trackEventUseCase: TrackEventUseCase
) {
    /**
     * Returns at once. The event is built and executed later inside the launched coroutine, so the
     * caller does not learn whether tracking succeeded.
     */
    fun logEvent(name: String, page: String? = null, params: Map<String, Event.Param> = emptyMap()) {
        externalScope.launch {
            trackEventUseCase.execute(EventSafe(name, page, params, false))
        }
    }

    /**
     * Untyped counterpart of logEvent: values go into Event as they are, and flush is passed
     * through, so only callers that set it request a flush.
     */
    fun trackEvent(
        name: String,
        page: String? = null,
        params: Map<String, Any> = emptyMap(),
        flush: Boolean = false
    ) {
        externalScope.launch {
            trackEventUseCase.execute(
                Event(name, page, params, flush)
            )
        }
    }

    // donations
    fun logDonateClick(bookId: BookId, chapterId: ChapterId?, gift: DonationGift, isReadyToSend: Boolean, isAutoSelected: Boolean) {
        val donationId = gift.id
        trackEvent(
            name = "click_donate",
            page = "donate",
            params = buildMap {
                put("donate_id", donationId)
                put("book_id", bookId.value)
                // chapter_id is left out of the map, rather than sent as null, when no chapter is
                // known.
                if (chapterId != null) put("chapter_id", chapterId.value)
                put("coins", gift.price)
                put("is_ready_to_send", isReadyToSend)
                put("is_auto", isAutoSelected)
            }
        )
    }

    // spent coins
    fun logSpentCoins(coinsAmount: Int, page: String) {
        // Approximate USD value of one coin
        val conversionRate = 0.006
        // Multiplies, then rounds half up to three decimals using the product's decimal string, so
        // 7 coins give 0.042 and 1234 coins give 7.404.
        val priceDollars = BigDecimal((coinsAmount * conversionRate).toString()).setScale(3, RoundingMode.HALF_UP).toDouble()
        logEvent(
            name = "spent_coins",
            page = page,
            params = mapOf(
                "currency" to Event.Param.IdParam("USD"),
                "value" to Event.Param.DoubleParam(priceDollars)
            )
        )
    }

    /**
     * A missing avatar id is sent as the string "0".
     */
    fun logAvatarChoice(page: String, avatarId: String?) {
        trackEvent(
            name = "choose_avatar",
            page = page,
            params = mapOf("avatar_id" to (avatarId ?: "0"))
        )
    }

    fun logGetBonus(coins: Int, id: String) {
        logEvent(
            name = "click_get_bonus",
            page = "gifts",
            params = mapOf(
                "id" to Event.Param.IdParam(id),
                "coins" to Event.Param.IntParam(coins)
            )
        )
    }

    fun logEntertainmentBookClick(bookId: BookId, clusterId: String) {
        logEvent(
            name = "click_entertainment_book",
            page = "entertainment_space",
            params = mapOf(
                "book_id" to Event.Param.IdParam(bookId.value),
                "entertainment_id" to Event.Param.IdParam(clusterId)
            )
        )
    }

    //books
    fun logBookClick(bookId: BookId, listId: String?, tagId: String?) {
        trackEvent(
            name = "click_book",
            page = "books_list",
            params = buildMap {
                put("book_id", bookId.value)
                // Section and tag ids are added only when present, so the map may hold just
                // book_id.
                if (listId != null) put("section_id", listId)
                if (tagId != null) put("tag_id", tagId)
            }
        )
    }
    //library
    fun logLibraryBookClick(bookId: BookId) {
        // Shares the click_book name with logBookClick but uses the library page, always marks the
        // book as not recommended and asks for a flush.
        trackEvent(
            name = "click_book",
            page = "library",
            params = mapOf(
                "book_id" to bookId.value,
                "is_recommended" to false
            ),
            flush = true
        )
    }

    fun logLanguageSelection(source: String?, language: Language) {
        // The event carries the language's analyticValue, not its enum name.
        val languageCode = language.analyticValue
        logEvent(
            name = "select_language",
            page = source,
            params = mapOf("language" to Event.Param.IdParam(languageCode))
        )
    }

    fun logPageOpen(bookId: BookId?, page: String) {
        trackEvent(
            name = "page_open",
            page = page,
            params = LinkedHashMap<String, Any>().apply {
                // With no book id the map stays empty, and the event carries only its name and
                // page.
                if (bookId != null) put("book_id", bookId.value)
            }
        )
    }

    companion object {
        /**
         * The when is exhaustive, so adding a UiDestination entry fails to compile until it gets a
         * page string here. Several destinations map to different names, such as COMMENT_REPLIES
         * to thread.
         */
        fun contextName(context: UiDestination): String = when (context) {
            UiDestination.LIBRARY -> "library"
            UiDestination.DISCOVER -> "discover"
            UiDestination.BOOK_DETAILS -> "book"
            UiDestination.READER -> "reader"
            UiDestination.LOCKED_CHAPTER -> "locked_chapter"
            UiDestination.UNLOCK_CHAPTERS -> "unlock_chapters"
            UiDestination.MY_PROFILE -> "profile"
            UiDestination.GIFTS -> "gifts"
            UiDestination.PUSH -> "push"
            UiDestination.COMMENTS -> "comments"
            UiDestination.COMMENT_REPLIES -> "thread"
            UiDestination.AUTHOR_DONATIONS -> "donate"
            UiDestination.UNKNOWN -> "unknown"
        }
    }
}

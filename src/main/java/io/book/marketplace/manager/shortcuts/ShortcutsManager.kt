/*
 * Publishes Android launcher shortcuts for gifts, search, contact support and continuing the last
 * read book. Construction removes published dynamic shortcuts with unknown ids. It then collects
 * the last-read-book flow in externalScope, so the continue-reading shortcut is added or removed
 * on each emission until that scope ends. setupShortcuts pushes the three fixed shortcuts and also
 * reads the flow's first value once. Every shortcut goes through addShortcut, with an intent from
 * createShortcutIntent that opens the app's launch activity carrying the shortcut type and extras
 * in a bundle.
 */
package io.book.marketplace.manager.shortcuts

import android.app.Application
import android.content.Intent
import android.os.PersistableBundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.os.persistableBundleOf
import io.book.marketplace.R.drawable
import io.book.marketplace.R.string
import io.book.marketplace.base.utils.ignoreExceptions
import io.book.marketplace.domain.common.model.BookId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import userbooks.UserBooksRepository

/**
 * shortcutsTracking is kept for callers; no method here uses it.
 */
class ShortcutsManager(
    private val externalScope: CoroutineScope,
    private val userBooksRepository: UserBooksRepository,
    private val application: Application,
    val shortcutsTracking: ShortcutsTracking,
) {

    /**
     * Called from both the init collector and setupShortcuts, so the shortcut follows the latest
     * book either path sees.
     */
    private fun updateContinueReadingShortcut(bookId: BookId?) {
        // With no recent book, the continue-reading id goes to removeDynamicShortcuts, the same call
        // init uses for stale ids.
        if (bookId == null) {
            ShortcutManagerCompat.removeDynamicShortcuts(
                application,
                listOf(ShortcutType.CONTINUE_READING.id),
            )
        } else {
            addShortcut(
                shortcutType = ShortcutType.CONTINUE_READING,
                shortLabel = string.shortcut_continue_reading,
                iconResId = drawable.il_reader,
                intent = createShortcutIntent(ShortcutType.CONTINUE_READING) {
                    // For CONTINUE_READING the bundle ends up holding shortcut_type
                    // "continue_reading" plus book_id with the book's value.
                    putString("book_id", bookId.value)
                },
            )
        }
    }

    init {
        // ShortcutManager exists from API 25. Below that the list is empty.
        val dynamicShortcuts: List<ShortcutInfoCompat> = ShortcutManagerCompat.getDynamicShortcuts(application)
        val shortcutIds: List<String> = dynamicShortcuts.map { it.id }

        // Drops published shortcuts whose ids match no ShortcutType
        val shortcutIdsToRemove: List<String> = shortcutIds
            .filter { shortcutId ->
                ShortcutType.values().none {
                    // Example: published ids ["search", "old_promo"] give ["old_promo"] to remove;
                    // an empty result is passed on as is.
                    it.id == shortcutId
                }
            }
        ShortcutManagerCompat.removeDynamicShortcuts(
            application,
            shortcutIdsToRemove,
        )

        // Collection keeps running in externalScope after init returns.
        userBooksRepository.getLastReadBook()
            .ignoreExceptions()
            .onEach {
                // A null emission or a null from getOrNull gives a null id, which removes the
                // shortcut.
                updateContinueReadingShortcut(it?.getOrNull()?.id)
            }
            .launchIn(externalScope)
    }

    enum class ShortcutType(
        val id: String,
    ) {
        CONTACT_SUPPORT("contact_support"),
        SEARCH("search"),
        GIFTS("gifts"),
        CONTINUE_READING("continue_reading");

        /**
         * Rank equals the entry's position: CONTACT_SUPPORT 0, SEARCH 1, GIFTS 2, CONTINUE_READING
         * 3, so reordering the entries changes every rank.
         */
        val rank: Int
            get() = values().indexOf(this)
    }

    private fun addShortcut(
        shortcutType: ShortcutType,
        @StringRes shortLabel: Int,
        @DrawableRes iconResId: Int,
        intent: Intent,
    ) {
        // build() throws IllegalArgumentException for an empty label (an empty string resource)
        // or a missing intent.
        val info = ShortcutInfoCompat.Builder(application, shortcutType.id)
            .setShortLabel(application.getString(shortLabel))
            .setIcon(IconCompat.createWithResource(application, iconResId))
            .setIntent(intent)
            .setRank(shortcutType.rank)
            .build()

        // Past the per-activity limit the lowest-ranked shortcut makes room; a limit of 0 or rate
        // limiting publishes nothing.
        ShortcutManagerCompat.pushDynamicShortcut(application, info)
    }

    private fun createShortcutIntent(
        shortcutType: ShortcutType,
        configure: (PersistableBundle.() -> Unit)? = null,
    ): Intent {
        // checkNotNull throws IllegalStateException when the package has no launch activity,
        // failing the shortcut being built.
        val appLaunchIntent =
            checkNotNull(application.packageManager.getLaunchIntentForPackage(application.packageName))
        val shortcutInfo = persistableBundleOf(
            "shortcut_type" to shortcutType.id,
        ).apply {
            // configure runs with the bundle as receiver after shortcut_type is set, so it can add
            // keys or overwrite that one.
            configure?.let {
                it()
            }
        }
        // Receivers read the bundle back under "shortcut_info".
        appLaunchIntent.putExtra("shortcut_info", shortcutInfo)
        return appLaunchIntent
    }

    /**
     * Pushes GIFTS, then SEARCH, then CONTACT_SUPPORT.
     */
    fun setupShortcuts() {
        addShortcut(
            shortcutType = ShortcutType.GIFTS,
            shortLabel = string.giftFinder_gifts,
            iconResId = drawable.il_gift,
            intent = createShortcutIntent(ShortcutType.GIFTS),
        )

        addShortcut(
            shortcutType = ShortcutType.SEARCH,
            shortLabel = string.shortcut_search,
            iconResId = drawable.ic_search,
            intent = createShortcutIntent(ShortcutType.SEARCH),
        )

        addShortcut(
            shortcutType = ShortcutType.CONTACT_SUPPORT,
            shortLabel = string.shortcut_contact_support,
            iconResId = drawable.il_contact_support,
            intent = createShortcutIntent(ShortcutType.CONTACT_SUPPORT),
        )

        externalScope.launch {
            // first() suspends until one value arrives and throws NoSuchElementException if the
            // flow completes empty.
            val mostRecentUserBook = userBooksRepository.getLastReadBook()
                .ignoreExceptions()
                .first()

            // Only a non-null first value reaches the update, so a null first value changes
            // nothing on this path.
            if (mostRecentUserBook != null) {
                updateContinueReadingShortcut(mostRecentUserBook.getOrNull()?.id)
            }
        }
    }
}

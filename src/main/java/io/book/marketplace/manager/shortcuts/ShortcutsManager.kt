package io.book.marketplace.manager.shortcuts

import android.app.Application
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.graphics.drawable.IconCompat
import io.book.marketplace.R.drawable
import io.book.marketplace.R.string
import io.book.marketplace.base.utils.ignoreExceptions
import io.book.marketplace.domain.common.model.BookId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import n0.h_2
import n0.n_2
import n0.s_2
import u0.d_2
import userbooks.UserBooksRepository

/**
 * Publishes the launcher shortcuts and keeps the continue-reading shortcut in step with the most
 * recent user book.
 */
class ShortcutsManager(
    private val externalScope: CoroutineScope,
    private val userBooksRepository: UserBooksRepository,
    private val application: Application,
    val shortcutsTracking: ShortcutsTracking,
) {

    private fun updateContinueReadingShortcut(bookId: BookId?) {
        // With no recent book, the continue-reading id goes to s_2.c, the same call init uses for
        // stale ids.
        if (bookId == null) {
            s_2.c(
                application,
                listOf(ShortcutType.CONTINUE_READING.id),
            )
        } else {
            addShortcut(
                shortcutType = ShortcutType.CONTINUE_READING,
                shortLabel = string.shortcut_continue_reading,
                iconResId = drawable.il_reader,
                intent = createShortcutIntent(ShortcutType.CONTINUE_READING) {
                    putString("book_id", bookId.value)
                },
            )
        }
    }

    init {
        // ShortcutManager exists from API 25. Below that the list stays empty, and an exception
        // from s_2.b is swallowed.
        val dynamicShortcuts: List<n_2> = if (Build.VERSION.SDK_INT >= 25) {
            application.getSystemService(ShortcutManager::class.java).dynamicShortcuts.map { shortcutInfo ->
                val info = n_2.b_2(application, shortcutInfo).a
                // A published shortcut with no label or no intent throws here, which aborts
                // construction.
                if (TextUtils.isEmpty(info.e)) {
                    throw IllegalArgumentException("Shortcut must have a non-empty label")
                }
                val intents = info.c
                if (intents == null || intents.isEmpty()) {
                    throw IllegalArgumentException("Shortcut must have an intent")
                }
                info
            }
        } else {
            try {
                s_2.b(application)
                ArrayList<n_2>()
            } catch (e: Exception) {
                ArrayList<n_2>()
            }
        }
        val shortcutIds: List<String> = dynamicShortcuts.map { it.b }

        // Drops published shortcuts whose ids match no ShortcutType
        val shortcutIdsToRemove: List<String> = shortcutIds
            .filter { shortcutId ->
                ShortcutType.values().none {
                    it.id == shortcutId
                }
            }
        s_2.c(
            application,
            shortcutIdsToRemove,
        )

        userBooksRepository.observeMostRecentUserBook()
            .ignoreExceptions()
            .onEach {
                // Every emission updates the shortcut; a null book or null getOrNull result takes
                // the removal path.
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
         * rank is declaration position: CONTACT_SUPPORT 0, SEARCH 1, GIFTS 2, CONTINUE_READING 3.
         * Reordering the entries changes shortcut ranks.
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
        val info = n_2()
        info.a = application
        info.b = shortcutType.id
        info.e = application.getString(shortLabel)
        info.h = IconCompat.createWithResource(application, iconResId)
        info.c = arrayOf(intent)
        info.l = shortcutType.rank
        // Checked before any system call, so an empty string resource throws
        // IllegalArgumentException.
        if (TextUtils.isEmpty(info.e)) {
            throw IllegalArgumentException("Shortcut must have a non-empty label")
        }
        val intents = info.c
        if (intents == null || intents.isEmpty()) {
            throw IllegalArgumentException("Shortcut must have an intent")
        }

        val sdkInt = Build.VERSION.SDK_INT
        val maxShortcutCountPerActivity = if (sdkInt >= 25) {
            application.getSystemService(ShortcutManager::class.java).maxShortcutCountPerActivity
        } else {
            // Below API 25 the limit is fixed at 5.
            5
        }
        // A limit of 0 means no shortcut can be added, so nothing is published.
        if (maxShortcutCountPerActivity == 0) {
            return
        }

        // Up to API 29 a URI icon is replaced by a bitmap icon decoded from it
        if (sdkInt <= 29) {
            val icon = info.h
            if (icon != null) {
                val type = icon.mType
                // Type 6 becomes an adaptive bitmap, type 4 a plain bitmap. If the stream or the
                // decode is null, the original icon is kept.
                if (type == 6 || type == 4) {
                    val stream = icon.getUriInputStream(application)
                    if (stream != null) {
                        val bitmap = BitmapFactory.decodeStream(stream)
                        if (bitmap != null) {
                            info.h = if (type == 6) {
                                IconCompat.createWithAdaptiveBitmap(bitmap)
                            } else {
                                IconCompat.createWithBitmap(bitmap)
                            }
                        }
                    }
                }
            }
        }

        // pushDynamicShortcut enforces the limit itself; API 25 to 29 need the rate-limit and
        // count checks below.
        if (sdkInt >= 30) {
            application.getSystemService(ShortcutManager::class.java).pushDynamicShortcut(info.a())
        } else if (sdkInt >= 25) {
            val shortcutManager = application.getSystemService(ShortcutManager::class.java)
            // While rate limited the shortcut is skipped, not queued.
            if (shortcutManager.isRateLimitingActive) {
                return
            }
            val dynamicShortcuts = shortcutManager.dynamicShortcuts
            // At the limit, the shortcut chosen by s_2.a_2.a is removed to make room.
            if (dynamicShortcuts.size >= maxShortcutCountPerActivity) {
                shortcutManager.removeDynamicShortcuts(listOf(s_2.a_2.a(dynamicShortcuts)))
            }
            h_2.c(shortcutManager, listOf(info.a()))
        }

        s_2.b(application)
        // finally runs even after the return in catch, so s_2.d always receives this shortcut's
        // id.
        try {
            val savedShortcuts = ArrayList<n_2>()
            if (savedShortcuts.size >= maxShortcutCountPerActivity) {
                var maxRank = -1
                var idToRemove: String? = null
                for (saved in savedShortcuts) {
                    val rank = saved.l
                    if (rank > maxRank) {
                        idToRemove = saved.b
                        maxRank = rank
                    }
                }
                listOf(idToRemove)
            }
            listOf(info)
        } catch (e: Exception) {
            return
        } finally {
            for (listener in s_2.a(application)) {
                listOf(info)
            }
            s_2.d(application, info.b)
        }
    }

    private fun createShortcutIntent(
        shortcutType: ShortcutType,
        configure: (Bundle.() -> Unit)? = null,
    ): Intent {
        // checkNotNull throws IllegalStateException if the package has no launch activity.
        val appLaunchIntent =
            checkNotNull(application.packageManager.getLaunchIntentForPackage(application.packageName))
        // configure runs after shortcut_type is set, so it can add keys such as book_id.
        val shortcutInfo = d_2.a(
            "shortcut_type" to shortcutType.id,
        ).apply {
            configure?.let {
                it()
            }
        }
        appLaunchIntent.putExtra("shortcut_info", shortcutInfo)
        return appLaunchIntent
    }

    fun setupShortcuts() {
        // Ranks come from enum order, not from this call order.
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
            val mostRecentUserBook = userBooksRepository.observeMostRecentUserBook()
                .ignoreExceptions()
                .first()

            // first() takes one value; a null here leaves the shortcut unchanged, unlike the init
            // collector.
            if (mostRecentUserBook != null) {
                updateContinueReadingShortcut(mostRecentUserBook.getOrNull()?.id)
            }
        }
    }
}

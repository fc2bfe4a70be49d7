package io.book.marketplace.domain.feature.paywall.model

import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.chapter.model.ChapterStatus
import io.book.marketplace.domain.feature.chapter.model.LockedChapter

/**
 * Content is never null and is empty when the chapter has none. adUnlock is always null for free
 * chapters, and isAvailableToUnlock is true while ads remain or the wallet covers the price.
 */
data class ChapterPaywall(
    /**
     * Текст урока.
     * */
    val content: String,
    /**
     * Статус урока.
     * */
    val status: ChapterStatus,
    /**
     * Все уроки.
     * */
    val chaptersMetadata: List<ChapterMetadata>,
    /**
     * Текущий урок.
     * */
    val chapterMetadata: ChapterMetadata,
    /**
     * Если `true`, то лимит на разблокировку уроков за рекламу превышен.
     * */
    val showLimitExceedDialog: Boolean,
    /**
     * Если `true`, то урок доступен для разблокировки.
     * */
    val isAvailableToUnlock: Boolean,
    /**
     * Если есть возможность разблокировать урок за рекламу, то не пустой объект содержит всю нужную информацию.
     * Иначе — null.
     * */
    val adUnlock: LockedChapter.AdUnlock?,
    /**
     * Если true, то пользователь является платящим.
     * */
    val isPayer: Boolean,
)

/*
 * Declares the conversion from a chapter auto-unlock timer response in the data layer into the
 * domain ChapterAutoUnlockTimer model.
 */
package io.book.marketplace.data.feature.chapter.mapper;

import io.book.marketplace.data.feature.chapter.model.ChapterAutoUnlockTimerResponse;
import io.book.marketplace.domain.feature.chapter.model.ChapterAutoUnlockTimer;

import org.jetbrains.annotations.NotNull;

public interface ChapterAutoUnlockTimerMapper {
    @NotNull
    ChapterAutoUnlockTimer map(@NotNull ChapterAutoUnlockTimerResponse response);
}

/*
 * Renders one of nine composables, chosen by an integer kind, from three untyped stored values.
 * invoke casts first, second and third to the types the chosen composable takes. It then calls
 * that composable with the Composer and a flags value built from a fixed constant, and returns
 * Unit. Kinds 0 to 7 each have their own case, and any other kind, negative ones included, falls
 * to the book pager with a header. The three values must match the kind they were built with, or
 * the casts throw ClassCastException.
 */
package io.book.marketplace.ui.feature.onboarding;

import androidx.compose.foundation.layout.n0_2;
import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import io.book.marketplace.domain.feature.replenishment.model.PurchasePackage;
import io.book.marketplace.ui.feature.reader.ReaderScreenKt;
import io.book.marketplace.ui.feature.reader.ReaderUiState;
import io.book.marketplace.ui.feature.reader.flip.ChapterFlipScreenKt;
import io.book.marketplace.ui.feature.reader.flip.ChapterFlipState;
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterView;
import io.book.marketplace.ui.feature.reader.paywall.store.PaywallStoreKt;
import io.book.marketplace.ui.feature.replenishment.ReplenishmentScreenKt2;
import io.book.marketplace.ui.feature.search.SearchScreenKt;
import io.book.marketplace.ui.feature.settings.SettingsScreenKt;
import io.book.marketplace.ui.feature.weeklyreaders.WeeklyReaderState;
import io.book.marketplace.ui.feature.weeklyreaders.WeeklyReadersScreenKt;
import io.book.marketplace.ui.navigation.DiscoverMenuAction;
import io.book.marketplace.ui.navigation.FixedRouteClickHandler;
import io.book.marketplace.ui.navigation.ReaderOrTagClickHandler;
import io.book.marketplace.ui.uikit.BooksComposables;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OnboardingDispatchLambda implements Function2 {
    /**
     * This is the only field that decides how first, second and third are read in invoke.
     */
    public final int kind;
    /**
     * These are untyped slots whose meaning depends on kind. For kind 0 they hold a
     * DiscoverMenuAction, a ReaderOrTagClickHandler and a FixedRouteClickHandler. For kind 3 they
     * hold a Function0, a String and a modifier.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public OnboardingDispatchLambda(Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        // The second argument must be a non-null Integer for its cast and getClass call to
        // succeed, and that Integer's value is never read.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // kind selects which composable this lambda renders
        switch (i) {
            case 0:
                // Kinds 0, 1, 2, 6 and 7 and the default branch pass 1 to updateChangedFlags,
                // while kinds 3, 4 and 5 pass 385. The value is fixed per branch and does not
                // depend on any stored state.
                int updateChangedFlags = ChangedFlags.updateChangedFlags(1);
                OnboardingScreenKt.OnboardingRoute((DiscoverMenuAction) this.first, (ReaderOrTagClickHandler) this.second, (FixedRouteClickHandler) this.third, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = ChangedFlags.updateChangedFlags(1);
                // For kind 1, first must be a ReaderUiState, second a Function1 and third the
                // modifier type, matching ReaderSurface's order.
                ReaderUiState readerUiState = (ReaderUiState) this.first;
                Function1 readerCallback = (Function1) this.second;
                androidx.compose.ui.i_2.a_2 readerModifier = (androidx.compose.ui.i_2.a_2) this.third;
                ReaderScreenKt.ReaderSurface(readerUiState, readerCallback, readerModifier, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                int updateChangedFlags3 = ChangedFlags.updateChangedFlags(1);
                // For kind 2, the footer view, flip state and callback are passed in slot order to
                // FlipPager.
                ChapterFooterView chapterFooterView = (ChapterFooterView) this.first;
                ChapterFlipState chapterFlipState = (ChapterFlipState) this.second;
                Function1 flipCallback = (Function1) this.third;
                ChapterFlipScreenKt.FlipPager(chapterFooterView, chapterFlipState, flipCallback, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                int updateChangedFlags4 = ChangedFlags.updateChangedFlags(385);
                Function0 paywallClick = (Function0) this.first;
                String paywallText = (String) this.second;
                androidx.compose.ui.i_2 paywallModifier = (androidx.compose.ui.i_2) this.third;
                // PaywallButton takes the flags and composer first, then the modifier and text,
                // and the click callback last. That is the reverse of the order in which the slots
                // are filled, so the argument order follows the callee, not the stored order.
                PaywallStoreKt.PaywallButton(updateChangedFlags4, composer, paywallModifier, paywallText, paywallClick);
                return Unit.INSTANCE;
            case 4:
                int updateChangedFlags5 = ChangedFlags.updateChangedFlags(385);
                PurchasePackage purchasePackage = (PurchasePackage) this.first;
                Function1 purchaseCallback = (Function1) this.second;
                androidx.compose.ui.i_2 purchaseModifier = (androidx.compose.ui.i_2) this.third;
                // PurchaseCard keeps the stored order: the package, then the callback, then the
                // modifier, with the composer and flags after them.
                ReplenishmentScreenKt2.PurchaseCard(purchasePackage, purchaseCallback, purchaseModifier, composer, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                int updateChangedFlags6 = ChangedFlags.updateChangedFlags(385);
                List tags = (List) this.first;
                Function1 tagCallback = (Function1) this.second;
                androidx.compose.ui.i_2 tagsModifier = (androidx.compose.ui.i_2) this.third;
                // Like PaywallButton, TagsSection takes the flags and composer first, then the
                // modifier, tag list and callback.
                SearchScreenKt.TagsSection(updateChangedFlags6, composer, tagsModifier, tags, tagCallback);
                return Unit.INSTANCE;
            case 6:
                int updateChangedFlags7 = ChangedFlags.updateChangedFlags(1);
                // For kind 6 all three slots hold Function0 values, so a slot mix-up would not
                // show as a cast failure. The order must match SettingsScreen's parameters.
                Function0 settingsFirst = (Function0) this.first;
                Function0 settingsSecond = (Function0) this.second;
                Function0 settingsThird = (Function0) this.third;
                SettingsScreenKt.SettingsScreen(settingsFirst, settingsSecond, settingsThird, composer, updateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                int updateChangedFlags8 = ChangedFlags.updateChangedFlags(1);
                WeeklyReaderState weeklyReaderState = (WeeklyReaderState) this.first;
                Function0 weeklyAction = (Function0) this.second;
                Function1 weeklyCallback = (Function1) this.third;
                WeeklyReadersScreenKt.WeeklyReadersScreen(weeklyReaderState, weeklyAction, weeklyCallback, composer, updateChangedFlags8);
                return Unit.INSTANCE;
            default:
                // Any kind outside 0 to 7 lands here. The values must still be a List, a Function1
                // and an n0_2, or the casts throw.
                int updateChangedFlags9 = ChangedFlags.updateChangedFlags(1);
                n0_2 layoutValue = (n0_2) this.third;
                BooksComposables.BooksPagerWithHeader((List) this.first, (Function1) this.second, layoutValue, composer, updateChangedFlags9);
                return Unit.INSTANCE;
        }
    }
}

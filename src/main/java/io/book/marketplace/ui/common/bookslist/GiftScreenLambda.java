/*
 * One Function2 class serves three composable calls, chosen by $flags. Flag 0 calls
 * BooksListContent, 1 calls CommunityGiftItem, and any other value calls HandleAdditionalRouting.
 * The three Object fields hold that call's arguments, so their types depend on $flags, and invoke
 * casts them back before each call. Each call gets the stored $$changed with its lowest bit set,
 * passed through ChangedFlags.updateChangedFlags.
 */
package io.book.marketplace.ui.common.bookslist;

import androidx.navigation.NavHostController;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import io.book.marketplace.domain.feature.gifts.model.CommunityGift;
import io.book.marketplace.ui.AppScreenState;
import io.book.marketplace.ui.AppScreenViewModel;
import io.book.marketplace.ui.feature.gifts.uicomponent.CommunityGiftsKt;
import io.book.marketplace.ui.navigation.AppNavigationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GiftScreenLambda implements Function2 {
    /**
     * Picks the branch in invoke; it is set at construction and never changes afterwards.
     */
    public final int $flags;
    public final Object $subject;
    public final Object $onAction;
    public final Object $onDismiss;
    public final int $$changed;

    /**
     * Always selects branch 1. The gift goes into $subject, the callback into $onDismiss and the
     * modifier into $onAction, which is where invoke reads them back for CommunityGiftItem.
     */
    public GiftScreenLambda(CommunityGift giftItem, Function1 function1, Modifier modifier, int i) {
        this.$flags = 1;
        this.$subject = giftItem;
        this.$onDismiss = function1;
        this.$onAction = modifier;
        // Stored without change; invoke ORs in 1 on every call, so for example 4 reaches
        // updateChangedFlags as 5.
        this.$$changed = i;
    }

    /**
     * The last argument becomes $flags. For 0 the fields must hold a String, a BaseBooksListState
     * and a Function1. For any value other than 0 or 1 they must hold an AppScreenViewModel, an
     * AppScreenState and a NavHostController. Otherwise invoke throws on the cast.
     */
    public GiftScreenLambda(Object giftItem, Object modifier, Object function1, int i, int i2) {
        this.$subject = giftItem;
        this.$onAction = modifier;
        this.$onDismiss = function1;
        this.$$changed = i;
        this.$flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        // Every branch unboxes the second argument, so a null Integer throws before any call; its
        // value is not forwarded.
        switch (this.$flags) {
            case 0 -> {
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // With the five-argument constructor, its first, second and third arguments arrive
                // here as the String, the state and the callback, in that order.
                BaseBooksListScreenKt.BooksListContent((String) this.$subject, (BaseBooksListState) this.$onAction, (Function1) this.$onDismiss, composer, ChangedFlags.updateChangedFlags(this.$$changed | 1));
            }
            case 1 -> {
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // $onDismiss is read as the action callback and $onAction as the modifier,
                // matching the swapped storage in the first constructor.
                CommunityGift giftItem = (CommunityGift) this.$subject;
                Function1 onAction = (Function1) this.$onDismiss;
                Modifier modifier = (Modifier) this.$onAction;
                Composer composer2 = composer;
                int changed = ChangedFlags.updateChangedFlags(this.$$changed | 1);
                CommunityGiftsKt.CommunityGiftItem(giftItem, onAction, modifier, composer2, changed);
            }
            default -> {
                composer = (Composer) obj;
                ((Integer) obj2).intValue();

                Composer composer3 = composer;

                // The five-argument constructor's first, second and third arguments become the
                // view model, screen state and navigator here, keeping their order.
                AppScreenViewModel subject = (AppScreenViewModel) this.$subject;
                AppScreenState screenState = (AppScreenState) this.$onAction;
                NavHostController navigator = (NavHostController) this.$onDismiss;
                Composer composer4 = composer3;

                AppNavigationKt.HandleAdditionalRouting(subject, screenState, navigator, composer4, ChangedFlags.updateChangedFlags(this.$$changed | 1));
            }
        }
        return Unit.INSTANCE;
    }
}

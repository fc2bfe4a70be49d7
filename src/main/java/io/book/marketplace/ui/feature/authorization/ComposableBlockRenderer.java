/*
 * Bundles three captured arguments with a kind code. When invoked with a Composer and an Integer,
 * it calls one composable from the authorization, book review, edit profile, inbox or subscription
 * screens. The arguments are stored as Object and cast at call time, so the constructor must be
 * given values of the types the chosen branch expects, or invoke throws ClassCastException. Two
 * constructors fill the same fields in different orders.
 */
package io.book.marketplace.ui.feature.authorization;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.book.marketplace.domain.feature.inbox.model.InboxItem;
import io.book.marketplace.ui.feature.bookreview.review.BookReviewScreenKt;
import io.book.marketplace.ui.feature.bookreview.review.BookReviewState;
import io.book.marketplace.ui.feature.editprofile.EditProfileKt;
import io.book.marketplace.ui.feature.inbox.InboxComposables;
import io.book.marketplace.ui.feature.subscription.SubscriptionContent;
import io.book.marketplace.ui.feature.subscription.SubscriptionScreenKt;

import lambdas.AnyFunction;
import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Renders one of several composables, chosen by kind, with the captured arguments.
public final class ComposableBlockRenderer implements Function2 {
    /**
     * 0 to 3 pick a specific composable; any other value renders the subscription content.
     */
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public ComposableBlockRenderer(int changed, int kind, AnyFunction arg1, Object arg0, Object arg2) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0: {
                int flags = ChangedFlags.updateChangedFlags(1);
                AuthNavigationKt.AuthStartNavigation((Function0) arg0, (Function0) arg1, (Function0) arg2, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = ChangedFlags.updateChangedFlags(1);
                BookReviewScreenKt.BookReviewSurface((BookReviewState) arg0, (Function1) arg1, (Modifier) arg2, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                int flags = ChangedFlags.updateChangedFlags(385);
                EditProfileKt.DateField((String) arg0, (Function1) arg1, (Modifier) arg2, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                int flags = ChangedFlags.updateChangedFlags(385);
                InboxComposables.InboxItemRow((InboxItem) arg1, (Function0) arg0, (Modifier) arg2, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = ChangedFlags.updateChangedFlags(1);
                SubscriptionScreenKt.SubscriptionScreenContent((SubscriptionContent.ActiveContent) arg1, (Function0) arg0, (Function1) arg2, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Stores its Function0 in arg0 and the untyped first parameter in arg1. That is the layout the
     * inbox branch and the default branch read, and both pass arg1 before arg0.
     */
    public ComposableBlockRenderer(Object arg1, Function0 arg0, Object arg2, int changed, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg0 = arg0;
        this.arg2 = arg2;
    }
}

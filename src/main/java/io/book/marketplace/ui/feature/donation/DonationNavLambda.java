/*
 * Adapts three screen entry points to Kotlin's two-argument function type so each can be invoked
 * with a Composer and an Integer: DonationScreen, RecommendedBooksScreen and OfferDetails. Each
 * constructor sets kind and fills subject, handler and action with differently typed objects, and
 * invoke casts them back according to kind. handler holds a callback in two kinds and a
 * SubscriptionMenuAction in the third, so the stored types must match the casts for the chosen
 * kind. Every path returns Unit.
 */
package io.book.marketplace.ui.feature.donation;

import recompose.ChangedFlags;
import screen.ScreenContext;
import functions.Payload;
import androidx.compose.runtime.Composer;
import io.book.marketplace.ui.feature.onboarding.steps.novels.RecommendedBooksScreenKt;
import io.book.marketplace.ui.feature.onboarding.steps.novels.RecommendedBooksViewModel;
import io.book.marketplace.ui.feature.specialoffer.OfferContent;
import io.book.marketplace.ui.feature.specialoffer.SpecialOfferScreenKt;
import io.book.marketplace.ui.navigation.SubscriptionMenuAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DonationNavLambda implements Function2 {
    // Selects which captured call invoke performs.
    public final int kind;
    /**
     * Holds the screen-specific model: a ScreenContext for kind 0, a RecommendedBooksViewModel for
     * kind 1 and an OfferContent.Content for kind 2.
     */
    public final Object subject;
    /**
     * Cast to SubscriptionMenuAction for kind 0 and to Function1 for the other kinds.
     */
    public final Payload handler;
    public final Function0 action;

    /**
     * Argument order differs between constructors; here the Function0 comes before the callback,
     * the reverse of the RecommendedBooks form.
     */
    public DonationNavLambda(OfferContent.Content content, Function0 action, Function1 callback, int unused) {
        this.kind = 2;
        this.subject = content;
        this.action = action;
        this.handler = callback;
    }

    public DonationNavLambda(RecommendedBooksViewModel recommendedBooksViewModel, Function1 callback, Function0 action, int unused) {
        this.kind = 1;
        this.subject = recommendedBooksViewModel;
        this.handler = callback;
        this.action = action;
    }

    /**
     * In this form action comes first, which matches the order DonationScreen expects it in.
     */
    public DonationNavLambda(Function0 action, ScreenContext screenContext, SubscriptionMenuAction subscriptionMenuAction, int unused) {
        this.kind = 0;
        this.action = action;
        this.subject = screenContext;
        this.handler = subscriptionMenuAction;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        switch (this.kind) {
            case 0:
                int changed = ChangedFlags.update(1);
                ScreenContext screenContext = (ScreenContext) this.subject;
                SubscriptionMenuAction subscriptionMenuAction = (SubscriptionMenuAction) this.handler;
                // DonationScreen receives the action first, then the subject and handler cast back
                // to the types this constructor stored.
                DonationScreenKt.DonationScreen(this.action, screenContext, subscriptionMenuAction, composer, changed);
                return Unit.INSTANCE;
            case 1:
                int changed2 = ChangedFlags.update(1);
                Function1 callback = (Function1) this.handler;
                Function0 action = this.action;
                RecommendedBooksScreenKt.RecommendedBooksScreen((RecommendedBooksViewModel) this.subject, callback, action, composer, changed2);
                return Unit.INSTANCE;
            // Any kind other than 0 and 1 lands here; among the constructors, only the
            // OfferContent one sets such a value, namely 2.
            default:
                int changed3 = ChangedFlags.update(1);

                Function0 offerAction = this.action;
                Function1 offerCallback = (Function1) this.handler;
                SpecialOfferScreenKt.OfferDetails((OfferContent.Content) this.subject, offerAction, offerCallback, composer, changed3);
                return Unit.INSTANCE;
        }
    }
}

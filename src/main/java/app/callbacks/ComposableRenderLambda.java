/*
 * Packs one of eight composable calls into a Function2. Each instance holds a kind and two untyped
 * arguments, and invoke casts them to the types that kind's composable needs. The Composer cast
 * and the Integer check on the second argument run once before the switch, so they apply to every
 * kind. One constructor fixes the kind for the unlock prompt; the other takes kind explicitly.
 */
package app.callbacks;

import io.book.marketplace.domain.feature.auth.model.AuthNavigationType;
import io.book.marketplace.ui.feature.debuginfo.DebugInfoKt;
import io.book.marketplace.ui.feature.debuginfo.DebugInfoState;
import io.book.marketplace.ui.feature.gifts.GiftsScreenKt;
import io.book.marketplace.ui.feature.gifts.model.DailyCheckinGiftUiModel;
import io.book.marketplace.ui.feature.reader.paywall.unlock.UnlockUiComponentKt;
import io.book.marketplace.ui.feature.search.SearchScreenKt;
import io.book.marketplace.ui.feature.search.SearchState;
import io.book.marketplace.ui.feature.subscription.SubscriptionScreenKt;
import io.book.marketplace.ui.uikit.BookCardKt;
import io.book.marketplace.ui.uikit.ButtonKit;
import image.ImageSource;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Renders one of several composables, picked by kind, with the two captured arguments.
public final class ComposableRenderLambda implements Function2 {
    /**
     * Values 0 through 6 pick named cases; 7 and any other value reach the ActionButton default.
     */
    public final int kind;
    public final Object object1;
    public final Object object2;

    // Unlock prompt variant (kind 3).
    public ComposableRenderLambda(Modifier modifier, Function1 unlockHandler, int flags) {
        // Kind is fixed to 3 so invoke routes to UnlockPrompt. The modifier is stored as object1
        // and the handler as object2 to match the casts in that branch.
        this.kind = 3;
        this.object2 = unlockHandler;
        this.object1 = modifier;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        int kind = this.kind;
        // b must be a non-null Integer, or the cast or getClass throws before any branch runs. Its
        // value is not passed on.
        Composer composer = (Composer) a;
        ((Integer) b).getClass();
        switch (kind) {
            case 0: {
                int changed = ChangedFlags.update(1);
                SignupWelcomeButtonsKt.SignupNavigationButtons((AuthNavigationType) object1, (Function1) object2, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = ChangedFlags.update(1);
                DebugInfoKt.DebugInfoContent((DebugInfoState) object1, (Function1) object2, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = ChangedFlags.update(1);
                GiftsScreenKt.DailyCheckinItem((DailyCheckinGiftUiModel) object1, (Modifier) object2, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                int changed = ChangedFlags.update(1);
                Function1 unlockHandler = (Function1) object2;
                // UnlockPrompt takes changed and composer first and the modifier before the
                // handler, unlike the other calls here, which put composer and changed last.
                UnlockUiComponentKt.UnlockPrompt(changed, composer, (Modifier) object1, unlockHandler);
                return Unit.INSTANCE;
            }
            case 4: {
                int changed = ChangedFlags.update(1);
                SearchScreenKt.SearchStateContent((SearchState) object1, (Function1) object2, composer, changed);
                return Unit.INSTANCE;
            }
            case 5: {
                int changed = ChangedFlags.update(1);
                // object2 must be the Modifier.Companion object itself for this cast to succeed.
                SubscriptionScreenKt.FeatureList((List) object1, (Modifier.Companion) object2, composer, changed);
                return Unit.INSTANCE;
            }
            case 6: {
                // Kind 6 and the default pass 49 to ChangedFlags.update, where the other kinds
                // pass 1.
                int changed = ChangedFlags.update(49);
                BookCardKt.BookLabels((ImageSource) object1, (Modifier) object2, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = ChangedFlags.update(49);
                ButtonKit.ActionButton((Function0) object1, (Modifier) object2, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    public ComposableRenderLambda(Object object1, int flags, int kind, Object object2) {
        this.kind = kind;
        this.object1 = object1;
        this.object2 = object2;
    }
}

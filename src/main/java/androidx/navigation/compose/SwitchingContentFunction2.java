/*
 * Emits one of six composables picked by the kind fixed at construction, passing two captured
 * objects, the current Composer and derived changed flags. The Composer cast and the Integer
 * unboxing happen before the switch, so every kind requires a Composer and a non-null Integer,
 * even though the Integer is never used. Each branch reinterprets first and second for its own
 * callee, so pairing a kind with the wrong payload fails with ClassCastException at invoke time.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata;
import io.book.marketplace.ui.feature.authorization.AuthError;
import io.book.marketplace.ui.feature.authorization.facebook.AuthFacebookScreenKt;
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeScreenKt;
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeState;
import io.book.marketplace.ui.feature.reader.paywall.store.PaywallStoreKt;
import io.book.marketplace.ui.feature.reader.paywall.store.StoreComponent;
import io.book.marketplace.ui.feature.reader.paywall.unlock.UnlockUiComponentKt;
import io.book.marketplace.ui.feature.replenishment.ReplenishmentScreenKt2;
import io.book.marketplace.ui.navigation.SupportMenuAction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.RecomposeHelpersKt;

public final class SwitchingContentFunction2 implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Arguments come as first, an ignored int, kind, then second; kind sits between the two
     * payloads.
     */
    public SwitchingContentFunction2(final Object first, final int unusedArg, final int kind, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(final Object firstArg, final Object secondArg) {
        final int kind = this.kind;
        final Composer composer = (Composer) firstArg;
        ((Integer) secondArg).intValue();
        // Kinds 0 to 4 are explicit; 5, any larger value or a negative one renders
        // ReplenishmentHost.
        switch (kind) {
            case 0: {
                // first must be a SnapshotStateList and second a plain List, and both reach n_2.b
                // unchanged.
                n_2.b(
                        (SnapshotStateList) this.first,
                        (List) this.second,
                        composer,
                        RecomposeHelpersKt.updateChangedFlags(1)
                );
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer2 = composer;
                // first supplies the AuthError, and the Function0 from second is passed along as
                // given.
                AuthFacebookScreenKt.ErrorDialogContent((AuthError)this.first, (Function0)this.second, composer2, RecomposeHelpersKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 2: {
                // first is the screen state and second the callback that receives its events.
                SignUpWelcomeScreenKt.SignUpWelcomeScreenContent(
                        (SignUpWelcomeState) this.first,
                        (Function1) this.second,
                        composer,
                        RecomposeHelpersKt.updateChangedFlags(1)
                );

                return Unit.INSTANCE;
            }
            case 3: {
                // This branch hands 0x31 to updateChangedFlags, while every other branch here uses
                // 1; second is the Modifier.
                PaywallStoreKt.PaywallStoreScreen((StoreComponent) this.first, (Modifier) this.second, composer, RecomposeHelpersKt.updateChangedFlags(0x31));
                return Unit.INSTANCE;
            }
            case 4: {
                final Composer composer3 = composer;
                // first must be the chapter metadata and second the callback.
                UnlockUiComponentKt.UnlockSection((ChapterMetadata)this.first, (Function1)this.second, composer3, RecomposeHelpersKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer4 = composer;
                // Here first is the Function0 and second the menu action, the reverse of the error
                // dialog branch, where the Function0 comes second.
                ReplenishmentScreenKt2.ReplenishmentHost((Function0)this.first, (SupportMenuAction)this.second, composer4, RecomposeHelpersKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}

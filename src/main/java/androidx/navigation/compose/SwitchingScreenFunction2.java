/*
 * Selects one of eight composable calls by the kind fixed at construction. Each call receives two
 * captured objects, the current Composer and changed flags derived from a per-branch constant. The
 * Composer cast and the Integer unboxing run before the switch, so every kind needs a Composer as
 * first argument and a non-null Integer as second, whose value is dropped. Most branches pass
 * first, second, composer and flags in that order, but ActionPrompt takes the flags and composer
 * first, then second before first.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;

import io.book.marketplace.domain.feature.auth.model.AuthProvider;
import io.book.marketplace.domain.feature.donation.model.LastDonations;
import io.book.marketplace.ui.feature.accountblock.AccountBlockScreenKt;
import io.book.marketplace.ui.feature.authorization.AuthScreenKt;
import io.book.marketplace.ui.feature.donation.DonationScreenKt;
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterComposablesKt;
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterView;
import io.book.marketplace.ui.feature.reader.endbook.EndBookScreenKt;
import io.book.marketplace.ui.feature.reader.paywall.unlock.UnlockComponent;
import io.book.marketplace.ui.feature.reader.paywall.unlock.UnlockUiComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.RecomposeHelpersKt;

public final class SwitchingScreenFunction2 implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Constructor order is first, an ignored int, kind, then second.
     */
    public SwitchingScreenFunction2(final Object first, final int unusedArg, final int kind, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(final Object firstArg, final Object secondArg) {
        final int kind = this.kind;
        final Composer composer = (Composer) firstArg;
        ((Integer) secondArg).intValue();
        // Kinds 0 through 6 are listed; 7, any larger value or a negative one renders
        // UnlockScreen.
        switch (kind) {
            case 0: {
                // first must be the SaveableStateHolder and second the content lambda of type b_2.
                u_2.b((SaveableStateHolder) this.first, (androidx.compose.runtime.internal.b_2)this.second, composer, RecomposeHelpersKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer2 = composer;
                // first must be a Long and second the callback, or the casts fail here.
                AccountBlockScreenKt.AccountBlockScreenContent((Long) this.first, (Function1) this.second, composer2, RecomposeHelpersKt.updateChangedFlags(0x1));
                return Unit.INSTANCE;
            }
            case 2: {
                final Composer composer3 = composer;
                final Function0 onClick = (Function0)this.first;
                final Modifier modifier = (Modifier)this.second;
                // Branches whose second object is a Modifier pass 0x31 to updateChangedFlags,
                // kinds 0, 1 and 3 pass 1, and ActionPrompt passes 7.
                AuthScreenKt.AuthButton(onClick, modifier, composer3, RecomposeHelpersKt.updateChangedFlags(0x31));
                return Unit.INSTANCE;
            }
            case 3: {
                // The provider comes from first and its click callback from second.
                AuthScreenKt.AuthProviderButton(
                        (AuthProvider)this.first,
                        (Function1) this.second,
                        composer,
                        RecomposeHelpersKt.updateChangedFlags(1)
                );
                return Unit.INSTANCE;
            }
            case 4: {
                final Modifier modifier2 = (Modifier)this.second;

                // first holds the donations to show, and second supplies their Modifier.
                DonationScreenKt.LastDonationsSection(
                        (LastDonations) this.first,
                        modifier2,
                        composer,
                        RecomposeHelpersKt.updateChangedFlags(0x31)
                );
                return Unit.INSTANCE;
            }
            case 5: {
                final Composer composer4 = composer;
                final Modifier modifier3 = (Modifier)this.second;
                // The footer view comes from first, and second supplies its Modifier.
                ChapterFooterComposablesKt.ChapterFooter((ChapterFooterView) this.first, modifier3, composer4, RecomposeHelpersKt.updateChangedFlags(0x31));
                return Unit.INSTANCE;
            }
            case 6: {
                final Composer composer5 = composer;
                final int updateChangedFlags = RecomposeHelpersKt.updateChangedFlags(7);
                final Function1 onAction = (Function1)this.first;
                // Unlike the other branches, flags and composer come first, and the Function0 from
                // second precedes the callback from first.
                EndBookScreenKt.ActionPrompt(updateChangedFlags, composer5, (Function0)this.second, onAction);
                return Unit.INSTANCE;
            }
            default: {
                final Modifier modifier4 = (Modifier)this.second;
                // UnlockScreen receives first as the component and second as its Modifier.
                UnlockUiComponentKt.UnlockScreen((UnlockComponent)this.first, modifier4, composer, RecomposeHelpersKt.updateChangedFlags(0x31));
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Composable content lambda that draws either the privacy-and-terms text (kind 0) or the reader
 * empty state (any other kind). Both branches pass the stored modifier and Function1 callback
 * along with flags from ChangedFlags.update(1).
 */
package io.book.marketplace.ui.feature.authorization;

import androidx.compose.runtime.Composer;
import io.book.marketplace.ui.feature.reader.ReaderScreenKt;
import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AuthorizationFieldLambda implements Function2 {
    public final int kind;

    public final Function1 onChange;

    public final androidx.compose.ui.i_2 modifier;

    /**
     * The caller chooses kind; any value other than 0 selects the reader empty state.
     */
    public AuthorizationFieldLambda(Function1 onChange, androidx.compose.ui.i_2 modifier, int changed, int kind) {
        this.kind = kind;
        this.onChange = onChange;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).intValue();
        switch (this.kind) {
            case 0:
                int authFlags = ChangedFlags.update(1);
                Function1 authOnChange = this.onChange;
                // These callees take the flags and composer first, then the modifier and the
                // callback, unlike the other screen calls here, which put the composer near the
                // end.
                AuthScreenKt.PrivacyAndTermsText(authFlags, composer, this.modifier, authOnChange);
                return Unit.INSTANCE;
            default:
                int readerFlags = ChangedFlags.update(1);
                Function1 readerOnChange = this.onChange;
                ReaderScreenKt.ReaderEmptyState(readerFlags, composer, this.modifier, readerOnChange);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Pairs a subject object with a callback and a changed value, and on invoke composes one of three
 * screens picked by kind. The screens are EditLibraryScreen with an EditLibraryViewModel,
 * RateBookContent with a RateBookState, or SpecialOfferHost with a SpecialOfferViewModel. The
 * constructor accepts any Object and any kind, so the caller must supply a subject and callback
 * whose runtime types match that kind's casts, or invoke throws ClassCastException. Each path
 * returns Unit.
 */
package io.book.marketplace.ui.feature.editlibrary;

import recompose.ChangedFlags;
import functions.Payload;
import androidx.compose.runtime.Composer;
import io.book.marketplace.ui.feature.ratebook.RateBookBottomSheetKt;
import io.book.marketplace.ui.feature.ratebook.RateBookState;
import io.book.marketplace.ui.feature.specialoffer.SpecialOfferScreenKt;
import io.book.marketplace.ui.feature.specialoffer.SpecialOfferViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditLibraryStateLambda implements Function2 {
    // Selects which captured call invoke performs.
    public final int kind;
    public final Object subject;
    /**
     * Cast to Function1 for kind 1 and to Function0 for every other kind.
     */
    public final Payload callback;
    public final int changed;

    public EditLibraryStateLambda(Object subject, Payload callback, int changed, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.callback = callback;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int changed;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // The same changed | 1 value is computed in every branch; a stored 0 still yields
                // 1.
                changed = ChangedFlags.update(this.changed | 1);
                EditLibraryScreenKt.EditLibraryScreen((EditLibraryViewModel) this.subject, (Function0) this.callback, composer, changed);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).getClass();
                changed = ChangedFlags.update(this.changed | 1);
                RateBookBottomSheetKt.RateBookContent((RateBookState) this.subject, (Function1) this.callback, composer2, changed);
                return Unit.INSTANCE;
            // Any kind besides 0 and 1 comes here.
            default:
                Composer composer3 = (Composer) p1;
                ((Integer) p2).getClass();
                changed = ChangedFlags.update(this.changed | 1);
                SpecialOfferScreenKt.SpecialOfferHost((SpecialOfferViewModel) this.subject, (Function0) this.callback, composer3, changed);
                return Unit.INSTANCE;
        }
    }
}

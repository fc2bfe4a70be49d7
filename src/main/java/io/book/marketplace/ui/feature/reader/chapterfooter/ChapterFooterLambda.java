/*
 * Stores two optional icon ids, three click callbacks and a modifier, and on invoke passes them
 * with the supplied Composer to FooterButtonRow. Each replay derives its flags from the fixed
 * value 196609, so repeated calls differ only in the composer.
 */
package io.book.marketplace.ui.feature.reader.chapterfooter;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChapterFooterLambda implements Function2 {
    /**
     * Boxed Integer, so it can hold null; it is forwarded unchanged, with no check here.
     */
    public final Integer previousIcon;
    public final Integer nextIcon;
    public final Function0 onPrevious;
    public final Function0 onNext;
    public final Function0 onAction;
    public final Modifier modifier;

    public ChapterFooterLambda(Integer previousIcon, Integer nextIcon,
                               Function0 onPrevious, Function0 onNext,
                               Function0 onAction, Modifier modifier, int changedFlags) {
        this.previousIcon = previousIcon;
        this.nextIcon = nextIcon;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.onAction = onAction;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        ChapterFooterLambda lambda = this;
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        // This constant is the same on every call, and none of the stored fields change it.
        int changedFlags = ChangedFlags.updateChangedFlags(196609);
        Integer previousIcon = lambda.previousIcon;
        Integer nextIcon = lambda.nextIcon;
        Function0 onPrevious = lambda.onPrevious;
        Function0 onNext = lambda.onNext;
        Function0 onAction = lambda.onAction;
        Modifier modifier = lambda.modifier;
        // The argument order must match FooterButtonRow: both icons, the three callbacks and the
        // modifier, then the composer, then the flags.
        ChapterFooterComposablesKt.FooterButtonRow(previousIcon, nextIcon, onPrevious, onNext, onAction, modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}

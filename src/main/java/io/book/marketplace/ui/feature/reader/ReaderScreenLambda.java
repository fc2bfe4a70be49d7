/*
 * Captures the full argument list of ReaderComposables.readerScreen so the screen can be drawn
 * later with only a Composer. That list is two Boolean flags, three Function0 actions, ten
 * Function1 handlers and a Function2 content slot. Fields reach readerScreen in the same order the
 * constructor takes them, so adding or reordering a parameter means changing the constructor, the
 * fields and the call together.
 */
package io.book.marketplace.ui.feature.reader;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReaderScreenLambda implements Function2 {
    /**
     * A boxed Boolean, so null reaches readerScreen as is; nothing in this class unboxes it.
     */
    public final Boolean primaryFlag;
    public final Boolean secondaryFlag;
    public final Function0 firstAction;
    public final Function1 firstHandler;
    public final Function0 secondAction;
    public final Function1 secondHandler;
    public final Function1 thirdHandler;
    public final Function1 fourthHandler;
    public final Function1 fifthHandler;
    public final Function1 sixthHandler;
    public final Function0 thirdAction;
    public final Function1 seventhHandler;
    public final Function1 eighthHandler;
    public final Function1 ninthHandler;
    public final Function1 tenthHandler;
    /**
     * A two-argument content slot passed through without being invoked here.
     */
    public final Function2 content;

    public ReaderScreenLambda(Boolean primaryFlag, Boolean secondaryFlag, Function0 firstAction, Function1 firstHandler,
            Function0 secondAction, Function1 secondHandler, Function1 thirdHandler, Function1 fourthHandler,
            Function1 fifthHandler, Function1 sixthHandler, Function0 thirdAction, Function1 seventhHandler,
            Function1 eighthHandler, Function1 ninthHandler, Function1 tenthHandler, Function2 content,
            int changed) {
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.firstAction = firstAction;
        this.firstHandler = firstHandler;
        this.secondAction = secondAction;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.fourthHandler = fourthHandler;
        this.fifthHandler = fifthHandler;
        this.sixthHandler = sixthHandler;
        this.thirdAction = thirdAction;
        this.seventhHandler = seventhHandler;
        this.eighthHandler = eighthHandler;
        this.ninthHandler = ninthHandler;
        this.tenthHandler = tenthHandler;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Flags are the fixed 1, independent of the changed constructor argument.
        int flags = ChangedFlags.update(1);
        ReaderComposables.readerScreen(primaryFlag, secondaryFlag, firstAction, firstHandler, secondAction,
                secondHandler, thirdHandler, fourthHandler, fifthHandler, sixthHandler, thirdAction, seventhHandler,
                eighthHandler, ninthHandler, tenthHandler, content, composer, flags);
        return Unit.INSTANCE;
    }
}

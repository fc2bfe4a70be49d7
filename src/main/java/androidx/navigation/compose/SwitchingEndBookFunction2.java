/*
 * Dispatches a two-argument composable callback between two renderings. Kind 0 shows a back-stack
 * entry's content through u_2.a with a saveable state holder, and any other kind shows
 * EndBookBody. The LambdaBase content is cast to b_2 in the first branch and to Function0 in the
 * second, so the kind decides which type that object must have.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaveableStateHolder;

import io.book.marketplace.ui.feature.reader.endbook.EndBookScreenKt;
import io.book.marketplace.ui.feature.reader.endbook.EndBookState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lambdas.LambdaBase;

import app.callbacks2.NavBackStackEntry2;

import recompose.RecomposeHelpersKt;

public final class SwitchingEndBookFunction2 implements Function2 {
    public final int kind;
    public final Object entry;
    public final Object second;
    public final LambdaBase content;

    /**
     * Parameter order is an ignored int, kind, content, entry, then second; callers must keep kind
     * in the second position.
     */
    public SwitchingEndBookFunction2(final int unusedArg, final int kind, final LambdaBase content, final Object entry, final Object second) {
        this.kind = kind;
        this.entry = entry;
        this.second = second;
        this.content = content;
    }

    @Override
    public Object invoke(final Object firstArg, final Object secondArg) {
        final int kind = this.kind;
        final Composer composer = (Composer) firstArg;
        ((Integer) secondArg).intValue();
        // Only kind 0 is special; 1, any larger value or a negative one renders EndBookBody.
        switch (kind) {
            case 0: {
                // The constant 385 goes to updateChangedFlags here, against 1 in the other branch.
                final int updateChangedFlags = RecomposeHelpersKt.updateChangedFlags(385);
                final SaveableStateHolder saveableStateHolder = (SaveableStateHolder)this.second;
                // entry must be a NavBackStackEntry2 and second the SaveableStateHolder for this
                // branch.
                u_2.a((NavBackStackEntry2)this.entry, saveableStateHolder, (androidx.compose.runtime.internal.b_2)this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer2 = composer;
                // The same fields now hold the end-book state, a callback and a Function0.
                EndBookScreenKt.EndBookBody((EndBookState)this.entry, (Function1)this.second, (Function0)this.content, composer2, RecomposeHelpersKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}

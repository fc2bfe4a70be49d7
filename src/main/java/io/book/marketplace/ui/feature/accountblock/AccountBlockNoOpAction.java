/*
 * A zero-argument action that does nothing except return Unit. Branch 0, branch 1 and the default
 * branch all yield the same Unit.INSTANCE, so the chosen classId never changes the outcome.
 */
package io.book.marketplace.ui.feature.accountblock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AccountBlockNoOpAction implements Function0 {
    // Selects which shared lambda body runs; every variant does nothing.
    public final int classId;

    public AccountBlockNoOpAction(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (this.classId) {
            case 0:
                unit = Unit.INSTANCE;
                break;
            case 1:
                unit = Unit.INSTANCE;
                break;
            default:
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}

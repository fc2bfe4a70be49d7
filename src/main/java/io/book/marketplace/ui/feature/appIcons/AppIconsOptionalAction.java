/*
 * Wraps an optional zero-argument callback. Invoking it calls $action once if it is non-null and
 * otherwise does nothing, returning Unit either way. classId 0 and every other value follow
 * identical paths.
 */
package io.book.marketplace.ui.feature.appIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AppIconsOptionalAction implements Function0 {
    // Selects which shared lambda body runs; both call the optional action.
    public final int classId;
    /**
     * May be null; the null check in each branch skips the call instead of throwing.
     */
    public final Function0 $action;

    public AppIconsOptionalAction(int i, Function0 function0) {
        this.classId = i;
        this.$action = function0;
    }

    @Override
    public final Object invoke() {
        Function0 function0;
        switch (this.classId) {
            case 0:
                function0 = this.$action;
                if (function0 != null) {
                    function0.invoke();
                    break;
                }
                break;
            default:
                function0 = this.$action;
                if (function0 != null) {
                    function0.invoke();
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}

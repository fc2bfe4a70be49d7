/*
 * Packs several no-argument callbacks into one Function0 type, storing only a target and a kind
 * number. Kinds 0 and 3 and the default branch return a computed value, while kinds 1 and 2 run a
 * side effect and return Unit.
 */
package app.callbacks2;

import android.content.Context;

import androidx.compose.foundation.lazy.grid.P_2;

import app.browser.BrowserLauncher;

import androidx.navigation.NavHostController;
import app.callbacks2.S_2;
import app.callbacks2.b0_2;
import androidx.navigation.NavController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// One class serves several small callbacks; kind picks which body runs.
public final class MultiAction implements Function0 {
    public final int kind;

    public final Object target;

    public MultiAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Builds a new S_2 from the controller's context and b.s on every call; nothing is
                // cached.
                NavController owner = (NavController) target;
                b0_2 provider = owner.b.s;
                Context context = owner.a;
                return new S_2(context, provider);
            case 1:
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            case 2:
                BrowserLauncher.openUrl(((NavHostController) target).a, "https://books.example/help");
                return Unit.INSTANCE;
            case 3:
                return ((P_2) target).i().h();
            default:
                // Any kind above 3 treats the target as a List and returns a fresh iterator each
                // time.
                return ((List) target).iterator();
        }
    }
}

package app.callbacks2;

import app.callbacks2.E_2;
import androidx.navigation.NavHostController;
import androidx.navigation.NavController;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// One class serves several small callbacks; kind picks which body runs.
public final class SettingsCallback implements Function0 {
    public final int kind;

    public final Object target;

    public SettingsCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 yields the held pair's second element as a String; with no pair held it
                // returns null instead of failing.
                Pair pair = (Pair) ((P9.m_2) ((E_2) this.target).h).getValue();
                if (pair != null) {
                    return (String) pair.getSecond();
                }
                return null;
            default:
                // Any other kind treats the target as NavHostController and passes it with the literal
                // "settings".
                ((NavHostController) this.target).navigate("settings");
                return Unit.INSTANCE;
        }
    }
}

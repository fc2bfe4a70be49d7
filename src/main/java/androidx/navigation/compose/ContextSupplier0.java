package androidx.navigation.compose;

import android.content.Context;

import appinfo.AppInfo;

import kotlin.jvm.functions.Function0;

/**
 * Builds a value from the context: kind 0 creates the navigator, any other kind the "logger" preferences value.
 */
public final class ContextSupplier0 implements Function0 {

    public final int kind;
    public final Context context;

    public ContextSupplier0(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // rememberNavController passes kind 0, so this branch produces the navigator it
                // remembers.
                return AppInfo.createNavigator(context);
            default:
                // Any nonzero kind returns the "logger" value instead.
                return androidx.datastore.preferences.c_2.a(context, "logger");
        }
    }
}

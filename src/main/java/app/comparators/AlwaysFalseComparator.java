/*
 * Provides one shared two-argument function that ignores both inputs and returns Boolean.FALSE for
 * every pair, nulls included.
 */
package app.comparators;

public final class AlwaysFalseComparator implements kotlin.jvm.functions.Function2 {

    public static final AlwaysFalseComparator instance = new AlwaysFalseComparator();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg0, Object arg1) {
        return Boolean.FALSE;
    }
}

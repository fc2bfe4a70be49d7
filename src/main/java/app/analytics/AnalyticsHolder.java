/*
 * Holds a static lock object and a shared volatile FirebaseAnalytics reference.
 */
package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsHolder {

    @NotNull
    public static final Object lock = new Object();

    public static volatile FirebaseAnalytics analytics;
}

/*
 * Contract for filling an AppDelegate's fields; BaseApplication calls it from onCreate.
 */
package io.book.marketplace;

public interface AppDelegateInjector {

    void inject(AppDelegate app_delegate);

}

/*
 * Declares the single entry point through which an AppActivity receives its dependencies.
 */
package io.book.marketplace.ui;

public interface ActivityComponent {

    void inject(AppActivity appActivity);
}

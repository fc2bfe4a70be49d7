/*
 * Declares the single entry point that fills the dependencies of an AppFirebaseMessagingService.
 */
package io.book.marketplace.service;

public interface ServiceComponent {

    void inject(AppFirebaseMessagingService appFirebaseMessagingService);
}

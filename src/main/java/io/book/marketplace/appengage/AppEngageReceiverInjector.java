/*
 * Contract AppEngageReceiverBase calls to fill an AppEngageBroadcastReceiver's fields on the first
 * broadcast.
 */
package io.book.marketplace.appengage;

public interface AppEngageReceiverInjector {

    void inject(AppEngageBroadcastReceiver appEngageBroadcastReceiver);

}

/*
 * Declares no members. It only gathers the entry points a singleton-level component must satisfy,
 * including app delegate and AppEngage receiver injection, so that one concrete subclass
 * implements them all.
 */
package io.book.marketplace;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import io.book.marketplace.appengage.AppEngageReceiverInjector;

public abstract class ActivityComponentBase
 implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
        GeneratedComponent, AppDelegateInjector, AppEngageReceiverInjector
{

}

package io.book.marketplace;

import component.GeneratedComponent;

import io.book.marketplace.appengage.AppEngageReceiverInjector;

import managers.RetainedComponentManager;
import managers.ServiceComponentManager;

/**
 * Carries both injectors, AppDelegateInjector and AppEngageReceiverInjector, so one generated
 * component can be cast to either one.
 */
public abstract class ActivityComponentBase
 implements RetainedComponentManager.BuilderEntryPoint, ServiceComponentManager.BuilderEntryPoint,
        GeneratedComponent, AppDelegateInjector, AppEngageReceiverInjector
{

}

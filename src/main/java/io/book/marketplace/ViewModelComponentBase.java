package io.book.marketplace;

import component.GeneratedComponent;

import managers.ActivityComponentManager;
import managers.RetainedComponentManager;

/**
 * Entry points for the component SingletonComponentImpl implements. Every abstract method comes
 * from the listed interfaces.
 */
public abstract class ViewModelComponentBase
 implements ActivityComponentManager.BuilderEntryPoint, RetainedComponentManager.LifecycleEntryPoint,
        GeneratedComponent
{

}

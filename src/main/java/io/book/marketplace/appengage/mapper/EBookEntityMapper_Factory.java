/*
 * Provider that makes a new EBookEntityMapper on every get. create returns one shared factory held
 * in a nested holder class, which the JVM initialises on first use.
 */
package io.book.marketplace.appengage.mapper;

import providers.Provider;

public final class EBookEntityMapper_Factory implements Provider {
  @Override
  public EBookEntityMapper get() {
    return newInstance();
  }

  public static EBookEntityMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EBookEntityMapper newInstance() {
    return new EBookEntityMapper();
  }

  public static final class InstanceHolder {
    static final EBookEntityMapper_Factory INSTANCE = new EBookEntityMapper_Factory();

    private InstanceHolder() {}
  }
}

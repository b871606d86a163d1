/*
 * Supplies a new BaseUrlProvider on each get() call through one shared factory object, which the
 * nested holder class creates the first time create() runs.
 */
package com.alvevik.di;

import dagger.internal.Factory;

public final class BaseUrlProvider_Factory implements Factory<BaseUrlProvider> {
  @Override
  public BaseUrlProvider get() {
    return newInstance();
  }

  public static BaseUrlProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BaseUrlProvider newInstance() {
    return new BaseUrlProvider();
  }

  private static final class InstanceHolder {
    private static final BaseUrlProvider_Factory INSTANCE = new BaseUrlProvider_Factory();
  }
}

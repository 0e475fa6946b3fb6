/*
 * Builds AnalyticsManager objects for the dependency graph. Each get() pulls a CoroutineScope and
 * a FirebaseAnalyticsProvider from the two stored providers and hands them to newInstance, which
 * calls the constructor. create is a static shortcut for the constructor, and newInstance can be
 * called directly when both dependencies are already at hand.
 */
package com.velvelio.cheapflights.utils.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AnalyticsManager_Factory implements Factory {
  private final Provider coroutineScopeProvider;

  private final Provider firebaseAnalyticsProvider;

  @Override
  public AnalyticsManager get() {
    // Both providers are read on every call, so whether their values are shared depends on how
    // those providers are scoped.
    return newInstance((CoroutineScope) coroutineScopeProvider.get(),
        (FirebaseAnalyticsProvider) firebaseAnalyticsProvider.get());
  }

  public AnalyticsManager_Factory(Provider coroutineScopeProvider,
      Provider firebaseAnalyticsProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  public static AnalyticsManager_Factory create(Provider coroutineScopeProvider,
      Provider firebaseAnalyticsProvider) {
    return new AnalyticsManager_Factory(coroutineScopeProvider, firebaseAnalyticsProvider);
  }

  public static AnalyticsManager newInstance(CoroutineScope coroutineScope,
      FirebaseAnalyticsProvider firebaseAnalytics) {
    return new AnalyticsManager(coroutineScope, firebaseAnalytics);
  }
}

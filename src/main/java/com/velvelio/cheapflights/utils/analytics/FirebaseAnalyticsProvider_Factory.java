/*
 * Builds FirebaseAnalyticsProvider objects. get() reads a FirebaseAnalytics from the stored
 * provider on each call and passes it to newInstance, which calls the constructor. create wraps
 * the constructor for callers that hold only the provider.
 */
package com.velvelio.cheapflights.utils.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FirebaseAnalyticsProvider_Factory implements Factory {
  private final Provider firebaseAnalyticsProvider;

  @Override
  public FirebaseAnalyticsProvider get() {
    return newInstance((FirebaseAnalytics) firebaseAnalyticsProvider.get());
  }

  public FirebaseAnalyticsProvider_Factory(Provider firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  public static FirebaseAnalyticsProvider_Factory create(
      Provider firebaseAnalyticsProvider) {
    return new FirebaseAnalyticsProvider_Factory(firebaseAnalyticsProvider);
  }

  public static FirebaseAnalyticsProvider newInstance(FirebaseAnalytics firebaseAnalytics) {
    return new FirebaseAnalyticsProvider(firebaseAnalytics);
  }
}

/*
 * Sets the two BaseActivity fields, preferences and mixpanelAPI. They come either from the stored
 * providers through injectMembers or directly through the static setters, which InjectingActivity
 * also calls with values it has already fetched. create wraps the constructor for callers that
 * hold only the two providers.
 */
package com.velvelio.cheapflights.view.base;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import app.preferences.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector {
  private final Provider preferencesProvider;

  private final Provider mixpanelAPIProvider;

  @Override
  public void injectMembers(Object instance) {
    // The untyped MembersInjector entry casts to BaseActivity; passing any other object throws
    // ClassCastException.
    injectMembers((BaseActivity) instance);
  }

  public void injectMembers(BaseActivity instance) {
    // Both providers are read again on each call, so injecting twice may assign different objects
    // if the providers are not scoped.
    injectPreferences(instance, (Preferences) preferencesProvider.get());
    injectMixpanelAPI(instance, (MixpanelAPI) mixpanelAPIProvider.get());
  }

  public BaseActivity_MembersInjector(Provider preferencesProvider,
      Provider mixpanelAPIProvider) {
    this.preferencesProvider = preferencesProvider;
    this.mixpanelAPIProvider = mixpanelAPIProvider;
  }

  public static MembersInjector create(Provider preferencesProvider,
      Provider mixpanelAPIProvider) {
    return new BaseActivity_MembersInjector(preferencesProvider, mixpanelAPIProvider);
  }

  public static void injectMixpanelAPI(BaseActivity instance, MixpanelAPI mixpanelAPI) {
    instance.mixpanelAPI = mixpanelAPI;
  }

  public static void injectPreferences(BaseActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}

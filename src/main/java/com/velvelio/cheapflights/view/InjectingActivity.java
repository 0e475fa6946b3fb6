/*
 * Fills the injected fields of five activity types from one shared base, using injectorId to tell
 * which concrete activity this is. The constructor registers a context-available listener for that
 * subtype. inject() casts the generated component to AppComponent, reads its singletonComponent
 * and copies provider values into the activity. Every type gets Preferences and MixpanelAPI
 * through BaseActivity_MembersInjector, and types 1 to 4 also receive an AnalyticsManager plus
 * some fields of their own. The injected flag lets inject() run its body once per instance.
 */
package com.velvelio.cheapflights.view;

import callbacks.ContextAvailableListener;

import app.di.AppComponent;
import app.di.SingletonComponent;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import app.preferences.Preferences;

import com.velvelio.cheapflights.utils.analytics.AnalyticsManager;
import com.velvelio.cheapflights.view.base.BaseActivity;
import com.velvelio.cheapflights.view.base.BaseActivity_MembersInjector;
import com.velvelio.cheapflights.view.local_ad.ShowAdActivity;
import com.velvelio.cheapflights.view.main.MainActivity;
import com.velvelio.cheapflights.view.search_trip.details.FlightDetailActivity;
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity;

import alarm.AlarmScheduler;

// Shared injection base; injectorId selects which concrete activity is being injected.
public abstract class InjectingActivity extends BaseActivity {
  /**
   * Set at construction and never changed. It picks both the listener the constructor registers
   * and the branch inject() takes: 0 is SplashActivity, 1 ShowAdActivity, 2 MainActivity, 3
   * FlightDetailActivity and 4 SearchResultActivity.
   */
  public final int injectorId;
  /**
   * Checked and then set at the top of each inject() branch, so a second call returns before any
   * provider is touched.
   */
  public boolean injected = false;

  public InjectingActivity(int injectorId) {
    super();
    this.injectorId = injectorId;
    // Id 0, and any id outside 1 to 4, falls to default and registers the listener through
    // _initHiltInternal. Ids 1 to 4 cast this to their subtype, so an id that does not match the
    // real class throws ClassCastException during construction.
    switch (injectorId) {
      default:
        this._initHiltInternal();
        return;
      case 1:
        addOnContextAvailableListener(new ContextAvailableListener((ShowAdActivity) this, 3));
        return;
      case 2:
        addOnContextAvailableListener(new ContextAvailableListener((MainActivity) this, 4));
        return;
      case 3:
        addOnContextAvailableListener(new ContextAvailableListener((FlightDetailActivity) this, 10));
        return;
      case 4:
        addOnContextAvailableListener(new ContextAvailableListener((SearchResultActivity) this, 12));
        return;
    }
  }

  public void _initHiltInternal() {
    addOnContextAvailableListener(new ContextAvailableListener(this, 1));
  }

  @Override
  public final void inject() {
    // Each branch casts this to the subtype chosen by injectorId, so the id must match the actual
    // class or the cast fails at injection time.
    switch (this.injectorId) {
      case 0: {
        if (injected) { return; }
        injected = true;
        // The component is fetched only after the guard passes, so repeated calls never reach
        // generatedComponent().
        AppComponent component = (AppComponent) generatedComponent();
        SingletonComponent singletonComponent = ((AppComponent) component).singletonComponent;
        // Base fields are set first, through the same static setters BaseActivity_MembersInjector
        // uses; subtype fields follow.
        BaseActivity_MembersInjector.injectPreferences(((SplashActivity)this), (Preferences) singletonComponent.preferencesProvider.get());
        BaseActivity_MembersInjector.injectMixpanelAPI(((SplashActivity)this), (MixpanelAPI) singletonComponent.mixpanelApiProvider.get());
        return;
      }
      case 1: {
        if (injected) { return; }
        injected = true;
        AppComponent component = (AppComponent) generatedComponent();
        SingletonComponent singletonComponent = ((AppComponent) component).singletonComponent;
        BaseActivity_MembersInjector.injectPreferences(((ShowAdActivity)this), (Preferences) singletonComponent.preferencesProvider.get());
        BaseActivity_MembersInjector.injectMixpanelAPI(((ShowAdActivity)this), (MixpanelAPI) singletonComponent.mixpanelApiProvider.get());
        ((ShowAdActivity)this).alarmScheduler = (AlarmScheduler) singletonComponent.alarmSchedulerProvider.get();
        ((ShowAdActivity)this).analyticsManager = (AnalyticsManager) singletonComponent.analyticsProvider.get();
        return;
      }
      case 2: {
        if (injected) { return; }
        injected = true;
        AppComponent component = (AppComponent) generatedComponent();
        SingletonComponent singletonComponent = ((AppComponent) component).singletonComponent;
        BaseActivity_MembersInjector.injectPreferences(((MainActivity)this), (Preferences) singletonComponent.preferencesProvider.get());
        BaseActivity_MembersInjector.injectMixpanelAPI(((MainActivity)this), (MixpanelAPI) singletonComponent.mixpanelApiProvider.get());
        ((MainActivity)this).mixpanelTracker = (MixpanelAPI) singletonComponent.mixpanelApiProvider.get();
        ((MainActivity)this).analyticsManager = (AnalyticsManager) singletonComponent.analyticsProvider.get();
        return;
      }
      case 3: {
        if (injected) { return; }
        injected = true;
        AppComponent component = (AppComponent) generatedComponent();
        SingletonComponent singletonComponent = ((AppComponent) component).singletonComponent;
        BaseActivity_MembersInjector.injectPreferences(((FlightDetailActivity)this), (Preferences) singletonComponent.preferencesProvider.get());
        BaseActivity_MembersInjector.injectMixpanelAPI(((FlightDetailActivity)this), (MixpanelAPI) singletonComponent.mixpanelApiProvider.get());
        ((FlightDetailActivity)this).analyticsManager = (AnalyticsManager) singletonComponent.analyticsProvider.get();
        return;
      }
      // A negative id or one above 4 also lands here and is injected as a SearchResultActivity.
      case 4:
      default: {
        if (injected) { return; }
        injected = true;
        AppComponent component = (AppComponent) generatedComponent();
        SingletonComponent singletonComponent = ((AppComponent) component).singletonComponent;
        BaseActivity_MembersInjector.injectPreferences(((SearchResultActivity)this), (Preferences) singletonComponent.preferencesProvider.get());
        BaseActivity_MembersInjector.injectMixpanelAPI(((SearchResultActivity)this), (MixpanelAPI) singletonComponent.mixpanelApiProvider.get());
        ((SearchResultActivity)this).analyticsManager = (AnalyticsManager) singletonComponent.analyticsProvider.get();
      }
    }
  }
}

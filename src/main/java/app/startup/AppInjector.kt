/*
 * Builds the singleton graph once from the network and application-context modules and stores it
 * on the application. It also leaves a deferred injector that fills the application's service
 * fields from the graph's providers. install must run before the injector is invoked, and the
 * injector must run before any of those fields is read.
 */
package app.startup

import alarm.AlarmScheduler
import app.di.SingletonComponent
import app.installation.InstallationDetailsManager
import app.preferences.Preferences
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.velvelio.cheapflights.MyApplication
import com.velvelio.cheapflights.utils.analytics.AnalyticsManager
import context.AppContextModule
import network.NetworkModule
import notifications.NotificationHelper

/**
 * Creates the application's injection graph; the application's fields are filled from it as onCreate
 * starts, because some SDKs need the application context, which attachBaseContext does not have yet.
 */
object AppInjector {
    fun install(application: MyApplication) {
        val component = SingletonComponent(NetworkModule(), AppContextModule(application))
        application.component = component
        // A lambda instead of direct assignments: no provider is asked for anything until the
        // application invokes it. Each cast throws ClassCastException if a provider returns
        // another type.
        application.injector = {
            application.alarm = component.alarmSchedulerProvider.get() as AlarmScheduler
            application.preferences = component.preferencesProvider.get() as Preferences
            application.notification = component.notificationProvider.get() as NotificationHelper
            application.installationDetailsManager = component.installationDetailsManager.get() as InstallationDetailsManager
            application.scheduler = component.mixpanelApiProvider.get() as MixpanelAPI
            application.analyticsManager = component.analyticsProvider.get() as AnalyticsManager
        }
    }
}

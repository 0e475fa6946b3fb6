/*
 * Declares the one method a component implements to inject a BaseActivity.
 */
package com.velvelio.cheapflights.view.base;

public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);

}

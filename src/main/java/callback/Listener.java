/*
 * Called by ClickListenerImpl with the id fixed when that listener was built.
 */
package callback;

import android.view.View;

/** Receives the clicks of a binding's views, with the number the binding gave each view's listener. */
public interface Listener {
  void onClick(View view, int sourceId);
}

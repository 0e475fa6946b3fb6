/*
 * Adapts a view's click listener to Listener by adding the fixed id given at construction, so one
 * Listener can tell many views apart.
 */
package callback;

import android.view.View;

/** A view's click listener that hands the click on to a binding, with the number that tells its views apart. */
public final class ClickListenerImpl implements View.OnClickListener {
  private final Listener listener;
  private final int sourceId;

  public ClickListenerImpl(Listener listener, int sourceId) {
    this.listener = listener;
    this.sourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    // Passes the same sourceId on every click, whichever view was tapped.
    listener.onClick(view, sourceId);
  }
}

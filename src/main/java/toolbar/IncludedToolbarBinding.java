/*
 * bind() looks up both TextViews by id once, in the constructor. findViewById returns null when
 * the layout lacks an id, and bind() does not check, so a missing view shows up only when its
 * field is used.
 */
package toolbar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velvelio.cheapflights.R;

/** The binding of the plain toolbar layout (layout_toolbar) that the home and offers screens include. */
public final class IncludedToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /** The hotels link. */
  public final TextView closeButton;

  /** The cars link. */
  public final TextView backButton;

  private IncludedToolbarBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.closeButton = rootView.findViewById(R.id.closeButton);
    this.backButton = rootView.findViewById(R.id.backButton);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedToolbarBinding bind(@NonNull View rootView) {
    return new IncludedToolbarBinding(rootView);
  }
}

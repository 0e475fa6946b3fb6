package toolbar;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The binding of the plain toolbar layout (layout_toolbar) that the home and offers screens include. */
public final class IncludedToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludedToolbarBinding(@NonNull View rootView) {
    this.rootView = rootView;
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

/*
 * Base binding for a header layout with an image view and a title view; it holds no variables and
 * passes a local field count of 0, so nothing observable is tracked.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractHeaderBinding extends ViewDataBinding {
  public static final int defaultVersion = 0;

  public final AppCompatImageView imageView;
  public final TextView titleView;

  public AbstractHeaderBinding(Object obj, View view, AppCompatImageView imageView, TextView textView) {
    super(obj, view, 0);
    this.imageView = imageView;
    this.titleView = textView;
  }
}

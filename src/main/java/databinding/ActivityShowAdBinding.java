/*
 * Finds the ad screen's views once, when the binding is built from the inflated layout, and
 * exposes them as fields. Two nested classes do the same for the included parts, searching under
 * their own containers. inflate is the only way to create the binding. The layout is inflated
 * without a parent, so the caller attaches the returned root itself, as setContentView does.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvelio.cheapflights.R;

/** The binding of the ad notification screen (activity_show_ad) and its two included parts. */
public final class ActivityShowAdBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final ShowAdContentBinding content;
  @NonNull
  public final TextView subtitle;
  @NonNull
  public final TextView message;
  @NonNull
  public final RecyclerView list;
  @NonNull
  public final ImageView closeButton;
  @NonNull
  public final ShowAdListBinding adLayout;

  private ActivityShowAdBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // The included part is searched under its own container, so its ids (subtitle, message) can
    // repeat words of the outer ones without clashing.
    this.content = new ShowAdContentBinding(rootView.findViewById(R.id.content));
    this.subtitle = rootView.findViewById(R.id.notifSubtitle);
    this.message = rootView.findViewById(R.id.notifMessage);
    this.list = rootView.findViewById(R.id.list);
    this.closeButton = rootView.findViewById(R.id.closeButton);
    // Looked up under the adLayout view, so container refers to the view inside that include.
    this.adLayout = new ShowAdListBinding(rootView.findViewById(R.id.adLayout));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the root's layout parameters take effect only once
    // the caller adds it to a parent.
    return new ActivityShowAdBinding(inflater.inflate(R.layout.activity_show_ad, null, false));
  }

  /** The app's title and the notification's texts above the ads (layout_show_ad_content). */
  public static final class ShowAdContentBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView message;

    /**
     * Package-private: only the outer binding builds it, from the included view.
     */
    ShowAdContentBinding(@NonNull View root) {
      this.title = root.findViewById(R.id.title);
      this.subtitle = root.findViewById(R.id.subtitle);
      this.message = root.findViewById(R.id.message);
    }
  }

  /** The part that holds the ads list (layout_show_ad_list). */
  public static final class ShowAdListBinding {
    @NonNull
    public final View container;

    /**
     * Searches only under the included view passed in.
     */
    ShowAdListBinding(@NonNull View root) {
      this.container = root.findViewById(R.id.container);
    }
  }
}

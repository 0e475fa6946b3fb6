/*
 * Maps the layout's views once in the constructor and never writes to them again: invalidateAll
 * and executeBindings only set and clear the dirty flag. It takes no variables and observes
 * nothing, so setVariable and onFieldChange always answer false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvelio.cheapflights.R;

/**
 * Binding of activity_social_login: the logo, subtitle, loading animation and skip button. No
 * binding variables and no observed fields.
 */
public final class ActivitySocialLoginBinding extends ViewDataBinding {

  /**
   * Ids for slots 1 to 4; slot 0 holds the root, which is why five slots are requested below.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.logoView, 1);
    sViewsWithIds.put(R.id.subtitleTv, 2);
    sViewsWithIds.put(R.id.loadingAnimation, 3);
    sViewsWithIds.put(R.id.skipBtn, 4);
  }

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final ProgressBar loadingAnimation;

  @NonNull
  public final Button skipBtn;

  /**
   * All bits stay set until the constructor's invalidateAll narrows them to 0x1; either way
   * hasPendingBindings is true until executeBindings clears it.
   */
  public long mDirtyFlags = -1L;

  public ActivitySocialLoginBinding(View _root, DataBindingComponent _bindingComponent) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, null, sViewsWithIds));
  }

  private ActivitySocialLoginBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, 0);
    this.root = (ConstraintLayout) bindings[0];
    this.logoView = (ImageView) bindings[1];
    this.subtitleTv = (TextView) bindings[2];
    this.loadingAnimation = (ProgressBar) bindings[3];
    this.skipBtn = (Button) bindings[4];
    // The root's tag is cleared once the views are mapped, and setRootTag then stores this binding
    // on the root.
    this.root.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @NonNull
  public static ActivitySocialLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout params are not resolved against one, and with
    // no binding component.
    return new ActivitySocialLoginBinding(inflater.inflate(R.layout.activity_social_login, null, false), null);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

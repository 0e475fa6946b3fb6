/*
 * Two pass-throughs into ViewDataBinding. mapBindings returns an array numBindings long, with each
 * view in the slot that viewsWithIds gives its id. setRootTag stores the binding on the root view,
 * so a lookup on that view finds it.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * The runtime keeps mapBindings and setRootTag for bindings' own constructors. The app's mapper
 * (com.velvelio.cheapflights.DataBinderMapperImpl) finds the views and tags the root for the bindings that take their
 * views ready-made, so it reaches both through this class in the runtime's package.
 */
public final class BindingMapping {
  private BindingMapping() {
  }

  public static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
      ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
    return ViewDataBinding.mapBindings(component, root, numBindings, includes, viewsWithIds);
  }

  public static void setRootTag(ViewDataBinding binding, View root) {
    binding.setRootTag(root);
  }
}

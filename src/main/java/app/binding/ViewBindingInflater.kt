/*
 * Every form inflates through DataBindingUtil, with an inflater taken from a ViewGroup's context;
 * inflateBinding is the same call as the four-argument inflate.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Inflates a list row's layout into its binding, with the parent's context. */
object ViewBindingInflater {
    /**
     * The result is cast to whatever T the caller expects, so a layout with another binding type
     * throws ClassCastException where it is assigned.
     */
    @JvmStatic
    fun <T : ViewDataBinding> inflate(layoutId: Int, parent: ViewGroup, attachToParent: Boolean): T =
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, attachToParent)

    @JvmStatic
    fun inflate(context: ViewGroup, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): ViewDataBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context.context), layoutId, parent, attachToParent)

    @JvmStatic
    fun inflateBinding(context: ViewGroup, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean) =
        inflate(context, layoutId, parent, attachToParent)
}

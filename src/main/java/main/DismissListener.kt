/*
 * The view click dismisses the held dialog and does nothing when none was given; the button click
 * dismisses whichever dialog raised it, because its parameter shadows the field.
 */
package main

import android.app.Dialog
import android.content.DialogInterface
import android.view.View

/** Closes a dialog: from a view inside [dialog], or from a dialog button. [kind] is not read. */
class DismissListener(private val dialog: Dialog? = null, private val kind: Int = 0) :
    View.OnClickListener, DialogInterface.OnClickListener {
    override fun onClick(view: View?) { dialog?.dismiss() }
    override fun onClick(dialog: DialogInterface?, which: Int) { dialog?.dismiss() }
}

package util

import android.content.Context

/** The text of a string resource. */
fun Context.stringResource(id: Int): String = getString(id)

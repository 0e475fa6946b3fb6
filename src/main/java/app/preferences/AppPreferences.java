/*
 * Opens the app's private settings file and hands it to Preferences.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/** The settings the app injects: the file "M1_F_1". */
public class AppPreferences extends Preferences {
    /**
     * Takes a SharedPreferences that the caller has already opened.
     */
    public AppPreferences(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    public AppPreferences(Context context) {
        this(context.getSharedPreferences("M1_F_1", Context.MODE_PRIVATE));
    }
}

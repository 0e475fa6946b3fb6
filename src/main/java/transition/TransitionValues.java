package transition;

import android.view.View;

import androidx.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Holds a View and the values captured for it by a {@link Transition}.
 */
public final class TransitionValues {

    /**
     * The View with the values stored in this TransitionValues object.
     */
    public final View view;

    /**
     * The set of values stored for the View associated with this TransitionValues object,
     * keyed by property name.
     */
    public final HashMap<String, Object> values = new HashMap<>();

    /**
     * The transitions that target the view of this TransitionValues object.
     **/
    public final ArrayList<Transition> targetedTransitions = new ArrayList<Transition>();

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof TransitionValues) {
            TransitionValues t = (TransitionValues) other;
            // The view is compared by identity and the values by content.
            return (view == t.view && values.equals(t.values));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Consistent with equals; the view must be non-null or this throws, and so does toString,
        // which calls it.
        int result = view.hashCode();
        result = 31 * result + values.hashCode();
        return result;
    }

    @Override
    public String toString() {
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue += "    view = " + view + "\n";
        returnValue += "    values:";
        // Each entry is printed on its own line as key: value.
        for (String s : (Set<String>) values.keySet()) {
            returnValue += "    " + s + ": " + values.get(s) + "\n";
        }
        return returnValue;
    }
}

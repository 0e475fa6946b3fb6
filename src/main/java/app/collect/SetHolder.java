/*
 * Holds a set picked by id: 1 gives a set backed by a WeakHashMap, whose entries can vanish once
 * the element is unreachable elsewhere; any other id gives a HashSet.
 */
package app.collect;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public final class SetHolder {

    public final Set elements;

    public SetHolder(int id) {
        Set set;
        switch (id) {
            case 1:
                set = Collections.newSetFromMap(new WeakHashMap());
                break;
            default:
                set = new HashSet();
                break;
        }
        this.elements = set;
    }
}

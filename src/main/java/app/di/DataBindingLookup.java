/*
 * Maps the data-binding property ids 0 to 28 to their names, in one static SparseArray filled when
 * the class loads.
 */
package app.di;

import android.util.SparseArray;

public abstract class DataBindingLookup {
    /**
     * Sized for the 29 entries below; SparseArray grows if more are put.
     */
    public static final SparseArray<String> propertyNames = new SparseArray<>(29);

    static {
        // Ids run without gaps, so get(i) finds a name for 0 to 28 and returns null for anything
        // else. Names after _all are in alphabetical order. A new name needs a free id, because
        // putting an existing id replaces its name.
        propertyNames.put(0, "_all");
        propertyNames.put(1, "adsData");
        propertyNames.put(2, "aircraft");
        propertyNames.put(3, "airline");
        propertyNames.put(4, "airport");
        propertyNames.put(5, "cabin");
        propertyNames.put(6, "classItem");
        propertyNames.put(7, "currency");
        propertyNames.put(8, "filterItem");
        propertyNames.put(9, "flightLocation");
        propertyNames.put(10, "header");
        propertyNames.put(11, "imageUrl");
        propertyNames.put(12, "itemNo");
        propertyNames.put(13, "layover");
        propertyNames.put(14, "leg");
        propertyNames.put(15, "legLength");
        propertyNames.put(16, "location");
        propertyNames.put(17, "logoUrl");
        propertyNames.put(18, "provider");
        propertyNames.put(19, "quality");
        propertyNames.put(20, "region");
        propertyNames.put(21, "route");
        propertyNames.put(22, "segment");
        propertyNames.put(23, "sitesItem");
        propertyNames.put(24, "sortItem");
        propertyNames.put(25, "stop");
        propertyNames.put(26, "tripItem");
        propertyNames.put(27, "version");
        propertyNames.put(28, "viewModel");
    }

}

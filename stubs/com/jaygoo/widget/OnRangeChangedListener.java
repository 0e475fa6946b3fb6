// Stand-in for OnRangeChangedListener of the RangeSeekBar library (com.jaygoo.widget), which no registry
// serves. Written in Java so that Kotlin implementations may take the view as nullable or not.
package com.jaygoo.widget;

/** Hears the chosen range of a {@link RangeSeekBar} each time the user moves one of its thumbs. */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue);
}

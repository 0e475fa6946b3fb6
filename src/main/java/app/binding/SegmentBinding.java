/*
 * Fills a flight segment's details into text views held by SegmentItemBinding. setSegment stores
 * the Segment, marks bit 0x1 and requests a rebind; invalidateAll marks bit 0x2. executeBindings
 * takes and clears the flags under the lock, reads eight strings from the segment once, and writes
 * them into ten text views, with two of the strings going to two views each. The constructor only
 * forwards the views, so the first bind happens when setSegment or invalidateAll is called.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvelio.cheapflights.data.model.search_result.detail.leg.segment.Segment;

public final class SegmentBinding extends SegmentItemBinding {

    // flag 0 (0x1L): segment, flag 1 (0x2L): invalidate all
    public long mDirtyFlags;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131362233, 11);
        viewIdMap.put(2131361926, 12);
        viewIdMap.put(2131362084, 13);
        viewIdMap.put(2131362720, 14);
        viewIdMap.put(2131361980, 15);
        viewIdMap.put(2131362247, 16);
        viewIdMap.put(2131362017, 17);
        viewIdMap.put(2131362177, 18);
        viewIdMap.put(2131362181, 19);
        viewIdMap.put(2131362182, 20);
        viewIdMap.put(2131362178, 21);
        viewIdMap.put(2131362246, 22);
        viewIdMap.put(2131362587, 23);
        viewIdMap.put(2131362300, 24);
        viewIdMap.put(2131362214, 25);
        viewIdMap.put(2131361916, 26);
        viewIdMap.put(2131362146, 27);
        viewIdMap.put(2131362209, 28);
        viewIdMap.put(2131362134, 29);
        viewIdMap.put(2131362127, 30);
        viewIdMap.put(2131362577, 31);
        viewIdMap.put(2131362148, 32);
        viewIdMap.put(2131362750, 33);
        viewIdMap.put(2131362235, 34);
        viewIdMap.put(2131362743, 35);
    }

    /**
     * Views arrive already resolved and are forwarded unchanged in the same positional order. Each
     * position maps to one base-class field, so reordering the arguments would move texts to
     * different views without any compile error.
     */
    public SegmentBinding(Object bindingComponent, View root, TextView arrivalTime, TextView secondTextView,
            TextView thirdTextView, ImageView firstImageView, ImageView secondImageView, ImageView thirdImageView,
            ConstraintLayout constraintLayout, RelativeLayout relativeLayout, TextView departureTime,
            TextView fifthTextView, TextView aircraftView, TextView arriveCodeView, TextView arriveNameView,
            TextView departCodeView, TextView departNameView, TextView arriveCodeTwoView, TextView durationView,
            TextView thirteenthTextView, TextView departCodeTwoView, TextView fifteenthTextView,
            TextView sixteenthTextView) {
        super(bindingComponent, root, arrivalTime, secondTextView, thirdTextView, firstImageView, secondImageView,
                thirdImageView, constraintLayout, relativeLayout, departureTime, fifthTextView, aircraftView,
                arriveCodeView, arriveNameView, departCodeView, departNameView, arriveCodeTwoView, durationView,
                thirteenthTextView, departCodeTwoView, fifteenthTextView, sixteenthTextView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags instead of ORing into them. A pending 0x1 is not
                // needed, because 0x2 alone passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the lock, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 22 matches the property id that setSegment notifies.
        if (22 == variableId) {
            setSegment((Segment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSegment(Segment segment) {
        this.segment = segment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared before the views are written. A setSegment during this pass
            // sets 0x1 again and schedules another rebind rather than being lost.
            mDirtyFlags = 0;
        }
        java.lang.String segmentArriveAirportCode = null;
        java.lang.String segmentDuration = null;
        java.lang.String segmentArriveTimeDisplay = null;
        java.lang.String segmentDepartAirportCode = null;
        java.lang.String segmentArriveAirportName = null;
        java.lang.String segmentAircraft = null;
        java.lang.String segmentDepartAirportName = null;
        java.lang.String segmentDepartTimeDisplay = null;
        // The segment is read once into a local, so every view in this pass comes from the same
        // Segment even if the field is replaced meanwhile.
        Segment segment = this.segment;

        // Example: flags of 0x2 after invalidateAll give 0x2 & 0x3 = 2, so the values are read.
        // Flags of 0 skip both blocks and leave the views as they were.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no segment, every string stays null and all ten views are written with
                // null, which clears what a previous segment put there.
                if (segment != null) {
                    // read segment.arriveAirportCode
                    segmentArriveAirportCode = segment.getArriveAirportCode();
                    // read segment.duration
                    segmentDuration = segment.getDuration();
                    // read segment.arriveTimeDisplay
                    segmentArriveTimeDisplay = segment.getArriveTimeDisplay();
                    // read segment.departAirportCode
                    segmentDepartAirportCode = segment.getDepartAirportCode();
                    // read segment.arriveAirportName
                    segmentArriveAirportName = segment.getArriveAirportName();
                    // read segment.aircraft
                    segmentAircraft = segment.getAircraft();
                    // read segment.departAirportName
                    segmentDepartAirportName = segment.getDepartAirportName();
                    // read segment.departTimeDisplay
                    segmentDepartTimeDisplay = segment.getDepartTimeDisplay();
                }
        }
        // This uses the same mask as the read block, so the views are written exactly when their
        // values were refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
            // The arrival time display goes to departureTime and the departure time display goes
            // to departureCity. The getter, not the field name, decides what each view shows.
            TextViewBindingAdapter.setText(this.departureTime, segmentArriveTimeDisplay);
            TextViewBindingAdapter.setText(this.departureCity, segmentDepartTimeDisplay);
            // The aircraft text goes to durationText, while the duration itself goes to cabinText
            // further down.
            TextViewBindingAdapter.setText(this.durationText, segmentAircraft);
            // The base class holds each view under the field of its constructor position; the
            // constructor's parameter names say what each shows. Each airport code feeds two views
            // (arriveCodeView and arriveCodeTwoView, departCodeView and departCodeTwoView), both
            // from the same read.
            TextViewBindingAdapter.setText(this.stopsText, segmentArriveAirportCode);
            TextViewBindingAdapter.setText(this.departureAirport, segmentArriveAirportName);
            TextViewBindingAdapter.setText(this.arrivalAirport, segmentDepartAirportCode);
            TextViewBindingAdapter.setText(this.departureDate, segmentDepartAirportName);
            TextViewBindingAdapter.setText(this.arrivalDate, segmentArriveAirportCode);
            TextViewBindingAdapter.setText(this.cabinText, segmentDuration);
            TextViewBindingAdapter.setText(this.seatText, segmentDepartAirportCode);
        }
    }
}

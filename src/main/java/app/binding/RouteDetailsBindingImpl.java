/*
 * Shows a FlightRoute's origin and destination airport strings in two text views of a route
 * details layout. setRoute stores the route, sets bit 0x1, notifies id 21 and requests a rebind,
 * while invalidateAll sets bit 0x2 instead. executeBindings swaps the mask to zero under the lock.
 * When either bit is present, it reads both airport strings and writes them to
 * txtAirportCodeDownloadDate2 and txtAirportCodeDownloadDate3. All other views pass straight to
 * the base class and get no binding here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvelio.cheapflights.data.model.search_result.result.tripset.FlightRoute;

public final class RouteDetailsBindingImpl extends RouteDetailsBinding {

    /**
     * Twenty-two id-to-slot entries cover slots 3 to 24. The constructor takes its views
     * ready-made and does not consult this table.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361997, 3);
        sViewsWithIds.put(2131361958, 4);
        sViewsWithIds.put(2131362183, 5);
        sViewsWithIds.put(2131361960, 6);
        sViewsWithIds.put(2131362184, 7);
        sViewsWithIds.put(2131362185, 8);
        sViewsWithIds.put(2131361959, 9);
        sViewsWithIds.put(2131362186, 10);
        sViewsWithIds.put(2131362188, 11);
        sViewsWithIds.put(2131362007, 12);
        sViewsWithIds.put(2131362187, 13);
        sViewsWithIds.put(2131362247, 14);
        sViewsWithIds.put(2131362656, 15);
        sViewsWithIds.put(2131362234, 16);
        sViewsWithIds.put(2131361972, 17);
        sViewsWithIds.put(2131362238, 18);
        sViewsWithIds.put(2131362131, 19);
        sViewsWithIds.put(2131362123, 20);
        sViewsWithIds.put(2131362719, 21);
        sViewsWithIds.put(2131362246, 22);
        sViewsWithIds.put(2131362644, 23);
        sViewsWithIds.put(2131362654, 24);
    }

    /**
     * The sixteen views are forwarded unchanged, in the order received.
     */
    public RouteDetailsBindingImpl(Object bindingComponent, View root, ConstraintLayout firstLayout,
            ConstraintLayout secondLayout, ConstraintLayout thirdLayout,
            ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage,
            ImageView fifthImage, ImageView sixthImage,
            LinearLayout linearLayout, TextView firstText, TextView secondText, TextView thirdText,
            TextView fourthText, TextView fifthText, TextView sixthText) {
        super(bindingComponent, root, firstLayout, secondLayout, thirdLayout, firstImage, secondImage, thirdImage,
                fourthImage, fifthImage, sixthImage, linearLayout, firstText, secondText, thirdText,
                fourthText, fifthText, sixthText);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, so a full rebind happens even when no route has been set, writing
                // null to both texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the id that setRoute also passes to notifyPropertyChanged. Anything else returns
        // false without storing.
        if (21 == variableId) {
            setRoute((FlightRoute) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoute(@Nullable FlightRoute Route) {
        this.mRoute = Route;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and zeroed in one locked step, so a setRoute call during the pass
        // leaves bit 0x1 pending for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FlightRoute route = mRoute;
        String routeDestinationAirport = null;
        String routeOriginAirport = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null route leaves both strings null, so both airport texts end up empty.
                if (route != null) {
                    // read route.destinationAirport
                    routeDestinationAirport = route.getDestinationAirport();
                    // read route.originAirport
                    routeOriginAirport = route.getOriginAirport();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Origin goes to the Date2 view and destination to the Date3 view, so swapping these
            // two lines swaps what is shown.
            TextViewBindingAdapter.setText(this.txtAirportCodeDownloadDate2, routeOriginAirport);
            TextViewBindingAdapter.setText(this.txtAirportCodeDownloadDate3, routeDestinationAirport);
        }
    }
    /**
     * Zero at construction, so nothing is pending until setRoute or invalidateAll runs.
     */
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): route
        flag 1 (0x2L): null
    flag mapping end*/
}

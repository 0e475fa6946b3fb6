/*
 * Connects the calendar layout to a CalendarViewModel and forwards back-button clicks to it. The
 * public constructor finds all views with mapBindings, the private one casts the slots into the
 * base class fields, and invalidateAll schedules the first pass. dirtyFlags uses bit 1 for a
 * replaced view model and bit 2 for a full rebind. executeBindings reads and clears the flags
 * under the lock, then attaches the click listener and rebinds monthView as the bits require.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvelio.cheapflights.R;
import com.velvelio.cheapflights.view.base.BaseViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.kizitonwose.calendarview.CalendarView;

import callback.ClickListenerImpl;
import callback.Listener;
import calendar.CalendarViewModel;
import adapters.BindingAdapters;

public final class CalendarBindingImpl extends AbstractCalendarBinding implements Listener {

    public final ClickListenerImpl clickListener;
    public long dirtyFlags;
    /**
     * Holds indices 3 to 21 of the 22-slot array built by mapBindings; slots 0 to 2, which become
     * the root, the back button and monthView, have no entry here.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.app_bar, 3);
        viewIds.put(R.id.base_calendar_view, 4);
        viewIds.put(R.id.day_header_layout, 5);
        viewIds.put(R.id.monday_view, 6);
        viewIds.put(R.id.tuesday_view, 7);
        viewIds.put(R.id.wednesday_view, 8);
        viewIds.put(R.id.thursday_view, 9);
        viewIds.put(R.id.friday_view, 10);
        viewIds.put(R.id.saturday_view, 11);
        viewIds.put(R.id.sunday_view, 12);
        viewIds.put(R.id.calendar_view, 13);
        viewIds.put(R.id.content_layout, 14);
        viewIds.put(R.id.footer_layout, 15);
        viewIds.put(R.id.legend_title_layout, 16);
        viewIds.put(R.id.today_circle_view, 17);
        viewIds.put(R.id.today_text_view, 18);
        viewIds.put(R.id.legend_layout, 19);
        viewIds.put(R.id.date_instruction_view, 20);
        viewIds.put(R.id.calendar_title_view, 21);
    }

    public CalendarBindingImpl(View view, DataBindingComponent bindingComponent) {
        // 22 is the slot count, one more than the highest index in viewIds; no included layouts
        // are passed.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 22, null, viewIds));
    }

    private CalendarBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (CalendarView) objArr[13],
                (AppCompatImageView) objArr[1],
                (LinearLayout) objArr[19],
                (TextView) objArr[2],
                (TextView) objArr[20],
                (TextView) objArr[17]);
        // The -1 is overwritten by invalidateAll at the end of this constructor, which sets only
        // bit 2.
        this.dirtyFlags = -1;
        // Each cast checks that its slot holds the expected view type; a mismatch throws
        // ClassCastException while the binding is being built.
        AppBarLayout appBarLayout = (AppBarLayout) objArr[3];
        LinearLayout linearLayout = (LinearLayout) objArr[5];
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[14];
        ConstraintLayout constraintLayout2 = (ConstraintLayout) objArr[15];
        TextView textView = (TextView) objArr[21];
        TextView textView2 = (TextView) objArr[6];
        TextView textView3 = (TextView) objArr[10];
        TextView textView4 = (TextView) objArr[11];
        TextView textView5 = (TextView) objArr[12];
        TextView textView6 = (TextView) objArr[9];
        TextView textView7 = (TextView) objArr[7];
        TextView textView8 = (TextView) objArr[8];
        LinearLayout linearLayout2 = (LinearLayout) objArr[16];
        LinearLayout linearLayout3 = (LinearLayout) objArr[4];
        TextView textView9 = (TextView) objArr[18];
        // Tags on the views found without an id are cleared after mapping, and setRootTag marks
        // the root view as belonging to this binding.
        this.backButton.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.monthView.setTag(null);
        setRootTag(view);
        // Assigned before invalidateAll requests the first pass, because executeBindings attaches
        // this field to backButton.
        this.clickListener = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(View view, int i) {
        // The click id i is ignored and the view is passed to the view model as a BaseViewModel;
        // with no view model set, the click is dropped.
        BaseViewModel baseViewModel = this.viewModel;
        if (baseViewModel != null) {
            baseViewModel.onItemClicked(view);
        }
    }

    @Override
    public final void setViewModel(CalendarViewModel calendarViewModel) {
        this.viewModel = calendarViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CalendarViewModel calendarViewModel = this.viewModel;
        // Example: after setViewModel alone j = 1, so monthView is rebound but the listener is not
        // attached again; after invalidateAll j = 2 and both steps run.
        long j2 = j & 3;
        // The click listener only needs to be attached on a full rebind
        if ((j & 2) != 0) {
            this.backButton.setOnClickListener(this.clickListener);
        }
        if (j2 != 0) {
            BindingAdapters.bindViewModel(this.monthView, calendarViewModel);
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int mask) { return false; }


    @Override
    public final boolean setVariable(int i, Object obj) {
        boolean z = false;
        // Only variable id 28 is accepted, the same id that notifyPropertyChanged reports in
        // setViewModel.
        if (28 != i) return z;
        z = true;
        setViewModel((CalendarViewModel) obj);
        return z;
    }

}

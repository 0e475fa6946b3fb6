/*
 * Base binding for the calendar screen: it keeps the CalendarView, back button, legend layout and
 * three text views taken from the inflated layout, plus the CalendarViewModel they are bound to.
 * The view references are final and set once in the constructor; only viewModel changes afterward,
 * through the subclass's setViewModel. A local field count of 0 is passed, so no observable fields
 * are tracked.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.kizitonwose.calendarview.CalendarView;

import calendar.CalendarViewModel;

public abstract class AbstractCalendarBinding extends ViewDataBinding {

    public CalendarViewModel viewModel;
    public final CalendarView calendarView;
    public final AppCompatImageView backButton;
    public final LinearLayout legendLayout;
    public final TextView monthView;
    public final TextView yearView;
    public final TextView todayView;

    public AbstractCalendarBinding(Object obj, View view,
                                      CalendarView calendarView,
                                      AppCompatImageView backButton,
                                      LinearLayout legendLayout,
                                      TextView monthView,
                                      TextView yearView,
                                      TextView todayView) {
        super(obj, view, 0);
        this.calendarView = calendarView;
        this.backButton = backButton;
        this.legendLayout = legendLayout;
        this.monthView = monthView;
        this.yearView = yearView;
        this.todayView = todayView;
    }

    public abstract void setViewModel(CalendarViewModel calendarViewModel);
}

// Stand-in for CalendarView of the calendar library's version 1 (com.kizitonwose.calendarview), which
// no registry serves. Its version 2 (com.kizitonwose.calendar:view, served) does the work: setup,
// scrollToMonth, dayBinder and monthHeaderBinder, the calls the app makes, are the same there; the
// binders are that version's MonthDayBinder and MonthHeaderFooterBinder, and the day layout comes from
// the cv_dayViewResource attribute.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet

class CalendarView : com.kizitonwose.calendar.view.CalendarView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}

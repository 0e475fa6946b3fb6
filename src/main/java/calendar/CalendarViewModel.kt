package calendar

import com.velvelio.cheapflights.view.base.BaseViewModel

/** The calendar screen's clicks (back, done); the picked dates stay in CalenderActivity. */
class CalendarViewModel : BaseViewModel()

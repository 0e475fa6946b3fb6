package context

import android.app.Application

/** The application, handed to the graph's factories. */
class AppContextModule(val application: Application)

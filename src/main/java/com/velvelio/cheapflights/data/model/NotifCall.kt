/*
 * Wraps optional notification data, which stays null when the class is built without arguments.
 */
package com.velvelio.cheapflights.data.model

data class NotifCall(
    val notifData: NotificationData? = null
)

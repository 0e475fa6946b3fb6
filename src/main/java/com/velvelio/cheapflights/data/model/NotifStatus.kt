/*
 * Enumerates four notification statuses, including doing nothing and showing only the deal view.
 */
package com.velvelio.cheapflights.data.model

enum class NotifStatus {
    ALLOWED, DENIED, DO_NOTHING, VIEW_DEAL_ONLY
}

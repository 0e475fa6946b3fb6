/*
 * Describes one notification; every field except contentType defaults to null, so contentType is
 * the one value callers must always pass.
 */
package com.velvelio.cheapflights.data.model

import com.velvelio.cheapflights.data.model.flight_adds.AdsData
import java.io.Serializable
import java.time.OffsetDateTime

/**
 * Only triggerTime is var, so it can be reassigned after construction.
 */
data class NotificationData(
    val title: String? = null,
    val message: String? = null,
    val redirectUrl: String? = null,
    val tabPos: Int? = null,
    val ad: AdsData? = null,
    var triggerTime: OffsetDateTime? = null,
    val id: Int? = null,
    val notificationType: NotificationType? = null,
    val contentType: ContentType,
    val isRead: Boolean? = null,
    val adTimer: Long? = null,
) : Serializable

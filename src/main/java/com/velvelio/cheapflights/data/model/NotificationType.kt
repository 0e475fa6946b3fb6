/*
 * Pairs each notification kind with a string code held in lnType.
 */
package com.velvelio.cheapflights.data.model

enum class NotificationType(val lnType: String){
    NORMAL("view_deal"),
    AD("ad")
}

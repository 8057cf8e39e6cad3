/*
 * Holds the delivery and marketing notification switches as one value.
 */
package com.calnovo.baseapplication.profile.presentation.viewmodel

data class NotificationPreferences(
    val allowDeliveryNotification: Boolean,
    val allowMarketingNotification: Boolean
)

// Stand-in for the backend client models: how an issue is acquired in a purchase request.
package com.calnovo.services.model.request

enum class PurchaseMode {
    SINGLE_ISSUE,
    SUBSCRIPTION,
    FREE
}

// Stand-in for the reader SDK: when downloaded issues are deleted automatically.
package com.calnovo.sdk

enum class AutoDeleteMode {
    NEVER,
    AFTER_READ,
    AFTER_30_DAYS
}

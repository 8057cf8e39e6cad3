// Stand-in for the reader SDK: the reading mode the reader opens in.
package com.calnovo.sdk

enum class ReaderMode {
    PDF,
    TEXT
}

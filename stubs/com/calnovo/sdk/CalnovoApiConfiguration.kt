// Stand-in for the reader SDK: the API credentials and host the reader is initialized with.
package com.calnovo.sdk

class CalnovoApiConfiguration(
    val clientId: String,
    val clientSecret: String,
    val newsstandId: Int,
    val applicationId: Int,
    val projectId: Int,
    val host: String
)

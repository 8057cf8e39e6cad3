package util

/**
 * The plain value of a configured string, without surrounding whitespace.
 */
fun asStringValue(value: String): String = value.trim()

package he

/**
 * Keeps the first character of the local part and the domain, and masks the rest of the local
 * part with '*': "john@example.com" gives "j***@example.com".
 */
fun maskEmail(email: String): String {
    val at = email.indexOf('@')
    val local = if (at >= 0) email.substring(0, at) else email
    val domain = if (at >= 0) email.substring(at) else ""
    if (local.isEmpty()) return email
    return local.substring(0, 1) + "*".repeat(local.length - 1) + domain
}

/*
 * Callback invoked once a login has completed.
 */
package auth

interface AuthenticationCallback {
    fun onLoginDone()
}

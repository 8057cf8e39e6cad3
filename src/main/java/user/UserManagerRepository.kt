/*
 * Keeps the signed-in user's email in private SharedPreferences. Being logged in means an email is
 * stored, and logout removes it. The newsstand id is read from an integer resource instead.
 */
package user

import android.app.Application
import android.content.Context
import com.audiencemedia.app7161.R
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The newsstand the app belongs to and the signed-in user (SharedPreferences "user").
 */
@Singleton
class UserManagerRepository @Inject constructor(private val application: Application) {

    /**
     * A getter, so the preferences are looked up again on every access instead of being held in a
     * field.
     */
    private val preferences
        get() = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    val userEmail: String?
        get() = preferences.getString(KEY_EMAIL, null)

    fun getNewsstandId(): Int = application.resources.getInteger(R.integer.newsstand_id)

    fun isUserLogged(): Boolean = userEmail != null

    fun saveUser(email: String) {
        // apply() writes to disk in the background, but a read right after already sees the new
        // email.
        preferences.edit().putString(KEY_EMAIL, email).apply()
    }

    fun logout() {
        preferences.edit().remove(KEY_EMAIL).apply()
    }

    companion object {
        const val PREFERENCES_NAME = "user"
        private const val KEY_EMAIL = "email"
    }
}

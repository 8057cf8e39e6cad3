/*
 * Reads strings and integers from the application's resources, so callers need no Context. An
 * unknown id throws Resources.NotFoundException.
 */
package resources

import android.app.Application
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import javax.inject.Inject

class ResourcesRepository @Inject constructor(private val application: Application) {

    fun getString(@StringRes id: Int): String = application.resources.getString(id)

    fun getInt(@IntegerRes id: Int): Int = application.resources.getInteger(id)
}

/*
 * Builds a new NewsstandInfo from UserManagerRepository's newsstand id on each call; nothing is
 * cached.
 */
package lh

import javax.inject.Inject
import user.UserManagerRepository

class NewsstandsDatabaseRepository @Inject constructor(
    private val userManagerRepository: UserManagerRepository
) {

    fun getNewsstandInfo(): NewsstandInfo = NewsstandInfo(userManagerRepository.getNewsstandId())
}

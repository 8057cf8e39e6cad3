/*
 * Holds the newsstand id that NewsstandsDatabaseRepository reads from UserManagerRepository.
 */
package lh

data class NewsstandInfo(val id: Int)

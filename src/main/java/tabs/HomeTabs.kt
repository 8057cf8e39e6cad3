package tabs

object HomeTabs {

    /**
     * Identifies a home tab. Keys are compared by class (Explore also by its flag), so a key
     * built afresh finds the tab made from an earlier one.
     */
    sealed class FragmentKey {

        override fun equals(other: Any?): Boolean = other != null && other.javaClass == javaClass

        override fun hashCode(): Int = javaClass.hashCode()

        override fun toString(): String = javaClass.simpleName

        class Shop : FragmentKey()

        class Read : FragmentKey()

        class Search : FragmentKey()

        data class Explore(val isLatestNewsIncluded: Boolean) : FragmentKey()

        object Account : FragmentKey()
    }
}

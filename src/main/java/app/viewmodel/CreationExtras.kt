package app.viewmodel

/**
 * Extra values passed to a ViewModel factory, looked up by [Key].
 */
abstract class CreationExtras {

    internal val map = mutableMapOf<Key<*>, Any?>()

    /** Key for the [CreationExtras]. */
    interface Key<T>

    /**
     * Returns an element associated with the given key.
     *
     * @param key The key for the desired element
     */
    abstract operator fun <T> get(key: Key<T>): T?

    override fun equals(other: Any?): Boolean {
        // Equality looks only at the entries, not the subclass, so an empty MutableCreationExtras
        // equals EmptyCreationExtras.
        if (other !is CreationExtras) return false
        return map == other.map
    }

    /**
     * Hashes the same map as equals, keeping the two consistent.
     */
    override fun hashCode(): Int {
        return map.hashCode()
    }

    override fun toString(): String {
        return "CreationExtras(extras=$map)"
    }
}

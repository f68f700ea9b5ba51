package app.enums

import java.io.Serializable
import kotlin.enums.enumEntries

// Serialized form of an enum entries list; only the enum class is stored.
internal class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    /**
     * The component type of an Array<E> is E's class. It is stored instead of the entries
     * themselves.
     */
    @Suppress("UNCHECKED_CAST")
    private val enumClass: Class<E> = entries.javaClass.componentType!! as Class<E>

    /**
     * On deserialization, this holder is swapped for an entries list built from the constants of
     * the enum in the running JVM.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun readResolve(): Any = enumEntries(enumClass.enumConstants)

    companion object {
        private const val serialVersionUID: Long = 0
    }
}

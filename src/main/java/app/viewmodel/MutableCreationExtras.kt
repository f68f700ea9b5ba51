package app.viewmodel

/** [CreationExtras] whose entries start as a copy of [initialExtras]. */
class MutableCreationExtras constructor(initialExtras: CreationExtras = EmptyCreationExtras) :
    CreationExtras() {

    /**
     * Copies the entries once here, so later changes to initialExtras are not seen.
     */
    init {
        map.putAll(initialExtras.map)
    }

    /**
     * Unchecked cast: the key's type must match the value stored under it.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun <T> get(key: Key<T>): T? {
        return map[key] as T?
    }
}

package app.viewmodel

/** Empty [CreationExtras] that holds no values. */
internal object EmptyCreationExtras : CreationExtras() {
    /**
     * Always null, and the map stays empty, so this equals any extras without entries.
     */
    override fun <T> get(key: Key<T>): T? {
        return null
    }
}

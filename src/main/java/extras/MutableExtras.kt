/*
 * An Args whose key-value map is filled from another Args at construction and can then be read and
 * written by typed key.
 */
package extras

class MutableExtras(initialExtras: Args = Args.Done) : Args() {

    init {
        map().putAll(initialExtras.map())
    }

    override operator fun <T : Any> get(key: Args.Key<T>): T? {
        // The unchecked cast relies on values being set through a key of the same T.
        return map()[key] as T?
    }

    operator fun <T : Any> set(key: Args.Key<T>, value: T?) {
        map()[key] = value
    }
}

package callback

/**
 * A suspending producer of a T, called as `converter()`.
 */
interface Converter<T> {
    suspend operator fun invoke(): T
}

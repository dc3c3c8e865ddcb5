package encryption

import java.io.OutputStream

/**
 * One named part of a report.
 */
interface Resource<T> {
    /** The part's file name inside the report. */
    val name: String

    val value: T

    fun writeTo(output: OutputStream)
}

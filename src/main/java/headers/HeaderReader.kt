/*
 * Reads header lines into okhttp3 Headers until an empty line, and every readLine call draws from
 * one shared limit.
 */
package headers

import java.io.EOFException
import okio.BufferedSource
import okhttp3.Headers

class HeaderReader(private val source: BufferedSource) {

    /**
     * Never reset, so this limit spans all headers this reader reads.
     */
    private var headerLimit = 256 * 1024L

    @Throws(EOFException::class)
    fun readHeaders(): Headers {
        val headers = Headers.Builder()
        while (true) {
            val line = readLine()
            if (line.isEmpty()) break
            headers.b(line)
        }
        return headers.d()
    }

    @Throws(EOFException::class)
    fun readLine(): String {
        val line = source.F(headerLimit)
        headerLimit -= line.length
        return line
    }

    companion object {
    }

}

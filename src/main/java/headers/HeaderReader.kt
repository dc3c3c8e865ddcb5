package headers

import java.io.EOFException
import jk.e_2
import vj.o_2

class HeaderReader(private val source: e_2) {

    /**
     * One budget covers all header lines of this reader; each line read shrinks it by its length.
     */
    private var headerLimit = 256 * 1024L

    @Throws(EOFException::class)
    fun readHeaders(): o_2 {
        val headers = o_2.a_2()
        while (true) {
            val line = readLine()
            // A blank line ends the header block.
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

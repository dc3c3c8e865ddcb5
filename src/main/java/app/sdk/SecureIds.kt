package app.sdk

import com.rensabex.talsania.core.data.Group
import java.security.SecureRandom

/**
 * Random secrets and ids the app makes itself. Java callers reach the members through instance.
 */
class SecureIds private constructor() {
    private val random = SecureRandom()

    /**
     * A password the user never sees: the one set when an e-mail code confirms a sign-up or a
     * recovery (the app signs in with it from then on). 24 characters with at least one upper-case
     * letter, one lower-case letter, one digit and one symbol.
     */
    fun randomPassword(): String {
        val classes = listOf(UPPER, LOWER, DIGITS, SYMBOLS)
        val chars = classes.map { it[random.nextInt(it.length)] }.toMutableList()
        val all = classes.joinToString("")
        repeat(PASSWORD_LENGTH - chars.size) { chars += all[random.nextInt(all.length)] }
        chars.shuffle(random)
        return chars.joinToString("")
    }

    /**
     * A positive serial number for a certificate.
     */
    fun randomSerialNumber(): Long = random.nextLong() ushr 1

    fun randomLargeInt(): Int = random.nextInt(Int.MAX_VALUE)

    /**
     * Eight lower-case letters and digits, for names that only have to differ.
     */
    fun randomShortToken(): String = String(CharArray(8) { TOKEN[random.nextInt(TOKEN.length)] })

    /**
     * A zone's address: the lowest that neither the group itself (0x0001), a zone nor a daylight area of it uses.
     */
    fun toZoneAddress(group: Group): Long = addressing.AreaAddressProvider.computeGroupTime(group)

    /**
     * A random 32-bit id for the group's hybrid master or slave role, different from the ids the
     * group already holds.
     */
    fun createId(group: Group): Long {
        val used = listOfNotNull(group.hybridIds?.masterId, group.hybridIds?.slaveId).toSet()
        return generateSequence { (random.nextInt() ushr 1).toLong() + 1 }.first { it !in used }
    }

    companion object {
        private const val PASSWORD_LENGTH = 24
        private const val UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        private const val LOWER = "abcdefghijklmnopqrstuvwxyz"
        private const val DIGITS = "0123456789"
        private const val SYMBOLS = "!#$%&*+-=?@^_"
        private const val TOKEN = "abcdefghijklmnopqrstuvwxyz0123456789"

        @JvmField
        val instance = SecureIds()

        fun randomPassword(): String = instance.randomPassword()

        fun toZoneAddress(group: Group): Long = instance.toZoneAddress(group)

        fun createId(group: Group): Long = instance.createId(group)
    }
}

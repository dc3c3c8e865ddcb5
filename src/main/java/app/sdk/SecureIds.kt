package app.sdk

import java.security.SecureRandom

/**
 * Random secrets the app makes itself. Java callers reach the members through instance.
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

    companion object {
        private const val PASSWORD_LENGTH = 24
        private const val UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        private const val LOWER = "abcdefghijklmnopqrstuvwxyz"
        private const val DIGITS = "0123456789"
        private const val SYMBOLS = "!#$%&*+-=?@^_"

        @JvmField
        val instance = SecureIds()

        fun randomPassword(): String = instance.randomPassword()
    }
}

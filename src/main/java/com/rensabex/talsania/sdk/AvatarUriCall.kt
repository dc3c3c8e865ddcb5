/*
 * Reads an account's avatarResourceUri; AccountUpdateCall uses it when no stream is given.
 */
package com.rensabex.talsania.sdk

import app.model3.Account

object AvatarUriCall : (Account) -> String? {
    private fun avatarUri(it: Account): String? = it.avatarResourceUri

    override fun invoke(it: Account): String? = avatarUri(it)
}

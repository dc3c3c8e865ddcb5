/*
 * Records whether one feature is enabled for one account.
 */
package preferences

import com.rensabex.data.db.value.AccountFeatureValue

data class AccountFeatureFlag(
    val id: Long = 0,
    val feature: AccountFeatureValue,
    val isEnabled: Boolean,
    val accountId: Long
)

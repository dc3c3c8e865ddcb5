/*
 * Holds one account's preference state, with an optional language tag.
 */
package preferences

import com.rensabex.data.db.value.TorchlightSensitivityValue

data class State(
    val id: Long = 0,
    val torchlightSensitivity: TorchlightSensitivityValue,
    val tooltips: Tooltips,
    val languageTag: String?,
    val accountId: Long,
    val popups: PopupsState
)

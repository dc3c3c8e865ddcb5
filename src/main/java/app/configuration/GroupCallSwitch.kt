package app.configuration

import com.rensabex.talsania.core.Call

/** Switches a hybrid group's behaviour on or off in its lights (EnableHybridRoutine). */
interface GroupCallSwitch {
    fun setGroupHybridEnabledCall(id: Long, enabled: Boolean): Call<Unit>
}

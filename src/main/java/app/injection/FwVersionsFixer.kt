package app.injection

import app.observe.ChangeAwareState
import app.observe.Clearable
import app.zcl.ZclGenericFixes

/**
 * Holds the FW versions state; [withFixes] returns a fixer sharing that state with the given fixes set.
 */
class FwVersionsFixer(
    val fwVersions: ChangeAwareState<List<ZclGenericFixes>> =
        ChangeAwareState<List<ZclGenericFixes>>(),
) : Clearable {

    override fun reset() {
        // Marks the state dirty rather than clearing its value.
        fwVersions.markDirty()
    }

    fun withFixes(fixes: List<ZclGenericFixes>): FwVersionsFixer {
        // The new fixer shares this state object, so setting the fixes also changes this fixer's
        // value.
        val fixer = FwVersionsFixer(fwVersions = fwVersions)
        fixer.fwVersions.setValue(fixes)
        return fixer
    }

}

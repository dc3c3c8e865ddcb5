package app.injection

import app.observe.ChangeAwareState
import app.observe.Clearable
import app.model2.Selectable

/**
 * Holds the FW versions state; [withFixes] returns a fixer sharing that state with the given fixes set.
 */
class FwVersionsFixer(
    val fwVersions: ChangeAwareState<List<Selectable<String>>> =
        ChangeAwareState<List<Selectable<String>>>(),
) : Clearable {

    override fun reset() {
        // Marks the state dirty rather than clearing its value.
        fwVersions.markDirty()
    }

    fun withFixes(fixes: List<Selectable<String>>?): FwVersionsFixer {
        // The new fixer shares this state object, so setting the fixes also changes this fixer's
        // value.
        val fixer = FwVersionsFixer(fwVersions = fwVersions)
        fixer.fwVersions.setValue(fixes)
        return fixer
    }

}

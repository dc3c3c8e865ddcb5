/*
 * Holds a list of selectable languages in a ChangeAwareState, and reset marks that state dirty.
 * withLanguages writes the new list into the shared state, so the old store sees the change as
 * well.
 */
package ui.languages

import app.observe.ChangeAwareState
import app.observe.Clearable
import app.model2.Selectable
import com.rensabex.talsania.ui.models.LanguageSelectionItem

class LanguageStore(
    val languages: ChangeAwareState<List<Selectable<LanguageSelectionItem>>> = ChangeAwareState()
) :
    Clearable {

    override fun reset() {
        languages.markDirty()
    }

    fun withLanguages(languages: List<Selectable<LanguageSelectionItem>>): LanguageStore {
        // The new store shares the same state object
        val store = LanguageStore(this.languages)
        store.languages.value = languages
        return store
    }
}

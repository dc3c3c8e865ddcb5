/*
 * Loads licence entries from two sources, merges them, normalises their text and publishes the
 * result as screen state. onLoad does all of this in one coroutine. Deduplication and reformatting
 * run on the computation dispatcher, then setData stores the list on top of the current
 * LicenseState.
 */
package com.rensabex.talsania.ui.licenses

import com.rensabex.talsania.arch.BaseViewModel
import app.di2.DispatcherSourceSet as CoroutineDispatchers
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.withContext
import licensing.LicenseLoader
import licensing.LicenseState
import app.repository2.TalsaNiaRepository

class LicenseViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val licenseLoader: LicenseLoader,
    private val dispatchers: CoroutineDispatchers
) : BaseViewModel(LicenseState()) {

    /**
     * Falls back to a fresh LicenseState only when currentData is null. A non-null value of
     * another type still makes the nullable cast throw ClassCastException.
     */
    private val state get() = currentData as LicenseState? ?: LicenseState()

    override fun onLoad() {
        launch {
            // Loader entries come first in the combined list, so when both sources share an id,
            // distinctBy below keeps the loader's entry.
            val licenses = licenseLoader.loadLicenses() +
                talsaNia.loadLicenses()

            val formattedLicenses = withContext(dispatchers.computationDispatcher()) {
                // Each line of the content is trimmed and the lines are rejoined with the platform
                // separator. For example, "  MIT \n   Permission" becomes "MIT\nPermission" on a
                // device whose separator is "\n".
                licenses.distinctBy { it.id }.map { license ->
                    val output = license.content.lineSequence()
                        .map { it.trim() }
                        .joinToString(separator = System.lineSeparator())

                    license.copy(license.id, license.name, output)
                }
            }

            setData(state.withLicenses(formattedLicenses.toImmutableList()))
        }
    }
}

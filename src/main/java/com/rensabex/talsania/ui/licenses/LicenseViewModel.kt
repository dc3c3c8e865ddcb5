package com.rensabex.talsania.ui.licenses

import com.rensabex.talsania.arch.BaseViewModel
import coroutines.CoroutineDispatchers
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
     * Falls back to a fresh LicenseState when no data is set yet, so withLicenses always has a
     * base.
     */
    private val state get() = getDataOrNull() as LicenseState? ?: LicenseState()

    override fun onLoad() {
        cachedAsync {
            val licenses = licenseLoader.load() +
                talsaNia.loadSettings()

            val formattedLicenses = withContext(dispatchers.computationDispatcher) {
                // distinctBy keeps the first entry per id, so loader licenses win over settings
                // entries sharing an id. Each line is trimmed: " a\n b " becomes "a", separator,
                // "b".
                licenses.distinctBy { it.id }.map { x ->
                    val output = x.content.lineSequence()
                        .map { it.trim() }
                        .joinToString(separator = System.lineSeparator())

                    x.copy(content = output)
                }
            }

            data = state.withLicenses(formattedLicenses.toImmutableList())
        }
    }
}

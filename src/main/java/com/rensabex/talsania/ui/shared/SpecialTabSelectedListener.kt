package com.rensabex.talsania.ui.shared

import com.google.android.material.tabs.TabLayout

/**
 * Adapts TabLayout.OnTabSelectedListener to three lambdas, each a no-op by default, so callers
 * supply only the tab events they handle.
 */
class SpecialTabSelectedListener(
    private val onTabSelected: (tab: TabLayout.Tab) -> Unit = {},
    private val onTabUnselected: (tab: TabLayout.Tab) -> Unit = {},
    private val onTabReselected: (tab: TabLayout.Tab) -> Unit = {}
) : TabLayout.OnTabSelectedListener {
    // The property is called through invoke, since a plain call here would resolve to this method.
    override fun onTabSelected(tab: TabLayout.Tab) {
        onTabSelected.invoke(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        onTabUnselected.invoke(tab)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        onTabReselected.invoke(tab)
    }
}

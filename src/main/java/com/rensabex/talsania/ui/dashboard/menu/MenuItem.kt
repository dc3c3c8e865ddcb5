/*
 * Menu entries. DashboardMenuViewModel maps each click to one MenuEvent.
 */
package com.rensabex.talsania.ui.dashboard.menu

sealed class MenuItem {
    object ProfileItem : MenuItem()
    object SupportItem : MenuItem()
    object SettingsItem : MenuItem()
    object LegalItem : MenuItem()
    object HelpItem : MenuItem()
}

/*
 * Selection modes a list can be put in; the type holds only these two constants.
 */
package com.rensabex.talsania.ui.lists;

public enum ListSelectionType {
    DEFAULT,
    BLOCKED_MULTI_TYPE_SELECTION
}

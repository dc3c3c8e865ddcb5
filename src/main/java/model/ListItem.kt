package model

import app.model2.CheckableItem

/**
 * A row of a selection list under the name the selection screens give it: an item with its
 * checked, selected and enabled marks.
 */
typealias ListItem<T> = CheckableItem<T>

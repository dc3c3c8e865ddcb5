package expansion

import com.rensabex.talsania.ui.lists.expandable.Child

/**
 * Keeps an expandable list's items and flattens them into the rows it shows: each item a [Child],
 * an expanded group followed by its children's rows.
 */
class ExpandableController(var items: List<Any?> = emptyList()) {

    val flattenedItems: List<Child> get() = flatten(items)

    fun flatten(items: List<Any?>): List<Child> = items.flatMap { (it as Child).children }
}

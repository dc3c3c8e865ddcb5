/*
 * Finds a Toolbar's title or subtitle TextView by comparing the text of its direct TextView
 * children.
 */
package com.rensabex.talsania.utils

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children

object McToolbarUtils {
    /**
     * When the title equals the subtitle, the last matching child is returned, so the subtitle
     * lookup does not return the title view; a null subtitle returns null.
     */
    fun findSubtitleView(toolbar: Toolbar) : TextView? =
        toolbar.getTextView(toolbar.subtitle, toolbar.title != toolbar.subtitle)

    fun findTitleView(toolbar: Toolbar) : TextView? =
        toolbar.getTextView(toolbar.title)

    private fun Toolbar.getTextView(text: CharSequence?, fromStarting: Boolean = true) : TextView? {
        return text?.let {
            children.filterIsInstance<TextView>().run {
                when(fromStarting) {
                    true -> firstOrNull { it.text == text }
                    else -> lastOrNull { it.text == text }
                }
            }
        }
    }
}

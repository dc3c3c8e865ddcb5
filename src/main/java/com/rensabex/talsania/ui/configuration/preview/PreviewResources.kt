package com.rensabex.talsania.ui.configuration.preview

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.rensabex.talsania.R

abstract class PreviewResources {

    /**
     * Each call returns a new ActionOnlyNavDirections for a fixed navigation action id.
     */
    companion object PreviewResourceFactory {
        fun toSelectTemplate(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_spotlight_list)
        }

        fun toConfiguration(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_vialux_list)
        }

        /** The preview's actions: one chooses a template, the other edits the values. */
        val factory get() = this
        fun actionSelectTemplate() = toSelectTemplate()
        fun actionEdit() = toConfiguration()
    }
}

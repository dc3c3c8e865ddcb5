package com.rensabex.talsania.ui.configuration.preview

import app.navigation2.ActionDirections
import app.navigation2.Directions
import app.resources.R

abstract class PreviewResources {

    /**
     * Each call returns a new ActionDirections for a fixed navigation action id.
     */
    companion object PreviewResourceFactory {
        fun primaryLabel(): Directions {
            return ActionDirections(R.id.action_spotlight_list)
        }

        fun secondaryLabel(): Directions {
            return ActionDirections(R.id.action_vialux_list)
        }
    }
}

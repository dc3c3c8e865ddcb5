/*
 * Builds the NavDirections for the action_add_project_to_add_contributors action. The constructor
 * is private, so callers get it only through toObteRio.
 */
package com.rensabex.talsania.ui.dashboard.project.add.addproject

import android.os.Bundle
import androidx.navigation.NavDirections
import com.rensabex.talsania.R

class AddProjectDirections private constructor() {

    private data class ToObteRio internal constructor(
        private val projectId: Long
    ) : NavDirections {

        override val actionId: Int = R.id.action_add_project_to_add_contributors

        /**
         * A new Bundle is built on every read, with the id stored under the key "projectId". For
         * example, projectId 42 gives a Bundle holding projectId=42.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putLong("projectId", this@ToObteRio.projectId)
            }

    }

    companion object {

        fun toObteRio(
            projectId: Long
        ): NavDirections {

            val action: ToObteRio = ToObteRio(
                projectId = projectId)
            return action
        }
    }
}

/*
 * Models a project's name as one of three variants: a compatible project that may carry a cloud
 * name, or an external project that comes either from another app or from an app with incompatible
 * schemas.
 */
package com.rensabex.talsania.ui.dashboard.project

import com.rensabex.talsania.ui.models.SourceApp

sealed class ProjectName(private val initialName: String) {

    /**
     * Only a compatible project yields text here, namely its cloud name. Both external variants
     * always give an empty string, and so does CompatibleProject("a") with no cloud name.
     */
    val displayName: String
        get() {
            return when (this) {
                is CompatibleProject -> {
                    this.cloudName ?: ""
                }

                is ExternalProject.FromAnotherApp -> ""

                is ExternalProject.FromAppWithIncompatibleSchemas -> ""
            }
        }

    /**
     * True only for a compatible project whose cloud name is non-null, so an empty cloud name
     * still counts as present.
     */
    val hasCloudName: Boolean
        get() = this is CompatibleProject && cloudName != null

    abstract val name: String

    data class CompatibleProject(
        override val name: String,
        val cloudName: String? = null
    ) : ProjectName(name)

    sealed class ExternalProject(private val externalName: String) : ProjectName(externalName) {
        data class FromAppWithIncompatibleSchemas(
            override val name: String
        ) : ExternalProject(name)

        data class FromAnotherApp(
            override val name: String,
            val sourceAppName: SourceApp
        ) : ExternalProject(name)
    }
}

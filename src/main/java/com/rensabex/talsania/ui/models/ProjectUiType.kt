/*
 * Which top-level screen content to show for projects.
 */
package com.rensabex.talsania.ui.models

enum class ProjectUiType {
  NO_PROJECTS,
  DOWNLOAD_IN_PROGRESS,
  UPLOAD_IN_PROGRESS,
  CONTENT,
  UNKNOWN
}

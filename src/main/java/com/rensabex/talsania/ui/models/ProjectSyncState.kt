/*
 * Sync states a project can be in, including queued and failed.
 */
package com.rensabex.talsania.ui.models

enum class ProjectSyncState {
  IDLE,
  DONE,
  IN_PROGRESS,
  ERROR,
  IN_QUEUE
}

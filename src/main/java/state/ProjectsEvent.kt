package state

/**
 * One-off signals of the project list; the list has none yet.
 */
sealed class ProjectsEvent

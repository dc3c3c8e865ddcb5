package app.dashboard.project

/** The project fragment's state type: the dashboard's project state. */
typealias ProjectState = app.projectview.ProjectViewState

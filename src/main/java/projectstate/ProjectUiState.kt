package projectstate

/** The project screen reads the dashboard's project state under this name. */
typealias ProjectUiState = app.projectview.ProjectViewState

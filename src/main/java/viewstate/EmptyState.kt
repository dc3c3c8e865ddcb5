package viewstate

import state.ScreenState

/** A screen state with nothing to show beyond the screen's fixed content. */
object EmptyState : ScreenState

package state

/** The state of a screen that shows only fixed content (turn project backup on). */
interface ScreenState

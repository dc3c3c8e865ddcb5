package actions

/** The action a configuration item's button starts (the daylight calibration). */
enum class TestStateType {
    Action,
}

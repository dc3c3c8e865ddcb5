package com.rensabex.talsania.core.ble

/**
 * The method used to commission a light; see each value.
 */
enum class CommissionedStatus {
    /** Commission the light using dim up */
    DIM_UP,

    /** Commission the light using Start FSM */
    START_FSM
}

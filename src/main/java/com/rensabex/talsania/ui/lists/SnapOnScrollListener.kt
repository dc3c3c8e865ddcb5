package com.rensabex.talsania.ui.lists

/**
 * Holds only the Behavior choice of when notifications fire.
 */
class SnapOnScrollListener {
    enum class Behavior {
        /**
         * Notifies on every scroll call.
         */
        NOTIFY_ON_SCROLL,

        /**
         * Notifies when the scroll state becomes idle.
         */
        NOTIFY_ON_SCROLL_STATE_IDLE
    }
}

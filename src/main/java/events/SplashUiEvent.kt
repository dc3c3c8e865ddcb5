package events

/**
 * One-shot events of the splash screen. SplashViewModel routes through its state alone and posts
 * none of them.
 */
sealed interface SplashUiEvent

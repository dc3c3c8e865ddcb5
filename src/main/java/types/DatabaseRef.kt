package types

import app.mapper.ExecutorHelpers
import app.model3.ByteString

/**
 * A light's address as the pairing tables key it.
 */
typealias DatabaseRef = ByteString

/**
 * The text form the address takes in the lights table.
 */
val DatabaseRef.toDbText: String get() = ExecutorHelpers.toDbText(this)

@file:JvmName("Guids")

package model

import app.model3.Uuid

/**
 * The Uuid that the text names (hex groups with or without dashes, as Uuid parses them).
 */
fun String.asGuid(): Uuid = Uuid(this)

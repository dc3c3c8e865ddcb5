package model

import app.model3.LongValue
import app.model3.ResourceId

/** A daylight area's id as the store's resource id. */
fun LongValue.toSolnoTixId(): ResourceId.LocalId = toAlternate()

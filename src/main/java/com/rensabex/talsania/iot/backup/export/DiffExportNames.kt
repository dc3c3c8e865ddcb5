package com.rensabex.talsania.iot.backup.export

import app.ellator.LabelResolver

/** The node's metadata under its name (the diffing export compares the digests). */
internal fun LabelResolver.resolveLabel(name: String): String = resolve(name)

package com.rensabex.talsania.sdk

/**
 * DefaultTalsaNia builds the SDK through the same builder as TalsaNiaModule, under this package's name.
 */
typealias TalsaNiaBuilder = app.sdk.TalsaNiaBuilder

/*
 * Holds the application context used to build a TalsaNia lazily; initialize must run before that
 * lazy value is first read.
 */
package com.rensabex.talsania.sdk

import android.content.Context

object DefaultTalsaNia {
  private lateinit var context: Context

  private val talsaNiaLazy: TalsaNia by lazy {
    TalsaNiaBuilder().apply {
      withContext(DefaultTalsaNia.context)
    }.build()
  }

  fun initialize(context: Context) {
    this.context = context.applicationContext
  }
}

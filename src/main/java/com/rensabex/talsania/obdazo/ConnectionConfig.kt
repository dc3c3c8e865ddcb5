/*
 * Holds seven optional connection settings that can only be built through the nested Builder,
 * because the constructor is private; build() copies the Builder's current values in declaration
 * order, and any value never set stays null.
 */
package com.rensabex.talsania.obdazo

class ConnectionConfig private constructor(
  val attempts: Int?,
  val interval: Int?,
  val timeoutMillis: Long?,
  val maxDelay: Int?,
  val backoff: Int?,
  val enabled: Boolean?,
  val limit: Int?
)  {
  class Builder {
    private var attempts: Int? = null
    private var interval: Int? = null
    private var timeoutMillis: Long? = null
    private var maxDelay: Int? = null
    private var backoff: Int? = null
    private var enabled: Boolean? = null
    private var limit: Int? = null

    /**
     * Returns the same Builder, so calls can be chained before build().
     */
    fun setAttempts(attempts: Int): Builder {
      this.attempts = attempts
      return this
    }

    fun build(): ConnectionConfig {
      return ConnectionConfig(
        attempts, interval, timeoutMillis, maxDelay, backoff, enabled, limit
      )
    }
  }

}

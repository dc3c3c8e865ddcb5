/*
 * Lists HTTP methods with their lowercase wire names and whether each one changes server state.
 */
package com.rensabex.talsania.network.internal

enum class Method(val value: String, val isUpdate: Boolean) {
  GET(value = "get", isUpdate = false),
  HEAD(value = "head", isUpdate = false),
  OPTIONS(value = "options", isUpdate = false),
  PUT(value = "put", isUpdate = true),
  POST(value = "post", isUpdate = true),
  DELETE(value = "delete", isUpdate = true),
  ;

  companion object {
    /**
     * Lowercases the input, so "POST" finds POST. An unknown name makes first throw
     * NoSuchElementException.
     */
    fun fromValue(value: String) = values().first { it.value == value.lowercase() }
  }
}

/*
 * Converts SignupRequest to and from a JSON object. The Kotlin property email maps to the key
 * emailId, while password and accountId keep their names. fromJson reads keys in any order, skips
 * unknown ones, and constructs the object only after the closing brace, once all three have been
 * seen. toJson writes them back in a fixed order through one shared String adapter.
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignupRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignupRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("emailId",
      "password", "accountId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  override fun toString(): String = "GeneratedJsonAdapter(SignupRequest)"

  override fun fromJson(reader: JsonReader): SignupRequest {
    var email: String? = null
    var password: String? = null
    var accountId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both the property name email and the JSON key emailId are passed, so the resulting error
        // can refer to either.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "emailId",
            reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        2 -> accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
            "accountId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that never appeared raises missingProperty here; with a duplicate key, the last
    // value read wins.
    return SignupRequest(
        email = email ?: throw Util.missingProperty("email", "emailId", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SignupRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("emailId")
    stringAdapter.toJson(writer, value.email)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("accountId")
    stringAdapter.toJson(writer, value.accountId)
    writer.endObject()
  }
}

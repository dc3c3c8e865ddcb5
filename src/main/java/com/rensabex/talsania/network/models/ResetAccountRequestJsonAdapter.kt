/*
 * Converts ResetAccountRequest to and from a JSON object with the keys code, password and
 * accountId. fromJson collects each field into a local nullable, skips keys it does not know, and
 * builds the object only after endObject. toJson writes the three keys in a fixed order. Both
 * directions share one String adapter, taken from the Moshi instance at construction.
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResetAccountRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResetAccountRequest>() {
  /**
   * The order matters: selectName returns the index in this list, so the branches 0, 1 and 2 in
   * fromJson map to code, password and accountId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code",
      "password", "accountId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String = "GeneratedJsonAdapter(ResetAccountRequest)"

  override fun fromJson(reader: JsonReader): ResetAccountRequest {
    var code: String? = null
    var password: String? = null
    var accountId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull, while an absent key is caught
        // later by missingProperty. A repeated key overwrites the earlier value.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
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
    return ResetAccountRequest(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ResetAccountRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("accountId")
    stringAdapter.toJson(writer, value.accountId)
    writer.endObject()
  }
}

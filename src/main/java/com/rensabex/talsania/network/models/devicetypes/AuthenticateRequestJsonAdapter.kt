/*
 * Converts AuthenticateRequest to and from a JSON object with Moshi, and reads both fields through
 * one String adapter. Reading stores each field in a local and records which fields were seen in a
 * bitmask. When both fields are present it calls the normal constructor. When a field is missing
 * it calls Kotlin's default-arguments constructor, found once by reflection and then cached.
 * Writing always emits both fields, accountId first.
 */
package com.rensabex.talsania.network.models.devicetypes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class AuthenticateRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthenticateRequest>() {
  /**
   * The index order matches the when branches in fromJson: 0 is accountId and 1 is secret.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountId", "secret")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountId")

  @Volatile
  private var constructorCache: Constructor<AuthenticateRequest>? = null

  override fun fromJson(reader: JsonReader): AuthenticateRequest? {
    var accountId: String? = null
    var secret: String? = null
    // The mask starts with all bits set, meaning every parameter is missing; reading a field
    // clears its bit, with bit 0 for accountId and bit 1 for secret.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws instead of falling back to the default. A repeated name
          // overwrites the earlier value.
          accountId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("accountId", "accountId", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          secret = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("secret", "secret", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means bits 0 and 1 are both cleared. For example, if only accountId was read, the mask is
    // -2, so secret takes its default.
    if (mask == 0xfffffffc.toInt()) {
      // All parameters present, always use primary constructor
      return AuthenticateRequest(
          accountId = accountId as String,
          secret = secret as String
      )
    }

    // The arguments are the two fields, the mask whose set bits choose defaults, and a null for
    // the marker parameter in that constructor's signature.
    val localConstructor: Constructor<AuthenticateRequest> = this.constructorCache ?:
        AuthenticateRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
    // Let the default-arguments constructor fill in missing values
    return localConstructor.newInstance(
        accountId,
        secret,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: AuthenticateRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountId")
    stringAdapter.toJson(writer, value.accountId)
    writer.name("secret")
    stringAdapter.toJson(writer, value.secret)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AuthenticateRequest").append(')')
  }
}

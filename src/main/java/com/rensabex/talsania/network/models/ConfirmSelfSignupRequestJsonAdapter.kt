/*
 * Converts ConfirmSelfSignupRequest to and from a JSON object with the keys code, password and
 * profileAttributes. Reading puts each known field into a nullable local, skips unknown keys, and
 * clears a bit in a mask when the one defaulted parameter is read. If that parameter was read, the
 * primary constructor is called directly. Otherwise Kotlin's synthetic defaults constructor is
 * looked up by reflection, cached, and given the mask so it fills in the default. Writing always
 * emits all three keys in the same order.
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ConfirmSelfSignupRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConfirmSelfSignupRequest>() {
  /**
   * Positions here match the when branches in fromJson: 0 is code, 1 password and 2
   * profileAttributes. selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "password",
      "profileAttributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

  private val profileAttributesAdapter: JsonAdapter<EmptyJsonObject> =
      moshi.adapter(EmptyJsonObject::class.java, emptySet(), "profileAttributes")

  @Volatile
  private var constructorRef: Constructor<ConfirmSelfSignupRequest>? = null

  /**
   * Capacity 46 is the exact output length: 21 for the prefix, 24 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ConfirmSelfSignupRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): ConfirmSelfSignupRequest {
    var code: String? = null
    var password: String? = null
    var profileAttributes: EmptyJsonObject? = null
    // Cleared bits mark parameters read from JSON instead of taking their defaults
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null is rejected here rather than treated as absent. A repeated key
        // overwrites the value read earlier.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password",
            reader)
        2 -> {
          profileAttributes = profileAttributesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("profileAttributes", "profileAttributes", reader)
          // Clears bit 2, profileAttributes' parameter index. -1 and ~4 gives -5, which is the
          // value the check after endObject tests.
          mask0 = mask0 and (4.inv())
        }
      }
    }
    reader.endObject()
    // code and password have no defaults, so their bits are never cleared and only bit 2 decides
    // this branch.
    if (mask0 == -5) {
      @Suppress("UNCHECKED_CAST")
      return ConfirmSelfSignupRequest(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        profileAttributes = profileAttributes as EmptyJsonObject
      )
    } else {
      // Defaults are needed: go through the synthetic constructor taking the mask
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: ConfirmSelfSignupRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java, EmptyJsonObject::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
      }
      // profileAttributes is null on this path, and its still-set bit 2 makes the synthetic
      // constructor build the default instead.
      return localConstructor.newInstance(
        code ?: throw Util.missingProperty("code", "code", reader),
        password ?: throw Util.missingProperty("password", "password", reader),
        profileAttributes,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ConfirmSelfSignupRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("profileAttributes")
    profileAttributesAdapter.toJson(writer, value.profileAttributes)
    writer.endObject()
  }
}

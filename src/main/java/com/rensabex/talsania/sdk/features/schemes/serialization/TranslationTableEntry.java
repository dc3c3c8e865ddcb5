/*
 * Immutable value type holding one non-null zclMessage string, mapped from the JSON key
 * "ZclMessage", with equality, hashing and text form all based on that string.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class TranslationTableEntry {
  private final String zclMessage;

  public TranslationTableEntry(@Json(name = "ZclMessage") String zclMessage) {
    Intrinsics.checkNotNullParameter(zclMessage, "zclMessage");
    this.zclMessage = zclMessage;
  }

  public final String getZclMessage() {
    return this.zclMessage;
  }

  public final TranslationTableEntry copy(@Json(name = "ZclMessage") String zclMessage) {
    Intrinsics.checkNotNullParameter(zclMessage, "zclMessage");
    return new TranslationTableEntry(zclMessage);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof TranslationTableEntry))
      return false;
    TranslationTableEntry that;
    that = (TranslationTableEntry)other;
    // Two instances are equal when their message strings have the same content.
    return !Intrinsics.areEqual(this.zclMessage, that.zclMessage) ? false : true;
  }

  @Override
  public int hashCode() {
    return this.zclMessage.hashCode();
  }

  @Override
  public String toString() {
    String string;
    string = "TranslationTableEntry(zclMessage=" + this.zclMessage + ")";
    return string;
  }
}

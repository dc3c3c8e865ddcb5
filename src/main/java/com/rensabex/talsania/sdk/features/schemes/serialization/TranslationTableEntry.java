package com.rensabex.talsania.sdk.features.schemes.serialization;

import app.json.b_2;
import app.json.c_2;

import yi.k_2;

/**
 * A value type with a single string field. Equality, hash and toString all come from zclMessage
 * alone.
 */
@c_2(generateAdapter = true)
public final class TranslationTableEntry {
  private final String zclMessage;

  public TranslationTableEntry(@b_2(name = "ZclMessage") String zclMessage) {
    k_2.g(zclMessage, "zclMessage");
    this.zclMessage = zclMessage;
  }

  public final String getZclMessage() {
    return this.zclMessage;
  }

  /**
   * Builds a new instance, since the field is final and this one cannot change.
   */
  public final TranslationTableEntry copy(@b_2(name = "ZclMessage") String zclMessage) {
    k_2.g(zclMessage, "zclMessage");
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
    return !k_2.b(this.zclMessage, that.zclMessage) ? false : true;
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

/*
 * Immutable holder for one SwitchesSchemaEntry, read from the JSON key "SwitchEntry", with
 * equality, hashing and text form all based on that single field.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SwitchProperties {
  private final SwitchesSchemaEntry entry;

  /**
   * Rejects a null entry, so getEntry and hashCode never see null for objects built through this
   * constructor.
   */
  public SwitchProperties(
      @Json(name = "SwitchEntry") SwitchesSchemaEntry entry) {
    Intrinsics.checkNotNullParameter(entry, "entry");
    this.entry = entry;
  }

  public final SwitchesSchemaEntry getEntry() {
    return this.entry;
  }

  /**
   * Builds a new instance from the given entry and leaves the receiver unchanged.
   */
  public final SwitchProperties copy(@Json(name = "SwitchEntry") SwitchesSchemaEntry entry) {
    Intrinsics.checkNotNullParameter(entry, "entry");
    return new SwitchProperties(entry);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof SwitchProperties))
      return false;
    SwitchProperties that;
    that = (SwitchProperties)other;
    // Two instances are equal when their entries are equal under SwitchesSchemaEntry.equals.
    return !Intrinsics.areEqual(this.entry, that.entry) ? false : true;
  }

  @Override
  public int hashCode() {
    return this.entry.hashCode();
  }

  @Override
  public String toString() {
    String string;
    string = "SwitchProperties(entry=" + this.entry + ")";
    return string;
  }
}

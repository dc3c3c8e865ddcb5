/*
 * Immutable wrapper around a non-null list of SwitchScheme values, read from the JSON key "enum",
 * with equality and hashing delegated to the list.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SwitchesSchemaEntry {
  private final List<SwitchScheme> switches;

  public SwitchesSchemaEntry(@Json(name = "enum") List<SwitchScheme> switches) {
    Intrinsics.checkNotNullParameter(switches, "switches");
    // Stores the caller's list reference, so later changes to that list show through getSwitches,
    // equals and hashCode.
    this.switches = switches;
  }

  public final List<SwitchScheme> getSwitches() {
    return this.switches;
  }

  public final SwitchesSchemaEntry copy(@Json(name = "enum") List<SwitchScheme> switches) {
    Intrinsics.checkNotNullParameter(switches, "switches");
    return new SwitchesSchemaEntry(switches);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof SwitchesSchemaEntry))
      return false;
    SwitchesSchemaEntry that;
    that = (SwitchesSchemaEntry)other;
    // List equality compares elements one by one in order, so the same switches in a different
    // order are not equal.
    return !Intrinsics.areEqual(this.switches, that.switches) ? false : true;
  }

  @Override
  public int hashCode() {
    return this.switches.hashCode();
  }

  @Override
  public String toString() {
    String string;
    string = "SwitchesSchemaEntry(switches=" + this.switches + ")";
    return string;
  }
}

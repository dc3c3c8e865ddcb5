package com.rensabex.talsania.sdk.features.schemes.serialization;

import app.json.b_2;
import app.json.c_2;

import yi.k_2;

/**
 * Wraps one SwitchesSchemaEntry, which its adapter reads and writes under the JSON key
 * "SwitchEntry".
 */
@c_2(generateAdapter = true)
public final class SwitchProperties {
  private final SwitchesSchemaEntry entry;

  public SwitchProperties(
      @b_2(name = "SwitchEntry") SwitchesSchemaEntry entry) {
    k_2.g(entry, "entry");
    this.entry = entry;
  }

  public final SwitchesSchemaEntry getEntry() {
    return this.entry;
  }

  public final SwitchProperties copy(@b_2(name = "SwitchEntry") SwitchesSchemaEntry entry) {
    k_2.g(entry, "entry");
    return new SwitchProperties(entry);
  }

  /**
   * Two instances are equal when their entries are equal. hashCode uses the same single field.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof SwitchProperties))
      return false;
    SwitchProperties that;
    that = (SwitchProperties)other;
    return !k_2.b(this.entry, that.entry) ? false : true;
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

package com.rensabex.talsania.sdk.features.schemes.serialization;

import app.json.b_2;
import app.json.c_2;

import yi.k_2;

/**
 * Holds only mobileTool. Unlike in SwitchesScheme and SensorsScheme, it is required here: its
 * adapter rejects a value that is missing or null.
 */
@c_2(generateAdapter = true)
public final class SwitchesDefinitionScheme {
  private final String mobileTool;

  public SwitchesDefinitionScheme(@b_2(name = "mobileTool") String mobileTool) {
    k_2.g(mobileTool, "mobileTool");
    this.mobileTool = mobileTool;
  }

  public final String getMobileTool() {
    return this.mobileTool;
  }

  public final SwitchesDefinitionScheme copy(@b_2(name = "mobileTool") String mobileTool) {
    k_2.g(mobileTool, "mobileTool");
    return new SwitchesDefinitionScheme(mobileTool);
  }

  /**
   * Equality and hash use mobileTool alone.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof SwitchesDefinitionScheme))
      return false;
    SwitchesDefinitionScheme that;
    that = (SwitchesDefinitionScheme)other;
    return !k_2.b(this.mobileTool, that.mobileTool) ? false : true;
  }

  @Override
  public int hashCode() {
    return this.mobileTool.hashCode();
  }

  @Override
  public String toString() {
    String string;
    string = "SwitchesDefinitionScheme(mobileTool=" + this.mobileTool + ")";
    return string;
  }
}

package com.rensabex.talsania.sdk.features.schemes.serialization;

import app.json.b_2;
import app.json.c_2;

import yi.k_2;

/**
 * properties is required, while mobileTool may be null and is kept as given.
 */
@c_2(generateAdapter = true)
public final class SwitchesScheme {
  private final SwitchProperties properties;

  private final String mobileTool;

  public SwitchesScheme(@b_2(name = "properties") SwitchProperties properties,
      @b_2(name = "mobileTool") String mobileTool) {
    k_2.g(properties, "properties");
    this.properties = properties;
    this.mobileTool = mobileTool;
  }

  public final String getMobileTool() {
    return this.mobileTool;
  }

  public final SwitchProperties getProperties() {
    return this.properties;
  }

  public final SwitchesScheme copy(@b_2(name = "properties") SwitchProperties properties,
      @b_2(name = "mobileTool") String mobileTool) {
    k_2.g(properties, "properties");
    return new SwitchesScheme(properties, mobileTool);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof SwitchesScheme))
      return false;
    SwitchesScheme that;
    that = (SwitchesScheme) other;
    // Both fields take part in equality and the hash, so schemes that differ only in mobileTool
    // are distinct.
    return !k_2.b(this.properties, that.properties) ? false : !k_2.b(this.mobileTool, that.mobileTool) ? false : true;
  }

  @Override
  public int hashCode() {
    // This is a 31-multiplier hash where a null mobileTool counts as 0. For example, a properties
    // hash of 2 with a null tool gives 62.
    int result = this.properties.hashCode()*31;String tool;
    tool = this.mobileTool;
    return result + (tool == null ? 0 : tool.hashCode());
  }

  @Override
  public String toString() {
    String string;
    StringBuilder builder = new StringBuilder();
    builder.append("SwitchesScheme(properties=");
    builder.append(this.properties);
    builder.append(", mobileTool=");
    builder.append(this.mobileTool);
    builder.append(")");
    string = builder.toString();
    return string;
  }
}

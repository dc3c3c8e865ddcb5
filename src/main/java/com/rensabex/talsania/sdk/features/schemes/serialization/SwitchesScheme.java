/*
 * Immutable pair of a required SwitchProperties and an optional mobileTool string, mapped from the
 * JSON keys "properties" and "mobileTool". Equality, hashing and text form cover both fields.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SwitchesScheme {
  private final SwitchProperties properties;

  private final String mobileTool;

  /**
   * Only properties is null-checked; mobileTool may be null.
   */
  public SwitchesScheme(@Json(name = "properties") SwitchProperties properties,
      @Json(name = "mobileTool") String mobileTool) {
    Intrinsics.checkNotNullParameter(properties, "properties");
    this.properties = properties;
    this.mobileTool = mobileTool;
  }

  public final String getMobileTool() {
    return this.mobileTool;
  }

  public final SwitchProperties getProperties() {
    return this.properties;
  }

  public final SwitchesScheme copy(@Json(name = "properties") SwitchProperties properties,
      @Json(name = "mobileTool") String mobileTool) {
    Intrinsics.checkNotNullParameter(properties, "properties");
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
    // Compares properties first and mobileTool second, and both must match. For mobileTool, null
    // equals null.
    return !Intrinsics.areEqual(this.properties, that.properties) ? false : !Intrinsics.areEqual(this.mobileTool, that.mobileTool) ? false : true;
  }

  @Override
  public int hashCode() {
    // Computes 31 * properties.hashCode() plus the mobileTool hash, using 0 for a null mobileTool.
    // For example, a properties hash of 2 and a null mobileTool give 62.
    int result = this.properties.hashCode()*31;String tool;
    tool = this.mobileTool;
    return result + (tool == null ? 0 : tool.hashCode());
  }

  @Override
  public String toString() {
    String string;
    // A null mobileTool is appended as the text "null".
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

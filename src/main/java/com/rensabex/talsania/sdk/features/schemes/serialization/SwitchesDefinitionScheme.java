/*
 * Immutable value type carrying one non-null mobileTool string, mapped from the JSON key of the
 * same name, with equality, hashing and text form all based on that string.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SwitchesDefinitionScheme {
  private final String mobileTool;

  /**
   * Null is rejected here, which is why hashCode can call mobileTool.hashCode() without a null
   * check.
   */
  public SwitchesDefinitionScheme(@Json(name = "mobileTool") String mobileTool) {
    Intrinsics.checkNotNullParameter(mobileTool, "mobileTool");
    this.mobileTool = mobileTool;
  }

  public final String getMobileTool() {
    return this.mobileTool;
  }

  public final SwitchesDefinitionScheme copy(@Json(name = "mobileTool") String mobileTool) {
    Intrinsics.checkNotNullParameter(mobileTool, "mobileTool");
    return new SwitchesDefinitionScheme(mobileTool);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof SwitchesDefinitionScheme))
      return false;
    SwitchesDefinitionScheme that;
    that = (SwitchesDefinitionScheme)other;
    // Strings are compared by content, so two instances built from equal but distinct string
    // objects are equal.
    return !Intrinsics.areEqual(this.mobileTool, that.mobileTool) ? false : true;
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

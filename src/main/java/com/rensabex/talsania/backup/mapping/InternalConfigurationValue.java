/*
 * Immutable pair of a name string and a value string, both required to be non-null when built, and
 * compared and hashed by both fields.
 */
package com.rensabex.talsania.backup.mapping;

import kotlin.jvm.internal.Intrinsics;

public final class InternalConfigurationValue {
  private final String name;
  private final String value;

  public InternalConfigurationValue(String name, String value) {
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(value, "value");
    this.name = name;
    this.value = value;
  }

  public final String getName() {
    return name;
  }

  public final String getValue() {
    return value;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof InternalConfigurationValue)) {
      return false;
    }
    InternalConfigurationValue internalConfigurationValue = (InternalConfigurationValue) other;
    if (!Intrinsics.areEqual(name, internalConfigurationValue.name)) {
      return false;
    }
    if (!Intrinsics.areEqual(value, internalConfigurationValue.value)) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    // The hash is name*31 plus value, so swapping the name and the value generally gives a
    // different hash.
    return value.hashCode() + name.hashCode() * 31;
  }

  public String toString() {
    return "InternalConfigurationValue(name="
        + name
        + ", value="
        + value
        + ")";
  }
}

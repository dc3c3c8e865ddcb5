package app.testing;

import actions.TestStateType;
import app.account.ObservableValue;

import kotlin.jvm.internal.Intrinsics;

public final class TestStateHolder {

  private final TestStateType type;
  private final ObservableValue enabled;
  private final ObservableValue hidden;

  public TestStateHolder(TestStateType type) {
    Intrinsics.checkNotNullParameter(type, "type");
    this.type = type;
    // Both flags start from the same boxed false but are separate ObservableValue instances, so
    // changing one leaves the other unchanged.
    Boolean initialValue = false;
    this.hidden = new ObservableValue(initialValue);
    this.enabled = new ObservableValue(initialValue);
  }

  public final TestStateType getType() {
    return type;
  }

  /** The button is enabled while its value is on and hidden while remote control holds it. */
  public final ObservableValue getEnabled() {
    return enabled;
  }

  public final ObservableValue getHidden() {
    return hidden;
  }
}

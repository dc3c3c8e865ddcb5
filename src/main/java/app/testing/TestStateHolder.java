package app.testing;

import actions.TestStateType;
import app.account.ObservableValue;

import kotlin.jvm.internal.Intrinsics;

public final class TestStateHolder {

  private final TestStateType type;
  private final ObservableValue flagTwo;
  private final ObservableValue flagOne;

  public TestStateHolder(TestStateType type) {
    Intrinsics.checkNotNullParameter(type, "type");
    this.type = type;
    // Both flags start from the same boxed false but are separate ObservableValue instances, so
    // changing one leaves the other unchanged.
    Boolean initialValue = false;
    this.flagOne = new ObservableValue(initialValue);
    this.flagTwo = new ObservableValue(initialValue);
  }

  public final TestStateType getType() {
    return type;
  }

  public final ObservableValue getFlagTwo() {
    return flagTwo;
  }

  public final ObservableValue getFlagOne() {
    return flagOne;
  }

  /** The button is enabled while its value is on (flag two) and hidden while remote control holds it (flag one). */
  public final ObservableValue getEnabled() {
    return flagTwo;
  }

  public final ObservableValue getHidden() {
    return flagOne;
  }
}

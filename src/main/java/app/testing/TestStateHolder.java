package app.testing;

import app.account.ObservableValue;

import kotlin.jvm.internal.Intrinsics;

public final class TestStateHolder {

  private final AddSolnoTixInfoViewModel type;
  private final ObservableValue flagTwo;
  private final ObservableValue flagOne;

  public TestStateHolder(AddSolnoTixInfoViewModel type) {
    Intrinsics.checkNotNullParameter(type, "type");
    this.type = type;
    // Both flags start from the same boxed false but are separate ObservableValue instances, so
    // changing one leaves the other unchanged.
    Boolean initialValue = false;
    this.flagOne = new ObservableValue(initialValue);
    this.flagTwo = new ObservableValue(initialValue);
  }

  public final AddSolnoTixInfoViewModel getType() {
    return type;
  }

  public final ObservableValue getFlagTwo() {
    return flagTwo;
  }

  public final ObservableValue getFlagOne() {
    return flagOne;
  }
}

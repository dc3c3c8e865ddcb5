/*
 * Presents a DeviceSettings' lower and upper bounds through ColorCoordinates, taking both values
 * once at construction.
 */
package com.rensabex.talsania.backup.mapping;

import kotlin.jvm.internal.Intrinsics;

import app.model3.DeviceSettings;

public final class ReportSnapshot implements ColorCoordinates {
  private final double lowerBound;
  private final double upperBound;
  /**
   * Both Y overrides are final and set to null, so getPrimaryY and getSecondaryY return null for
   * every instance.
   */
  private final Double lowerOverride = null;
  private final Double upperOverride = null;

  public ReportSnapshot(DeviceSettings report) {
    Intrinsics.checkNotNullParameter(report, "report");
    this.lowerBound = report.getLowerBound();
    this.upperBound = report.getUpperBound();
  }

  @Override
  public Double getPrimaryY() {
    return lowerOverride;
  }

  /**
   * Primary X is the upper bound and secondary X is the lower bound.
   */
  @Override
  public double getPrimaryX() {
    return upperBound;
  }

  @Override
  public Double getSecondaryY() {
    return upperOverride;
  }

  @Override
  public double getSecondaryX() {
    return lowerBound;
  }
}

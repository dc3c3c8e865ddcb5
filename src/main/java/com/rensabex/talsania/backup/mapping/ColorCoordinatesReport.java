/*
 * Captures the x/y pairs of an energy report once, at construction, as four immutable doubles:
 * energy usage goes into the primary fields and burning hours into the secondary fields. The
 * coordinate interface then serves them from there.
 */
package com.rensabex.talsania.backup.mapping;

import com.rensabex.talsania.core.EnergyReport;
import kotlin.jvm.internal.Intrinsics;

public final class ColorCoordinatesReport implements ColorCoordinates {


  private final double primaryX;


  private final double primaryY;


  private final double secondaryX;


  private final double secondaryY;


  public ColorCoordinatesReport(final EnergyReport report) {
    // Rejects a null report before any getter on it runs.
    Intrinsics.checkNotNullParameter(report, "report");

    primaryX = report.getEnergyUsage().getX();
    primaryY = report.getEnergyUsage().getY();
    secondaryX = report.getBurningHours().getX();
    secondaryY = report.getBurningHours().getY();
  }

  // The primary coordinates are served from the burning hours, the secondary ones from the energy usage.
  @Override
  public double getPrimaryX() {
    return secondaryX;
  }

  @Override
  public Double getPrimaryY() {
    // The double field is autoboxed, so this never returns null.
    return secondaryY;
  }

  @Override
  public double getSecondaryX() {
    return primaryX;
  }

  @Override
  public Double getSecondaryY() {
    return primaryY;
  }
}

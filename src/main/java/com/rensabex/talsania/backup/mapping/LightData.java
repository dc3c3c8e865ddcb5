/*
 * Immutable holder that pairs a Light with its energy report, internal configuration and emergency
 * test result list, with value equality and a copy helper for replacing single parts. Only the
 * light is checked for null; the other three may be null.
 */
package com.rensabex.talsania.backup.mapping;

import com.rensabex.talsania.core.EnergyReport;
import com.rensabex.talsania.core.data.Light;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.model3.InternalConfiguration;

public final class LightData {
  private final Light light;
  private final EnergyReport report;
  private final InternalConfiguration configuration;
  private final List emergencyTestResults;

  public LightData(
          Light light, EnergyReport report, InternalConfiguration configuration, List list) {
    Intrinsics.checkNotNullParameter(light, "light");
    this.light = light;
    this.report = report;
    this.configuration = configuration;
    this.emergencyTestResults = list;
  }

  /**
   * Each set bit in mask keeps the current value instead of the one passed: 1 light, 2 report, 4
   * configuration, 8 test results. For example, mask 6 keeps the report and configuration and
   * takes the given light and list; marker is ignored.
   */
  public static LightData copy$default(
          LightData lightData,
          Light light,
          EnergyReport energyReport,
          InternalConfiguration internalConfiguration,
          List list,
          int mask,
          Object marker) {
    if ((mask & 1) != 0) {
      light = lightData.light;
    }
    if ((mask & 2) != 0) {
      energyReport = lightData.report;
    }
    if ((mask & 4) != 0) {
      internalConfiguration = lightData.configuration;
    }
    if ((mask & 8) != 0) {
      list = lightData.emergencyTestResults;
    }
    return lightData.copy(light, energyReport, internalConfiguration, list);
  }

  public final LightData copy(
          Light light, EnergyReport energyReport, InternalConfiguration internalConfiguration, List list) {
    // copy requires a non-null light, but keeps the other parts as given, null included.
    Intrinsics.checkNotNullParameter(light, "light");
    return new LightData(light, energyReport, internalConfiguration, list);
  }

  public final InternalConfiguration getConfiguration() {
    return configuration;
  }

  public final List getEmergencyTestResults() {
    return emergencyTestResults;
  }

  public final Light getLight() {
    return light;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof LightData)) {
      return false;
    }
    LightData lightData = (LightData) other;
    if (!Intrinsics.areEqual(light, lightData.light)) {
      return false;
    }
    if (!Intrinsics.areEqual(report, lightData.report)) {
      return false;
    }
    if (!Intrinsics.areEqual(configuration, lightData.configuration)) {
      return false;
    }
    if (!Intrinsics.areEqual(emergencyTestResults, lightData.emergencyTestResults)) {
      return false;
    }
    return true;
  }

  public final EnergyReport getReport() {
    return report;
  }

  /**
   * Null parts count as 0. The parts are folded in constructor order as ((light*31 + report)*31 +
   * configuration)*31 + results, using the same four fields that equals compares.
   */
  public int hashCode() {
    int hashCode = light.hashCode();
    EnergyReport energyReport = report;

    int resultsHash = 0;
    int reportHash;
    if (energyReport == null) {
      reportHash = 0;
    } else {
      reportHash = energyReport.hashCode();
    }
    InternalConfiguration internalConfiguration = configuration;
    int configurationHash;
    if (internalConfiguration == null) {
      configurationHash = 0;
    } else {
      configurationHash = internalConfiguration.hashCode();
    }
    List list = emergencyTestResults;
    if (list != null) {
      resultsHash = list.hashCode();
    }

    return resultsHash + ((configurationHash + ((reportHash + (hashCode * 31)) * 31)) * 31);
  }

  public String toString() {
    return "LightData(light="
            + light
            + ", report="
            + report
            + ", configuration="
            + configuration
            + ", emergencyTestResults="
            + emergencyTestResults
            + ")";
  }
}

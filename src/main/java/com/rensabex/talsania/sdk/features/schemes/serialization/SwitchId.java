package com.rensabex.talsania.sdk.features.schemes.serialization;

import kotlin.enums.a_2;

public enum SwitchId {
  FOH, ILLUMRA, LEGRAND, PHILIPS_2_BUTTON, PHILIPS_4_BUTTON, SWS200, UBISYS, UNKNOWN;

  /**
   * The entries list follows declaration order, so reordering the constants changes it.
   */
  private static final ri.a_2 $ENTRIES = a_2.a(values());
}

/*
 * Callback contract for a discovery run, which reports either a failure or a list of
 * advertisements.
 */
package com.rensabex.talsania.core;

import java.util.List;

public interface DiscoveryListener {

   void onFailure(Throwable error);

   void onAdvertisements(List advertisements);
}

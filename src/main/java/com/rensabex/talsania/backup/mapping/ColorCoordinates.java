/*
 * Read access to primary and secondary x/y pairs, with boxed y values.
 */
package com.rensabex.talsania.backup.mapping;

public interface ColorCoordinates {
   double getPrimaryX();
   Double getPrimaryY();
   double getSecondaryX();
   Double getSecondaryY();
}

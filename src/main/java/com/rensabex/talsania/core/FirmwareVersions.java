/*
 * Parses dotted firmware version strings into VersionBase variants and checks whether a version
 * appears in a list. parseFirmwareVersion requires at least three dot-separated parts. It turns
 * the leading numeric parts into integers through parseNumbers, then picks a variant by how many
 * there are. supportsFirmware parses the version's string form again for each comparison, and on a
 * parse failure it logs a warning and returns false instead of throwing.
 */
package com.rensabex.talsania.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.logging.LoggingExtensionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class FirmwareVersions {

   /**
    * Returns true at the first element equal to the parsed fwVersion. It returns false for an
    * empty list, when no element matches, or when parsing throws IllegalArgumentException.
    */
   public static final boolean supportsFirmware(List list, Version fwVersion) {
      Intrinsics.checkNotNullParameter(list, "<this>");
      Intrinsics.checkNotNullParameter(fwVersion, "fwVersion");
      boolean found = false;

      try {
         Iterable iterable = (Iterable) list;
         if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator iterator = iterable.iterator();

            do {
               if (!iterator.hasNext()) {
                  return found;
               }
            } while (!Intrinsics.areEqual((VersionBase) iterator.next(), parseFirmwareVersion(
               fwVersion.toString())));

            found = true;
         }
      } catch (IllegalArgumentException e) {
         LoggingExtensionsKt.logWarn(list, "Failed to parse firmware version: " + fwVersion);
      }

      return found;
   }

   /**
    * Returns the integers of the longest leading run of parts that all parse. On any
    * NumberFormatException it drops the last part and retries, down to an empty list. For example,
    * 1.2.beta yields [1, 2] and a.2.3 yields [].
    */
   private static final List parseNumbers(List list) {
      if (list.isEmpty()) {
         return CollectionsKt.emptyList();
      } else {
         List numbers;
         try {
            numbers = (List) (new ArrayList(
               CollectionsKt.collectionSizeOrDefault((Iterable) list, 10)));
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
               String part = (String) iterator.next();
               numbers.add((int) Integer.parseInt(part));
            }
         } catch (NumberFormatException e) {
            numbers = parseNumbers(CollectionsKt.dropLast(list, 1));
         }

         return numbers;
      }
   }

   public static final VersionBase parseFirmwareVersion(String version) {
      Intrinsics.checkNotNullParameter(version, "<this>");
      // Splits at every dot with no limit, so empty parts are kept; 1..3 gives three parts with an
      // empty middle one, which cannot parse as a number.
      List parts = StringsKt.split(version, new String[]{"."}, false, 0);
      boolean hasEnoughParts;
      if (parts.size() >= 3) {
         hasEnoughParts = true;
      } else {
         hasEnoughParts = false;
      }

      if (!hasEnoughParts) {
         String message = "Invalid firmware version format: " + version;
         throw new IllegalArgumentException(message.toString());
      } else {
         List numbers = parseNumbers(parts);
         int size = numbers.size();
         VersionBase parsed;
         switch (size) {
            case 1:
               parsed = new VersionBase.LiteralMajor(((Number) numbers.get(0)).intValue(),
                                                     (String) parts.get(1),
                                                     (String) parts.get(2));
               break;
            case 2:
               parsed = new VersionBase.LiteralMajorMinor(((Number) numbers.get(0)).intValue(),
                                                          ((Number) numbers.get(1)).intValue(),
                                                          (String) parts.get(2));
               break;
            case 3:
               parsed = new VersionBase.Literal(((Number) numbers.get(0)).intValue(),
                                                ((Number) numbers.get(1)).intValue(),
                                                ((Number) numbers.get(2)).intValue());
               break;
            default:
               parsed = new VersionBase.Generic((String) parts.get(0),
                                                (String) parts.get(1),
                                                (String) parts.get(2));
         }

         return parsed;
      }
   }
}

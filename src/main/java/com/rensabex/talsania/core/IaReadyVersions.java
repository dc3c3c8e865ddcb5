/*
 * Classifies IA Ready versions against two fixed compatibility ranges, and parses version strings
 * such as IA12 or MC3 into Version objects. matchingRanges filters the ranges a version falls in.
 * sharesRangeWith treats two versions as related when they are equal or when both fall into a
 * common range. The range list passes through VersionRanges.requireMutuallyExclusive once, at
 * class load. orDefault supplies 1.0 for a missing version, and isVersion13OrNewer tests against
 * 1.3.
 */
package com.rensabex.talsania.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;

public abstract class IaReadyVersions {

   private static final List IA_READY_RANGES;
   private static final Version DEFAULT_VERSION;
   private static final Version VERSION_1_3;

   /**
    * Keeps the ranges whose isCompatible accepts the version, in their declared order.
    */
   private static final List matchingRanges(Version version) {
      Iterable ranges = IA_READY_RANGES;
      Collection matching = new ArrayList();

      VersionCompatibilityRange range;
      for (Object element : ranges) {
         range = (VersionCompatibilityRange) element;
         if (range.isCompatible(version)) {
            matching.add(element);
         }
      }

      return (List) matching;
   }

   /**
    * Equal versions, two nulls included, return true at once, and a single null returns false.
    * Otherwise the result is true only if some range matching version also matches other.
    */
   public static final boolean sharesRangeWith(Version version, Version other) {
      boolean equal = Intrinsics.areEqual(version, other);
      boolean result = true;
      if (!equal) {
         if (version != null && other != null) {
            List otherRanges = matchingRanges(other);
            Iterable versionRanges = (Iterable) matchingRanges(version);
            boolean anyShared;
            if (versionRanges instanceof Collection && ((Collection) versionRanges).isEmpty()) {
               anyShared = false;
            } else {
               Iterator iterator = versionRanges.iterator();

               do {
                  if (!iterator.hasNext()) {
                     anyShared = false;
                     return false;
                  }
               } while (!otherRanges.contains((VersionCompatibilityRange) iterator.next()));
               anyShared = true;
            }

            if (anyShared) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   public static final boolean isVersion13OrNewer(Version version) {
      Intrinsics.checkNotNullParameter(version, "<this>");
      return version.isGreaterThanOrEqualTo(VERSION_1_3);
   }

   public static final Version orDefault(Version version) {
      return version == null ? DEFAULT_VERSION : version;
   }

   public static final Version parseIaReadyVersion(String version) {
      Intrinsics.checkNotNullParameter(version, "<this>");
      boolean matchesFormat;
      // Only IA or MC followed by one or more digits passes; lowercase prefixes, spaces or any
      // other characters throw IllegalArgumentException.
      if ((new Regex("^(IA|MC)\\d+$")).matches(version)) {
         matchesFormat = true;
      } else {
         matchesFormat = false;
      }

      if (!matchesFormat) {
         throw new IllegalArgumentException("Invalid IA Ready version format: " + version);
      } else {
         StringBuilder sb = new StringBuilder();
         int i = 0;

         for (int length = version.length(); i < length; ++i) {
            char c = version.charAt(i);
            if (Character.isDigit(c)) {
               sb.append(c);
            }
         }

         String digits = sb.toString();
         Intrinsics.checkNotNullExpressionValue(digits, "toString(...)");
         Collection numbers = new ArrayList(digits.length());
         int index = 0;

         // Each digit becomes its own version component, so IA12 gives components 1 and 2, and
         // MC105 gives 1, 0 and 5, never the number 12 or 105.
         for (int count = digits.length(); index < count; ++index) {
            numbers.add(
                  Integer.parseInt(String.valueOf(digits.charAt(index))));
         }

         Integer[] versionNumbers = (Integer[]) ((Collection) numbers).toArray(new Integer[0]);
         return Version.FACTORY.fromIntegers(versionNumbers);
      }
   }

   static {
      Version.FACTORY factory = Version.FACTORY;
      // The first range has no lower version and ends at 1.1 with patch Integer.MAX_VALUE. The
      // second starts at 1.2.0 with no upper version. requireMutuallyExclusive checks them when
      // the class loads.
      IA_READY_RANGES = VersionRanges.requireMutuallyExclusive(CollectionsKt.listOf(new VersionCompatibilityRange[]{
            new VersionCompatibilityRange((Version) null,
                                          factory.of(1, 1, Integer.MAX_VALUE)),
            new VersionCompatibilityRange(factory.of(1, 2, 0), (Version) null)}));
      DEFAULT_VERSION = factory.of(1, 0);
      VERSION_1_3 = factory.of(1, 3);
   }
}

/*
 * Keeps a fixed list of configuration settings and, once at class load, derives the names of those
 * flagged hidden. Both entries are flagged, so the derived list holds the two names in declaration
 * order.
 */
package app.configuration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class HiddenSettings {

   private static final List<ConfigurationSetting> settings = CollectionsKt.listOf(
         new ConfigurationSetting.SettingEntry("OccupancySharingLightLevel", "eco_level_attribute", true),
         new ConfigurationSetting.SettingEntry("OccupancySharingLightLevelWithCircadian", "eco_level_attribute", true)
   );

   private static final List<String> hiddenNames;

   static {
      // names of the settings marked as hidden
      ArrayList<ConfigurationSetting> hiddenSettings = new ArrayList<>();
      for (ConfigurationSetting setting : settings) {
         if (setting.isHidden()) {
            hiddenSettings.add(setting);
         }
      }
      // collectionSizeOrDefault returns the filtered list's size as initial capacity, here 2, and
      // falls back to 10 only for iterables that are not collections.
      ArrayList<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(hiddenSettings, 10));
      Iterator<ConfigurationSetting> iterator = hiddenSettings.iterator();
      while (iterator.hasNext()) {
         names.add(iterator.next().getName());
      }
      hiddenNames = names;
   }

   public static final List getHiddenNames() {
      return hiddenNames;
   }

   public static final List<ConfigurationSetting> getSettings() {
      return settings;
   }


}

package app.backup;

import app.model.SwitchToLights;
import app.model.SensorToLights;

/**
 * Stores named long values through several write variants, plus entry lookups by id and by key.
 */
public interface SettingsDao {
   void deleteWithProperty(String macAddress);

   SwitchToLights findEntryById(long id);

   SensorToLights findEntryByKey(long key);

   void putLong(String name, long value);

   void removeLongPath(String macAddress);

   void replaceLong(String name, long value);

   void updateLong(String name, long value);

   void upsertLong(String name, long value);
}

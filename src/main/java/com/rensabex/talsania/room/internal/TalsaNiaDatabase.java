/*
 * Declares the Room database that the app uses to reach its stored data. Room generates the
 * subclass, and each abstract method returns the DAO or store that Room builds for one kind of
 * data.
 */
package com.rensabex.talsania.room.internal;

import androidx.room.RoomDatabase;

import app.backup.AccountDao;
import app.backup.ConfigurationDao;
import app.backup.DeviceAddressDao;
import app.backup.DeviceDao;
import app.backup.DeviceDao2;
import app.backup.DeviceDao3;
import app.backup.EmergencyTestDao;
import app.backup.EmergencyTestScheduleDao;
import app.backup.GroupDao;
import app.backup.MeasurementDao;
import app.backup.ModelDao;
import app.backup.SceneDao;
import app.backup.SensorDao;
import app.backup.SettingsDao;
import app.backup.SettingsDao2;
import app.backup.StateStore;

public abstract class TalsaNiaDatabase extends RoomDatabase {
   public abstract AccountDao accountDao();

   /**
    * Returns ModelDao. The declared return type, not the method name, decides which queries a
    * caller gets, and several other accessors here follow the same pattern.
    */
   public abstract ModelDao switchDao();

   public abstract SceneDao zoneDao();

   public abstract DeviceAddressDao lightDao();

   public abstract EmergencyTestDao emergencyTestDao();

   public abstract EmergencyTestScheduleDao emergencyTestScheduleDao();

   public abstract ConfigurationDao projectDao();

   public abstract DeviceDao3 groupDao();

   public abstract SettingsDao2 iotBackupMetadataDao();

   public abstract SettingsDao lightRelationDao();

   public abstract DeviceDao configurationDao();

   public abstract GroupDao solnoTixDao();

   public abstract DeviceDao2 gatewayDao();

   public abstract SensorDao sensorDao();

   public abstract StateStore stateStore();

   public abstract MeasurementDao energyReportDao();
}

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

/**
 * Room generates the concrete subclass. Each abstract accessor returns that DAO type, whatever the
 * method is named, so renaming a method changes callers, not the DAO.
 */
public abstract class TalsaNiaDatabase extends RoomDatabase {
   public abstract AccountDao accountDao();

   public abstract ModelDao certificateDao();

   public abstract SceneDao commissioningDao();

   public abstract DeviceAddressDao configurationDao();

   public abstract EmergencyTestDao groupDao();

   public abstract EmergencyTestScheduleDao lightDao();

   public abstract ConfigurationDao firmwareDao();

   public abstract DeviceDao3 gatewayDao();

   public abstract SettingsDao2 solnoTixDao();

   public abstract SettingsDao observationDao();

   public abstract DeviceDao projectDao();

   public abstract GroupDao zoneDao();

   public abstract DeviceDao2 sensorDao();

   public abstract SensorDao stateDao();

   /**
    * Returns StateStore, the one accessor here whose type is not named as a DAO.
    */
   public abstract StateStore stateStore();

   public abstract MeasurementDao switchDao();
}

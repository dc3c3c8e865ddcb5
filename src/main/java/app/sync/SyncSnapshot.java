package app.sync;

import java.util.List;

import app.model3.Place;

/**
 * Devices and settings captured together for one sync pass.
 */
public interface SyncSnapshot {

	List getDevices();

	Place getSettings();
}

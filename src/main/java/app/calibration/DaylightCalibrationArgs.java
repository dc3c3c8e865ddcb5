/*
 * Immutable value holding one sensor id. Equality, hash and string form all derive from that id
 * alone, so two instances with the same id are interchangeable.
 */
package app.calibration;

public final class DaylightCalibrationArgs {

    private final long sensorId;

    public DaylightCalibrationArgs(long sensorId) {
        this.sensorId = sensorId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false without a separate null
        // check.
        if (!(other instanceof DaylightCalibrationArgs)) {
            return false;
        }
        return this.sensorId == ((DaylightCalibrationArgs) other).sensorId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.sensorId);
    }

    @Override
    public String toString() {
        return "DaylightCalibrationArgs(sensorId=" + this.sensorId + ")";
    }

}

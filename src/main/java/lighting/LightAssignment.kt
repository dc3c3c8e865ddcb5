/*
 * Represents assigning or unassigning a light or a testable device; only DeviceAssigned also
 * carries an enabled flag.
 */
package lighting

import app.model2.Light2
import app.model2.TestableDevice

sealed class LightAssignment {
    class LightAssigned(val light: Light2) : LightAssignment()
    class LightUnassigned(val light: Light2) : LightAssignment()
    class DeviceAssigned(val device: TestableDevice, val enabled: Boolean) : LightAssignment()
    class DeviceUnassigned(val device: TestableDevice) : LightAssignment()
}

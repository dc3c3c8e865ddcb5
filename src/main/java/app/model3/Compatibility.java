/*
 * Models whether two devices can work together. Device stores a light type and an IA-ready version
 * plus a flag derived from them. compatibilityWith returns either the shared Compatible instance
 * or an Incompatible result that records whether a strict check on two hybrid devices caused the
 * failure.
 */
package app.model3;

import com.rensabex.talsania.core.IaReadyVersions;
import com.rensabex.talsania.core.Version;
import com.rensabex.talsania.core.data.LightType;

import kotlin.jvm.internal.Intrinsics;

public interface Compatibility {

    // This device is compatible with the other device.
    final class Compatible implements Compatibility {
        public static final Compatible instance = new Compatible();

        private Compatible() {
        }
    }

    // Basic info about a device
    final class Device {
        private final LightType type;
        private final Version iaReadyVersion;
        /**
         * True when the type supports hybrid commissioning and IaReadyVersions.isVersion13OrNewer
         * accepts the version. Because it is derived from the other two fields, equals and
         * hashCode leave it out.
         */
        private final boolean hybridWithZgp;

        public Device(LightType type, Version ia) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(ia, "iaReadyVersion");
            this.type = type;
            this.iaReadyVersion = ia;
            this.hybridWithZgp = (type.isHybridCommissioningCapable() && IaReadyVersions.isVersion13OrNewer(ia));
        }

        // Determines the relationship of two devices; `strict` defaults to false.
        public static Compatibility compatibilityWithDefaults(Device device, Device other, boolean strict, int i, Object obj) {
            // When bit 2 of the mask is set, strict was not supplied and falls back to false.
            if ((i & 2) != 0) {
                strict = false;
            }
            return device.compatibilityWith(other, strict);
        }

        public final Compatibility compatibilityWith(Device other, boolean strict) {
            Intrinsics.checkNotNullParameter(other, "other");
            boolean bothBridges = type.isLamp() && other.type.isLamp();
            boolean bothHybrids = hybridWithZgp && other.hybridWithZgp;
            boolean sharedRange = IaReadyVersions.sharesRangeWith(iaReadyVersion, other.iaReadyVersion);
            boolean configCompatible = type.isConfigurationCompatibleWith(other.type);

            // Checks run in order: two lamp types always match; two hybrids match unless strict is
            // set and their configurations are incompatible; otherwise a shared version range plus
            // a compatible configuration is needed. For example, two hybrids with strict true and
            // incompatible configurations give Incompatible(true), while the same pair without
            // strict is Compatible.
            return bothBridges ? Compatible.instance :
                (bothHybrids && (!strict || configCompatible)) ? Compatible.instance :
                (sharedRange && configCompatible) ? Compatible.instance :
                new Compatibility.Incompatible(!bothHybrids || !strict ? false : true);
        }

        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Device)) return false;
            Device other = (Device) obj;
            if (type != other.type) return false;
            if (!Intrinsics.areEqual(iaReadyVersion, other.iaReadyVersion)) return false;
            return true;
        }

        public int hashCode() {
            return type.hashCode() * 31 + iaReadyVersion.hashCode();
        }

        public String toString() {
            return "Device(type=" + type + ", iaReadyVersion=" + iaReadyVersion + ")";
        }
    }

    // This device is incompatible with the other device.
    final class Incompatible implements Compatibility {
        /**
         * Set only when both devices were hybrids and a strict check rejected them.
         */
        private final boolean hybridWithZgpSensor;

        public Incompatible(boolean hybridWithZgpSensor) {
            this.hybridWithZgpSensor = hybridWithZgpSensor;
        }

        public final boolean getHybridWithZgpSensor() {
            return hybridWithZgpSensor;
        }

        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Incompatible)) return false;
            Incompatible other = (Incompatible) obj;
            return hybridWithZgpSensor == other.hybridWithZgpSensor;
        }

        public int hashCode() {
            return Boolean.hashCode(hybridWithZgpSensor);
        }

        public String toString() {
            return "Incompatible(hybridWithZgpSensor=" + hybridWithZgpSensor + ")";
        }
    }
}

/*
 * Set of backup property markers, each a stateless singleton reached through its INSTANCE field.
 * Equality depends only on the runtime class, so any two values of the same marker compare equal.
 * Each marker hashes to its own fixed constant and prints as its bare name.
 */
package app.cloud;

public interface BackupProperty {

    final class DeviceType implements BackupProperty {
        public static final DeviceType INSTANCE = new DeviceType();

        private DeviceType() {
        }


        /**
         * Any DeviceType is equal to any other, since the class has no state to compare.
         */
        @Override
        public boolean equals(Object object ) {
            if (this == object) return true;
            if (!(object instanceof DeviceType)) return false;
            return true;
        }


        @Override
        public int hashCode() {
            // Fixed constant, consistent with equals because all DeviceType values are equal.
            return 305431208;
        }


        @Override
        public String toString() {
            return "DeviceType";
        }

    }

    final class SystemSoftware implements BackupProperty {
        public static final SystemSoftware INSTANCE = new SystemSoftware();

        private SystemSoftware() {
        }


        /**
         * Same class-only equality as DeviceType, checked against SystemSoftware instead.
         */
        @Override
        public boolean equals(Object object ) {
            if (this == object) return true;
            if (!(object instanceof SystemSoftware)) return false;
            return true;
        }


        @Override
        public int hashCode() {
            return 942561518;
        }


        @Override
        public String toString() {
            return "SystemSoftware";
        }

    }

}

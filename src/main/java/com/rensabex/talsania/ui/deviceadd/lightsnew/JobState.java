/*
 * Models the state of a single job as a closed set. Idle, Started and Succeeded are shared
 * singletons, and Failed carries a failure cause. The singletons have private constructors, so
 * they can be compared by identity, while Failed compares by its cause.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew;

import java.util.Objects;

public interface JobState {
    final class Idle implements JobState {
        public static final JobState.Idle INSTANCE = new JobState.Idle();

        private Idle() {}
    }

    final class Started implements JobState {
        public static final JobState.Started INSTANCE = new JobState.Started();

        private Started() {}
    }

    final class Failed implements JobState {
        private final JobState.Failed.FailureCause cause;

        public Failed(JobState.Failed.FailureCause cause) {
            this.cause = cause;
        }

        public final JobState.Failed.FailureCause getCause() {
            return cause;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof JobState.Failed)) {
                return false;
            }
            JobState.Failed failed = (JobState.Failed) other;
            if (!Objects.equals(cause, failed.cause)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return cause.hashCode();
        }

        @Override
        public String toString() {
            // The printed name is Error, not Failed.
            return "Error(cause=" + cause + ")";
        }

        /**
         * Tells a corrupt-UUID failure apart from any other failure; both kinds are stateless
         * singletons.
         */
        public interface FailureCause {
            final class CorruptUuidCause implements JobState.Failed.FailureCause {
                public static final JobState.Failed.FailureCause.CorruptUuidCause INSTANCE =
                        new JobState.Failed.FailureCause.CorruptUuidCause();

                private CorruptUuidCause() {}
            }

            final class GenericCause implements JobState.Failed.FailureCause {
                public static final JobState.Failed.FailureCause.GenericCause INSTANCE =
                        new JobState.Failed.FailureCause.GenericCause();

                private GenericCause() {}
            }
        }
    }

    final class Succeeded implements JobState {
        public static final JobState.Succeeded INSTANCE = new JobState.Succeeded();

        private Succeeded() {}
    }
}

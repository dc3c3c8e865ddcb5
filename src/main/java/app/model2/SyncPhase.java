/*
 * Models the state of a sync run as one of five kinds: idle, in progress, completed, failed or
 * cancelled. Four kinds carry no data and expose a single INSTANCE behind a private constructor,
 * so identity comparison is enough to tell them apart. Only the in-progress kind carries data,
 * namely the current phase state and a progress percentage, and it alone defines value equality.
 */
package app.model2;

import com.rensabex.talsania.ui.cloudsync.workmanager.CloudSyncPhaseState;

import kotlin.jvm.internal.Intrinsics;

public interface SyncPhase {

    public final class IdlePhase implements SyncPhase {
        public static final IdlePhase INSTANCE = new IdlePhase();

        private IdlePhase() {
        }
    }

    public final class InProgressPhase implements SyncPhase {
        private final CloudSyncPhaseState phase;
        /**
         * No range is enforced, so any double, including negative values or NaN, is stored as
         * given.
         */
        private final double phaseProgressPercentage;

        public InProgressPhase(CloudSyncPhaseState phase, double phaseProgressPercentage) {
            this.phase = phase;
            this.phaseProgressPercentage = phaseProgressPercentage;
        }

        public final CloudSyncPhaseState getPhase() {
            return phase;
        }

        public final double getPhaseProgressPercentage() {
            return phaseProgressPercentage;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof InProgressPhase)) {
                return false;
            }
            InProgressPhase that = (InProgressPhase) other;
            if (!Intrinsics.areEqual(phase, that.phase)) {
                return false;
            }
            // Comparing raw bits rather than using == makes NaN equal to NaN and keeps 0.0 and
            // -0.0 apart. This matches Double.hashCode below, so equal objects hash alike.
            long phasePercentageHash = Double.doubleToLongBits(phaseProgressPercentage);
            long thatPercentageHash = Double.doubleToLongBits(that.phaseProgressPercentage);
            if (phasePercentageHash != thatPercentageHash) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A null phase hashes to 0, and the constructor checks neither argument.
            int phaseHashCode = phase == null ? 0 : phase.hashCode();
            int result = phaseHashCode * 31;
            int progressHashCode = Double.hashCode(phaseProgressPercentage);
            return result + progressHashCode;
        }

        public String toString() {
            // The printed prefix is InProgress, not the class name.
            return "InProgress(phase=" + phase + ", phaseProgressPercentage=" + phaseProgressPercentage + ")";
        }
    }

    public final class CompletedPhase implements SyncPhase {
        public static final CompletedPhase INSTANCE = new CompletedPhase();

        private CompletedPhase() {
        }
    }

    public final class FailedPhase implements SyncPhase {
        public static final FailedPhase INSTANCE = new FailedPhase();

        private FailedPhase() {
        }
    }

    public final class CancelledPhase implements SyncPhase {
        public static final CancelledPhase INSTANCE = new CancelledPhase();

        private CancelledPhase() {
        }
    }
}

/*
 * One-shot events that the firmware update screen reacts to: closing, opening support, and showing
 * the cancel confirmation, the switch-removal warning, the failure, the progress or the success.
 * Every event except the warning is a stateless singleton reached through INSTANCE. Its private
 * constructor and lack of an equals override mean it compares by identity. The warning carries the
 * ImageProvider for its dialog and compares by that value, so two warnings with equal providers
 * count as the same event.
 */
package com.rensabex.talsania.ui.light.update;

import images.ImageProvider;

public interface FirmwareUpdateEvent {
    final class Close implements FirmwareUpdateEvent {
        public static final FirmwareUpdateEvent.Close INSTANCE = new FirmwareUpdateEvent.Close();

        /**
         * The constructor is private, so INSTANCE stays the only Close object.
         */
        private Close() {}
    }

    final class NavigateToSupport implements FirmwareUpdateEvent {
        public static final FirmwareUpdateEvent.NavigateToSupport INSTANCE = new FirmwareUpdateEvent.NavigateToSupport();

        private NavigateToSupport() {}
    }

    final class ShowCancelConfirmationDialog implements FirmwareUpdateEvent {
        public static final FirmwareUpdateEvent.ShowCancelConfirmationDialog INSTANCE =
                new FirmwareUpdateEvent.ShowCancelConfirmationDialog();

        private ShowCancelConfirmationDialog() {}
    }

    final class ShowRemoveSwitchesWarningDialog implements FirmwareUpdateEvent {
        /**
         * This must not be null, because equals and hashCode call methods on it.
         */
        private final ImageProvider imageProvider;

        public ShowRemoveSwitchesWarningDialog(ImageProvider imageProvider) {
            this.imageProvider = imageProvider;
        }

        public final ImageProvider getImageProvider() {
            return imageProvider;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FirmwareUpdateEvent.ShowRemoveSwitchesWarningDialog)) {
                return false;
            }
            FirmwareUpdateEvent.ShowRemoveSwitchesWarningDialog other =
                    (FirmwareUpdateEvent.ShowRemoveSwitchesWarningDialog) o;
            // Equality depends only on the provider, which keeps it consistent with hashCode.
            if (!imageProvider.equals(other.imageProvider)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the provider's hash, so equal events hash alike.
            return imageProvider.hashCode();
        }

        @Override
        public String toString() {
            return "ShowRemoveSwitchesWarningDialog(imageProvider=" + imageProvider + ")";
        }
    }

    final class ShowUpdateFailedDialog implements FirmwareUpdateEvent {
        public static final FirmwareUpdateEvent.ShowUpdateFailedDialog INSTANCE = new FirmwareUpdateEvent.ShowUpdateFailedDialog();

        private ShowUpdateFailedDialog() {}
    }

    final class ShowUpdateInProgress implements FirmwareUpdateEvent {
        public static final FirmwareUpdateEvent.ShowUpdateInProgress INSTANCE = new FirmwareUpdateEvent.ShowUpdateInProgress();

        private ShowUpdateInProgress() {}
    }

    final class ShowUpdateSucceeded implements FirmwareUpdateEvent {
        public static final FirmwareUpdateEvent.ShowUpdateSucceeded INSTANCE = new FirmwareUpdateEvent.ShowUpdateSucceeded();

        private ShowUpdateSucceeded() {}
    }
}

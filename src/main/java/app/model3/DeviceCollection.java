package app.model3;

/**
 * A CloudRequests source that also exposes a Subscribable.
 */
public interface DeviceCollection extends CloudRequests {

    Subscribable getSubscribable();
}

/*
 * One yes-or-no query, implemented here by NotificationPermissionCheck.
 */
package app.permission;

public interface NotificationGate {
    boolean needsNotificationPermission();
}

/*
 * Reads the cloud base URL from a system property and bundles the endpoints, admin account id and
 * API key that an API client is built from. All values are fixed at construction and read back
 * through getters.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

public final class ApiConfiguration {
    /**
     * The one setting the cloud hosts come from: the base URL under which every cloud service
     * answers. Unset, it points at a stand-in on this machine.
     */
    public static final String CLOUD_URL_PROPERTY = "talsania.cloud.url";

    /**
     * The property is read on every call, so a value set later with System.setProperty applies to
     * the next call. The fallback is used only when the property is not set at all.
     */
    public static String cloudUrl() {
        return System.getProperty(CLOUD_URL_PROPERTY, "http://127.0.0.1:8480/");
    }

    /**
     * Nine final settings, written only by the constructor and returned unchanged by the getters.
     */
    private final String regionalApiEndpoint;
    private final String userIdManagementFormsEndpoint;
    private final String oauthEndpoint;
    private final String identityEndpoint;
    private final String adminApiEndpoint;
    private final String adminAccountId;
    private final String iotApiEndpoint;
    private final String deviceRegistryApiEndpoint;
    private final String apiKey;

    /**
     * Only six of the nine values go through Intrinsics.checkNotNullParameter here. oauthEndpoint, identityEndpoint and
     * apiKey are stored as passed, so their getters can return null.
     */
    public ApiConfiguration(String regionalApiEndpoint, String userIdManagementFormsEndpoint, String oauthEndpoint, String identityEndpoint, String adminApiEndpoint, String adminAccountId, String iotApiEndpoint, String deviceRegistryApiEndpoint, String apiKey) {
        // A failed check throws before any field is assigned, so no partly filled configuration is
        // ever handed out.
        Intrinsics.checkNotNullParameter(regionalApiEndpoint, "regionalApiEndpoint");
        Intrinsics.checkNotNullParameter(userIdManagementFormsEndpoint, "userIdManagementFormsEndpoint");
        Intrinsics.checkNotNullParameter(adminApiEndpoint, "adminApiEndpoint");
        Intrinsics.checkNotNullParameter(adminAccountId, "adminAccountId");
        Intrinsics.checkNotNullParameter(iotApiEndpoint, "iotApiEndpoint");
        Intrinsics.checkNotNullParameter(deviceRegistryApiEndpoint, "deviceRegistryApiEndpoint");
        // Assignment order does not matter, because nothing reads these fields during
        // construction.
        this.regionalApiEndpoint = regionalApiEndpoint;
        this.userIdManagementFormsEndpoint = userIdManagementFormsEndpoint;
        this.oauthEndpoint = oauthEndpoint;
        this.identityEndpoint = identityEndpoint;
        this.adminApiEndpoint = adminApiEndpoint;
        this.adminAccountId = adminAccountId;
        this.iotApiEndpoint = iotApiEndpoint;
        this.deviceRegistryApiEndpoint = deviceRegistryApiEndpoint;
        this.apiKey = apiKey;
    }

    public final String getAdminAccountId() {
        return this.adminAccountId;
    }

    public final String getAdminApiEndpoint() {
        return this.adminApiEndpoint;
    }

    public final String getDeviceRegistryApiEndpoint() {
        return this.deviceRegistryApiEndpoint;
    }
    public final String getIotApiEndpoint() {
        return this.iotApiEndpoint;
    }

    public final String getOauthEndpoint() {
        return this.oauthEndpoint;
    }

    public final String getIdentityEndpoint() {
        return this.identityEndpoint;
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    public final String getRegionalApiEndpoint() {
        return this.regionalApiEndpoint;
    }

    public final String getUserIdManagementFormsEndpoint() {
        return this.userIdManagementFormsEndpoint;
    }
}

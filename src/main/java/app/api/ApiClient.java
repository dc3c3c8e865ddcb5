/*
 * Implements RemoteService by routing each request to one of two pipes. The internal pipe gets
 * account, login, token, scheme, supported-device and all-project requests. The generic pipe gets
 * requests about a single project, its groups, zones, SolnoTix, devices, scheme values and
 * containers. The public constructor builds the internal pipe from the configuration, credentials
 * provider, status callback and interceptors, and the private constructor builds the generic pipe
 * from that same instance. Each request method hands back the Call the pipe returns and does not
 * run it.
 */
package app.api;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.RegistrationStatus;
import com.rensabex.talsania.network.internal.BatchHttpPipe;
import com.rensabex.talsania.network.internal.GenericOkHttpPipe;
import com.rensabex.talsania.network.internal.InternalOkHttpPipe;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.model3.CallProvider;
import app.model3.ChangeListener;
import app.model3.ContainerDefinition;
import app.model3.DeviceAlias;
import app.model3.DeviceCollection;
import app.model3.LayoutNode;
import app.model3.NodeScope;
import app.model3.Place;
import app.model3.RemoteService;
import app.model3.SchemeDefinition;
import app.model3.StatusCallback;

/**
 * Forwards each remote request to one of two pipes. Methods only pass arguments through Intrinsics.checkNotNullParameter and
 * delegate; the pipes are the only state.
 */
public final class ApiClient implements RemoteService {
    /**
     * Handles account, token and scheme requests directly. It is also the base from which the
     * generic pipe and every batch pipe are built.
     */
    private final InternalOkHttpPipe internalPipe;
    /**
     * Created once in the private constructor around internalPipe and never replaced.
     */
    private final GenericOkHttpPipe genericPipe;

    /**
     * This is the only place that assigns either field, so genericPipe always wraps the same
     * internal pipe this client stores.
     */
    private ApiClient(InternalOkHttpPipe internalOkHttpPipe) {
        this.internalPipe = internalOkHttpPipe;
        this.genericPipe = new GenericOkHttpPipe(internalOkHttpPipe, null);
    }

    /**
     * Java requires this(...) to come first. The internal pipe is therefore built from these
     * arguments before the Intrinsics.checkNotNullParameter calls below run on them.
     */
    public ApiClient(ApiConfiguration configuration, CallProvider credentialsProvider, StatusCallback authenticationListener, List interceptors) {
        this(new InternalOkHttpPipe(configuration, credentialsProvider, authenticationListener, interceptors));
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        Intrinsics.checkNotNullParameter(credentialsProvider, "credentialsProvider");
        Intrinsics.checkNotNullParameter(authenticationListener, "authenticationListener");
        Intrinsics.checkNotNullParameter(interceptors, "interceptors");
    }

    @Override
    public Call loadDeviceTypeSpecificScheme(SchemeDefinition definition) {
        // Device-type-specific schemes come from the internal pipe, like the other three scheme
        // loaders in this class.
        Intrinsics.checkNotNullParameter(definition, "definition");
        return this.internalPipe.loadDeviceTypeSpecificScheme(definition);
    }
    @Override
    public Call updateZoneMetadata(Place.Project project, Place.Group2 group, Place.Zone2 zone, String content) {
        // The zone is identified together with its project and group, so callers need all three
        // objects, not the zone alone.
        Intrinsics.checkNotNullParameter(project, "project");
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(zone, "zone");
        Intrinsics.checkNotNullParameter(content, "content");
        return genericPipe.updateZoneMetadata(project, group, zone, content);
    }
    @Override
    public Call registerUser(String email) {
        // Registration, password recovery, verification and resending a code all go to the
        // internal pipe. Only a null email is rejected here; its format is not checked.
        Intrinsics.checkNotNullParameter(email, "email");
        return internalPipe.registerUser(email);
    }
    @Override
    public Call recoverPassword(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        return internalPipe.recoverPassword(email);
    }
    @Override
    public Call verifyRegistration(RegistrationStatus registrationStatus, String email, String password, String verificationCode) {
        // All four values, including the password and the verification code, are passed on as
        // given, with no trimming or other change.
        Intrinsics.checkNotNullParameter(registrationStatus, "registrationStatus");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(verificationCode, "verificationCode");
        return internalPipe.verifyRegistration(registrationStatus, email, password, verificationCode);
    }
    @Override
    public DeviceCollection createBatchRemotePipe(ChangeListener changeListener) {
        // changeListener is not null-checked and goes straight to createBatch. Each call pairs the
        // shared internal pipe with a newly created batch in a new BatchHttpPipe.
        return new BatchHttpPipe(internalPipe, internalPipe.createBatch(changeListener));
    }
    @Override
    public Call resendVerificationCode(String email, RegistrationStatus status) {
        // The argument order here is email then status, the reverse of verifyRegistration.
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(status, "status");
        return internalPipe.resendVerificationCode(email, status);
    }
    @Override
    public Call getProject(String projectId) {
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        // A single project by id comes from the generic pipe, while loadAllProjects goes to the
        // internal pipe.
        return genericPipe.getProject(projectId);
    }
    @Override
    public Call loadSupportedDevices() {
        // There are no parameters, so nothing is checked before delegating.
        return internalPipe.loadSupportedDevices();
    }
    @Override
    public Call updateProjectMetadata(Place.Project project, String content) {
        Intrinsics.checkNotNullParameter(project, "project");
        Intrinsics.checkNotNullParameter(content, "content");
        return genericPipe.updateProjectMetadata(project, content);
    }
    @Override
    public Call createProject(String target, String content) {
        // target is not checked and may be passed on as null; only content must be non-null.
        Intrinsics.checkNotNullParameter(content, "content");
        return genericPipe.createProject(target, content);
    }
    @Override
    public Call loadFeatureScheme(SchemeDefinition definition) {
        Intrinsics.checkNotNullParameter(definition, "definition");
        return internalPipe.loadFeatureScheme(definition);
    }
    @Override
    public Call loadAllProjects() {
        // Listing all projects takes no parameters and goes to the internal pipe.
        return internalPipe.loadAllProjects();
    }
    @Override
    public Call readDevice(String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        // Reading one device by id goes to the generic pipe, like the other device operations.
        return genericPipe.readDevice(deviceId);
    }
    @Override
    public Call deleteCurrentlyLoggedInAccount() {
        return internalPipe.deleteCurrentlyLoggedInAccount();
    }
    @Override
    public Call createSolnoTix(Place.Project project, LayoutNode parent, String remoteId, String content) {
        Intrinsics.checkNotNullParameter(project, "project");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // remoteId is passed on unchecked and may be null; project, parent and content must be
        // non-null.
        Intrinsics.checkNotNullParameter(content, "content");
        return genericPipe.createSolnoTix(project, parent, remoteId, content);
    }
    @Override
    public void clearTokens() {
        // No Call is returned here; clearing the tokens is left entirely to the internal pipe, the
        // same one that handles login.
        internalPipe.clearTokens();
    }
    @Override
    public Call login(String email, String password) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        // Both credentials must be non-null. They go to the internal pipe with no other checks.
        return internalPipe.login(email, password);
    }
    @Override
    public Call loadToolScheme(SchemeDefinition definition) {
        Intrinsics.checkNotNullParameter(definition, "definition");
        return internalPipe.loadToolScheme(definition);
    }
    @Override
    public Call removeContainerMembers(final String projectId, final ContainerDefinition container, final List members) {
        // The final modifiers only stop reassignment inside this method; the three values reach
        // the pipe as given.
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(members, "members");
        return genericPipe.removeContainerMembers(projectId, container, members);
    }
    @Override
    public Call updateSolnoTixMetadata(Place.Project project, Place.SolnoTix2 solnoTix, String content) {
        Intrinsics.checkNotNullParameter(project, "project");
        Intrinsics.checkNotNullParameter(solnoTix, "solnoTix");
        Intrinsics.checkNotNullParameter(content, "content");
        return genericPipe.updateSolnoTixMetadata(project, solnoTix, content);
    }
    @Override
    public Call createSchemeValues(String deviceId, List schemeValues) {
        // Has the same inputs as updateSchemeValues, and the two map to different methods on the
        // generic pipe.
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(schemeValues, "schemeValues");
        return genericPipe.createSchemeValues(deviceId, schemeValues);
    }
    @Override
    public Call loadContainer(String projectId, ContainerDefinition container) {
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(container, "container");
        // Loads a container scoped by project id through the generic pipe.
        return genericPipe.loadContainer(projectId, container);
    }
    @Override
    public Call updateSchemeValues(String deviceId, List schemeValues) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(schemeValues, "schemeValues");
        return genericPipe.updateSchemeValues(deviceId, schemeValues);
    }
    @Override
    public Call fetchProjectTree(String projectId) {
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        // Fetches the project tree by id, separate from getProject, which fetches only the
        // project.
        return genericPipe.fetchProjectTree(projectId);
    }
    @Override
    public Call loadDeviceTypeScheme(SchemeDefinition definition) {
        Intrinsics.checkNotNullParameter(definition, "definition");
        return internalPipe.loadDeviceTypeScheme(definition);
    }
    @Override
    public Call createZone(Place.Project project, NodeScope.GroupScope group, String name, String content) {
        // name is not checked and may be null. Here the group is a NodeScope.GroupScope, while the
        // zone update and remove methods take a Place.Group2.
        Intrinsics.checkNotNullParameter(project, "project");
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(content, "content");
        return genericPipe.createZone(project, group, name, content);
    }
    @Override
    public Call updateDeviceType(String deviceId, DeviceAlias fromType, DeviceAlias toType) {
        // The current type and the new type are both required and are passed on together.
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(fromType, "fromType");
        Intrinsics.checkNotNullParameter(toType, "toType");
        return genericPipe.updateDeviceType(deviceId, fromType, toType);
    }
    @Override
    public Call addContainerMembers(String projectId, ContainerDefinition container, List members) {
        // Mirrors removeContainerMembers, with the same three checks.
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(members, "members");
        return genericPipe.addContainerMembers(projectId, container, members);
    }
    @Override
    public Call createGroup(Place.Project project, String name, String content) {
        // name is not checked and may be null; project and content are required.
        Intrinsics.checkNotNullParameter(project, "project");
        Intrinsics.checkNotNullParameter(content, "content");
        return genericPipe.createGroup(project, name, content);
    }
    @Override
    public Call updateGroupMetadata(Place.Project project, Place.Group2 group, String content) {
        Intrinsics.checkNotNullParameter(project, "project");
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(content, "content");
        return genericPipe.updateGroupMetadata(project, group, content);
    }
    @Override
    public Call removeSolnoTix(Place.Project project, Place parent, Place.SolnoTix2 solnoTix) {
        // parent is typed as a general Place, so it is not limited to a single kind of place.
        Intrinsics.checkNotNullParameter(project, "project");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(solnoTix, "solnoTix");
        return genericPipe.removeSolnoTix(project, parent, solnoTix);
    }
    @Override
    public Call removeZone(Place.Project project, Place.Group2 group, Place.Zone2 zone) {
        // The zone is identified through its project and group, as in updateZoneMetadata.
        Intrinsics.checkNotNullParameter(project, "project");
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(zone, "zone");
        return genericPipe.removeZone(project, group, zone);
    }
    @Override
    public Call removeGroup(Place.Project project, Place.Group2 group) {
        // A group is identified through its project, one level above the zone methods.
        Intrinsics.checkNotNullParameter(project, "project");
        Intrinsics.checkNotNullParameter(group, "group");
        return genericPipe.removeGroup(project, group);
    }
    @Override
    public Call transferDeviceToContainer(String projectId, ContainerDefinition container, String uuid) {
        // Applies the same checks as addDeviceToContainer, and the two map to different methods on
        // the generic pipe.
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        return genericPipe.transferDeviceToContainer(projectId, container, uuid);
    }
    @Override
    public Call addDeviceToContainer(String projectId, ContainerDefinition container, String uuid) {
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        return genericPipe.addDeviceToContainer(projectId, container, uuid);
    }
}

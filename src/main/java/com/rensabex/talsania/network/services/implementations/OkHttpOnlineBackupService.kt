/*
 * Builds OkHttp requests and response parsers for a REST backend of projects ("instances"), their
 * nodes and their containers, all under one base URL. Each public method returns an Operation2
 * with a request lambda and a response lambda. The two lambdas share only values captured when the
 * Operation2 is made. Node creation, metadata updates and deletion go through the private helpers
 * createNode, updateMetadata and deleteNode. Updates and deletes send the Place's value as
 * If-Match and return the server's new ETag. Every operation is passed through supportBatch before
 * it is returned, and executorFactory runs the built requests synchronously on the shared client.
 */
package com.rensabex.talsania.network.services.implementations

import app.network.ConfigurationOperations
import app.network.Operation2
import com.rensabex.talsania.core.data.NodeLayout
import com.rensabex.talsania.network.common.HttpException
import com.rensabex.talsania.network.common.UnexpectedResponseException
import com.rensabex.talsania.network.models.AllProjectsResponse
import com.rensabex.talsania.network.models.ContainerJson
import com.rensabex.talsania.network.models.DeviceIdRequest
import com.rensabex.talsania.network.models.EditContainerRequest
import com.rensabex.talsania.network.models.FamilyJson
import com.rensabex.talsania.network.models.GetContainerResponse
import com.rensabex.talsania.network.models.InstanceJson
import com.rensabex.talsania.network.models.MetadataJson
import com.rensabex.talsania.network.models.NodeCreationResponse
import com.rensabex.talsania.network.models.NodeResponse
import com.rensabex.talsania.network.models.OnlineBackupLayout
import com.rensabex.talsania.network.models.Parent
import com.rensabex.talsania.network.models.ProjectJson
import com.rensabex.talsania.network.parsers.OnlineBackupLayoutSerializer
import com.rensabex.talsania.network.parsers.RawStringSerializer
import com.rensabex.talsania.network.services.supportBatch
import com.squareup.moshi.Moshi
import app.model3.ContainerDefinition
import app.model3.ContainerResult
import app.model3.Identifiable
import app.model3.LayoutNode
import app.model3.NodeDescriptor
import app.model3.NodeScope
import app.model3.NodeScope.ProjectScope
import app.model3.NodeTree
import app.model3.Place
import app.model3.ResourceInfo
import app.model3.ResourceRef
import network.getETag
import network.jsonMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import network.getLocation
import network.requireSuccessful
import network.requireValue
import network.useResponse
import network.withBatchRoute
import network.withIfMatch
import java.io.IOException
import java.net.HttpURLConnection.HTTP_PARTIAL
import java.util.UUID
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Implements ConfigurationOperations over OkHttp. onlineBackupLayoutRoot is used only to build the
 * OnlineBackupLayoutSerializer; the passed Moshi is extended rather than used directly.
 */
class OkHttpOnlineBackupService(
    private val baseUrl: HttpUrl,
    private val okHttpClient: OkHttpClient,
    onlineBackupLayoutRoot: String,
    moshi: Moshi
) : ConfigurationOperations {
    /**
     * This property shadows the constructor parameter of the same name. Every adapter lookup in
     * the class body therefore uses this instance, which carries the two extra serializers.
     */
    private val moshi: Moshi =
        moshi.newBuilder()
            .add(OnlineBackupLayoutSerializer(onlineBackupLayoutRoot))
            .add(RawStringSerializer())
            .build()

    /**
     * Maps the wire layout to the domain layout. UNKNOWN has no domain counterpart and becomes
     * null. Because callers apply it through node.layout?.let, a missing layout and an UNKNOWN
     * layout both end up as null in the result.
     */
    private fun toNodeLayout(layout: OnlineBackupLayout): NodeLayout? = when (layout) {
        OnlineBackupLayout.PROJECT -> NodeLayout.PROJECT
        OnlineBackupLayout.GROUP -> NodeLayout.GROUP
        OnlineBackupLayout.ZONE -> NodeLayout.ZONE
        OnlineBackupLayout.DAYLIGHT_AREA_IN_GROUP -> NodeLayout.DAYLIGHT_AREA_IN_GROUP
        OnlineBackupLayout.DAYLIGHT_AREA_IN_ZONE -> NodeLayout.DAYLIGHT_AREA_IN_ZONE
        OnlineBackupLayout.UNKNOWN -> null
    }

    /**
     * The reverse mapping, used only when a daylight area takes its layout from its parent. As a
     * when expression without else, it must cover every NodeLayout case, so a new domain layout
     * fails to compile here until it is mapped. No case produces UNKNOWN.
     */
    private fun toOnlineBackupLayout(layout: NodeLayout): OnlineBackupLayout = when (layout) {
        NodeLayout.PROJECT -> OnlineBackupLayout.PROJECT
        NodeLayout.GROUP -> OnlineBackupLayout.GROUP
        NodeLayout.ZONE -> OnlineBackupLayout.ZONE
        NodeLayout.DAYLIGHT_AREA_IN_GROUP -> OnlineBackupLayout.DAYLIGHT_AREA_IN_GROUP
        NodeLayout.DAYLIGHT_AREA_IN_ZONE -> OnlineBackupLayout.DAYLIGHT_AREA_IN_ZONE
    }

    /**
     * Runs each request with execute() on the calling thread and returns the live Response. The
     * caller blocks until headers arrive, and the response lambdas below are responsible for
     * closing it.
     */
    private val executor = { request: Request ->
        okHttpClient.newCall(request).execute()
    }

    /**
     * Hands out the same lambda on every call, so all operations share okHttpClient and its
     * connection pool.
     */
    override fun executorFactory() = executor

    /**
     * GET {base}/instances with no body and no If-Match; the whole response body becomes an
     * AllProjectsResponse.
     */
    override fun loadAllProjects(): Operation2<AllProjectsResponse> {
        return Operation2(
            operationDescription = "API call for loading all projects",
            requestBuilder = {
                val requestUrl = baseUrl.newBuilder()
                    .addPathSegments("instances")
                    .build()

                Request.Builder()
                    .get()
                    .url(requestUrl)
                    .build()
            },
            responseBuilder = { response ->
                response.use {
                    // Fails before parsing on a non-success status; mapBody checks again and then
                    // closes the body and response.
                    response.requireSuccessful()
                    response.mapBody {
                        // The parse result passes through requireValue inside mapBody, so a JSON
                        // null cannot come back as the result.
                        moshi.adapter(AllProjectsResponse::class.java).requireValue().fromJson(it.source())
                    }
                }
            }
        ).supportBatch()
    }

    /**
     * GET {base}/instances/{projectId}. addPathSegments splits on '/', so an id containing a slash
     * becomes several path segments. updateProjectMetadata instead uses addPathSegment, which
     * encodes the slash.
     */
    override fun loadProject(projectId: String): Operation2<NodeDescriptor> {
        return Operation2(
            operationDescription = "API call for loading project with shadow-ID: $projectId",
            requestBuilder = {
                val requestUrl = baseUrl.newBuilder()
                    .addPathSegments("instances/$projectId")
                    .build()

                Request.Builder()
                    .get()
                    .url(requestUrl)
                    .build()
            },
            responseBuilder = { response ->
                response.use {
                    // Status check written inline instead of requireSuccessful; it throws
                    // HttpException carrying the response and the request URL.
                    if (!response.isSuccessful) {
                        throw HttpException(response, "Unsuccessful response for ${response.request.url}")
                    }
                    val node = response.mapBody {
                        moshi.adapter(NodeResponse::class.java).requireValue().fromJson(it.source())
                    }

                    // The id in the descriptor is the projectId argument, not an id from the body.
                    // A response without an ETag fails at requireValue even when the body parsed.
                    NodeDescriptor(
                        projectId,
                        node.instancePath,
                        node.layout?.let(::toNodeLayout),
                        node.name,
                        node.metadata,
                        node.version,
                        response.getETag().requireValue()
                    )
                }
            }
        ).supportBatch()
    }

    /**
     * PUT {base}/instances/{key} with a MetadataJson body. project.value goes out as If-Match, so
     * the server can reject the write when its stored ETag differs. The batch route keeps
     * {shadowId} as a template in place of the key.
     */
    override fun updateProjectMetadata(
        project: Place.Project,
        content: String
    ): Operation2<ResourceRef> {
        // The result pairs the project key with the ETag from the response, which a caller needs
        // as If-Match for its next update.
        return Operation2(
            operationDescription = "API call for updating project metadata for project with shadow-ID: ${project.key}",
            requestBuilder = {
                val jsonAdapter = moshi.adapter(MetadataJson::class.java)
                val json = MetadataJson(content)
                val data = jsonAdapter.toJson(json).requireValue()
                val requestUrl = baseUrl.newBuilder()
                    .addPathSegments("instances")
                    .addPathSegment(project.key)
                    .build()

                Request.Builder()
                    .put(data.toRequestBody(jsonMediaType))
                    .url(requestUrl)
                    .withIfMatch(project.value)
                    .withBatchRoute("${baseUrl.encodedPath}/instances/{shadowId}")
                    .build()
            },
            responseBuilder = { response ->
                response.use {
                    response.requireSuccessful()
                    ResourceRef(project.key, response.getETag().requireValue())
                }
            }
        ).supportBatch()
    }

    /**
     * Creates a daylight area under parent. The layout sent is the parent's own layout converted
     * by toOnlineBackupLayout; for example, a parent whose layout is DAYLIGHT_AREA_IN_ZONE sends
     * DAYLIGHT_AREA_IN_ZONE. The %s in the label is filled with the remote name by createNode.
     */
    override fun createSolnoTix(
        project: Place.Project,
        parent: LayoutNode,
        name: String?,
        content: String
    ): Operation2<ResourceInfo> {
        return createNode(
            project = project,
            name = name,
            parent = parent,
            layout = toOnlineBackupLayout(parent.layout),
            content = content,
            label = "API call for creating daylight area with remote name: %s and project shadow-ID: ${project.key}"
        )
    }

    /**
     * Creates a zone whose Parent is built from the group scope's id and name, with the layout
     * fixed to ZONE.
     */
    override fun createZone(
        project: Place.Project,
        group: NodeScope.GroupScope,
        name: String?,
        content: String
    ): Operation2<ResourceInfo> {
        return createNode(
            project = project,
            name = name,
            parent = group,
            layout = OnlineBackupLayout.ZONE,
            content = content,
            label = "API call for creating a zone with remote name: %s and project shadow-ID: ${project.key}"
        )
    }

    /**
     * When no name is given, a random UUID followed directly by the current epoch milliseconds
     * becomes the name. It is computed once, outside the lambdas, so every request this operation
     * builds and the returned ResourceInfo use the same name.
     */
    override fun createProject(name: String?, content: String): Operation2<ResourceInfo> {
        val remoteName: String = name ?: "${UUID.randomUUID()}${System.currentTimeMillis()}"

        return Operation2(
            operationDescription = "API call for creating a new project with name $remoteName",
            requestBuilder = {
                val jsonAdapter = moshi.adapter(ProjectJson::class.java)
                val json = ProjectJson(
                    name = remoteName,
                    metadata = content
                )
                val data = jsonAdapter.toJson(json).requireValue()
                val requestUrl = baseUrl.newBuilder()
                    .addPathSegments("instances")
                    .build()

                Request.Builder()
                    .post(data.toRequestBody(jsonMediaType))
                    .url(requestUrl)
                    .build()
            },
            responseBuilder = { response ->
                response.use {
                    // Same inline status check as loadProject, with the same HttpException
                    // message.
                    if (!response.isSuccessful) {
                        throw HttpException(response, "Unsuccessful response for ${response.request.url}")
                    }
                    val node = response.mapBody {
                        moshi.adapter(NodeCreationResponse::class.java).requireValue().fromJson(it.source())
                    }

                    // The new id comes from the body, while the ETag and Location come from
                    // headers. A missing header fails the operation even though the server may
                    // already have created the project.
                    ResourceInfo(
                        node.id,
                        response.getETag().requireValue(),
                        response.getLocation().requireValue(),
                        remoteName
                    )
                }
            }
        ).supportBatch()
    }

    /**
     * Creates a group directly under the project. The parent is a ProjectScope holding the project
     * key and a null name, so the Parent sent in the body has a null name.
     */
    override fun createGroup(
        project: Place.Project,
        name: String?,
        content: String
    ): Operation2<ResourceInfo> {
        return createNode(
            project = project,
            name = name,
            parent = ProjectScope(
                id = project.key,
                name = null
            ),
            layout = OnlineBackupLayout.GROUP,
            content = content,
            label = "API call for creating a group with remote name: %s and project shadow-ID: ${project.key}"
        )
    }

    /**
     * Delegates to deleteNode, which sends group.value as If-Match on a DELETE of the group's
     * node.
     */
    override fun deleteGroup(
        project: Place.Project,
        group: Place.Group2
    ): Operation2<Unit> {
        return deleteNode(
            project = project,
            node = group,
            label = "API call for deleting group: name ${group.name}, shadow-ID: ${group.key}; project-shadow-ID: ${project.key}"
        )
    }

    /**
     * Delegates to updateMetadata, so the result is keyed by group.key and carries the new ETag.
     */
    override fun updateGroupMetadata(
        project: Place.Project,
        group: Place.Group2,
        content: String
    ): Operation2<ResourceRef> {
        return updateMetadata(
            project = project,
            node = group,
            content = content,
            label = "API call for updating metadata of group: name: ${group.name}, shadow-ID: ${group.key}; project-shadow-ID: ${project.key}"
        )
    }

    /**
     * Same path as updateGroupMetadata, applied to a daylight area node.
     */
    override fun updateSolnoTixMetadata(
        project: Place.Project,
        solnoTix: Place.SolnoTix2,
        content: String
    ): Operation2<ResourceRef> {
        return updateMetadata(
            project = project,
            node = solnoTix,
            content = content,
            label = "API call for updating metadata of daylight area: name: ${solnoTix.name}, ID: ${solnoTix.key}; project-shadow-ID: ${project.key}"
        )
    }

    /**
     * POST
     * {base}/instances/{projectId}/containers/name/{container.name}/devices/transfer?nodeId={container.id}
     * with the device uuid in the body. In the batch route the project and the container name are
     * templates, but the nodeId query value is written in literally.
     */
    override fun transferDeviceToContainer(
        projectId: String,
        container: ContainerDefinition,
        uuid: String
    ): Operation2<Unit> {
        // The URL path carries the container's name and the query carries its id, so both must be
        // set on the ContainerDefinition.
        return Operation2(
            operationDescription = "API call for transferring a device to the container for container: name: ${container.name}, shadow-ID: ${container.id}; roject-shadow-ID: $projectId",
            requestBuilder = {
                val jsonAdapter = moshi.adapter(DeviceIdRequest::class.java)
                val json = DeviceIdRequest(uuid)
                val data = jsonAdapter.toJson(json).requireValue()
                val requestUrl = baseUrl.newBuilder()
                    .addPathSegments("instances")
                    .addPathSegment(projectId)
                    .addPathSegment("containers")
                    .addPathSegment("name")
                    .addPathSegment(container.name)
                    .addPathSegment("devices")
                    .addPathSegment("transfer")
                    .addQueryParameter("nodeId", container.id)
                    .build()

                Request.Builder()
                    .post(data.toRequestBody(jsonMediaType))
                    .url(requestUrl)
                    .withBatchRoute("${baseUrl.encodedPath}/instances/{shadowId}/containers/name/{containerDefinitionName}/devices/transfer?nodeId=${container.id}")
                    .build()
            },
            responseBuilder = { response ->
                response.useResponse()
            }
        ).supportBatch()
    }

    /**
     * Reads container members with a PUT whose body names the container by id and name. The
     * request carries no If-Match and no query.
     */
    override fun loadContainer(
        projectId: String,
        container: ContainerDefinition
    ): Operation2<ContainerResult> {
        return Operation2(
            operationDescription = "API call for loading container with name: ${container.name} and shadow-ID: ${container.id}; project-shadow-ID: $projectId",
            requestBuilder = {
                val jsonAdapter = moshi.adapter(ContainerJson::class.java)
                val json = ContainerJson(
                    InstanceJson(container.id, null),
                    container.name
                )
                val data = jsonAdapter.toJson(json).requireValue()
                val requestUrl = baseUrl.newBuilder()
                    .addPathSegments("instances")
                    .addPathSegment(projectId)
                    .addPathSegment("containers")
                    .addPathSegment("members")
                    .build()

                Request.Builder()
                    .put(data.toRequestBody(jsonMediaType))
                    .url(requestUrl)
                    .withBatchRoute("${baseUrl.encodedPath}/instances/{shadowId}/containers/members")
                    .build()
            },
            responseBuilder = { response ->
                response.use {
                    response.requireSuccessful()

                    // Any failure while reading the body is thrown as an error. This covers a
                    // missing body, bad JSON and a null parse result. A non-success status has
                    // already thrown on the line above.
                    val members = response.mapBody {
                        moshi.adapter(GetContainerResponse::class.java).requireValue().fromJson(it.source())
                    }

                    // Only the members list from the parsed response goes into the result.
                    ContainerResult(
                        members = members.members
                    )
                }
            }
        ).supportBatch()
    }

    /**
     * Same flow as deleteGroup, applied to a daylight area node.
     */
    override fun deleteSolnoTix(
        project: Place.Project,
        solnoTix: Place.SolnoTix2
    ): Operation2<Unit> {
        return deleteNode(
            project = project,
            node = solnoTix,
            label = "API call for deleting daylight area: name: ${solnoTix.name}, shadow-ID: ${solnoTix.key}; project-shadow-ID: ${project.key}"
        )
    }

    /**
     * Same flow as updateGroupMetadata, applied to a zone node.
     */
    override fun updateZoneMetadata(
        project: Place.Project,
        zone: Place.Zone2,
        content: String
    ): Operation2<ResourceRef> {
        return updateMetadata(
            project = project,
            node = zone,
            content = content,
            label = "API call for updating metadata of zone: name: ${zone.name}, shadow-ID: ${zone.key}; project-shadow-ID: ${project.key}"
        )
    }

    /**
     * Same flow as deleteGroup, applied to a zone node.
     */
    override fun deleteZone(project: Place.Project, zone: Place.Zone2): Operation2<Unit> {
        return deleteNode(
            project = project,
            node = zone,
            label = "API call for deleting zone: name: ${zone.name}, shadow-ID: ${zone.key}; project-shadow-ID: ${project.key}"
        )
    }

    /**
     * PUT .../containers/members/remove with the container and the member list in one body. An
     * empty list is serialized and sent as it is; nothing here skips the call.
     */
    override fun removeContainerMembers(
        projectId: String,
        container: ContainerDefinition,
        members: List<String>
    ): Operation2<Unit> {
        // The body shape is the same as in addContainerMembers; only the last path segment, remove
        // or add, selects the action.
        return Operation2(
            operationDescription = "API call for removing container members for container: name: ${container.name}, shadow-ID: ${container.id}; project-shadow-ID: $projectId",
            requestBuilder = {
                val jsonAdapter = moshi.adapter(EditContainerRequest::class.java)
                val json = EditContainerRequest(
                    ContainerJson(
                        InstanceJson(container.id, null),
                        container.name
                    ),
                    members
                )
                val data = jsonAdapter.toJson(json).requireValue()
                val requestUrl = baseUrl.newBuilder()
                    .addPathSegments("instances")
                    .addPathSegment(projectId)
                    .addPathSegment("containers")
                    .addPathSegment("members")
                    .addPathSegment("remove")
                    .build()

                Request.Builder()
                    .put(data.toRequestBody(jsonMediaType))
                    .url(requestUrl)
                    .withBatchRoute("${baseUrl.encodedPath}/instances/{shadowId}/containers/members/remove")
                    .build()
            },
            responseBuilder = { response ->
                response.useResponse()
            }
        ).supportBatch()
    }

    /**
     * This sends a device to the container's devices endpoint, not to the transfer endpoint used
     * by transferDeviceToContainer.
     */
    override fun addDeviceToContainer(
        projectId: String,
        container: ContainerDefinition,
        uuid: String
    ): Operation2<Unit> {
        // The body is the same DeviceIdRequest as in transferDeviceToContainer, and the nodeId
        // query again carries container.id.
        return Operation2(
            operationDescription = "API call for adding a device to the container with name: ${container.name}, shadow-ID: ${container.id}; project-shadow-ID: $projectId",
            requestBuilder = {
                val jsonAdapter = moshi.adapter(DeviceIdRequest::class.java)
                val json = DeviceIdRequest(uuid)
                val data = jsonAdapter.toJson(json).requireValue()
                val requestUrl = baseUrl.newBuilder()
                    .addPathSegments("instances")
                    .addPathSegment(projectId)
                    .addPathSegment("containers")
                    .addPathSegment("name")
                    .addPathSegment(container.name)
                    .addPathSegment("devices")
                    .addQueryParameter("nodeId", container.id)
                    .build()

                Request.Builder()
                    .post(data.toRequestBody(jsonMediaType))
                    .url(requestUrl)
                    .withBatchRoute("${baseUrl.encodedPath}/instances/{shadowId}/containers/name/{containerDefinitionName}/devices?nodeId=${container.id}")
                    .build()
            },
            responseBuilder = { response ->
                response.useResponse()
            }
        ).supportBatch()
    }

    /**
     * PUT .../containers/members/add with the same body shape as removeContainerMembers.
     */
    override fun addContainerMembers(
        projectId: String,
        container: ContainerDefinition,
        members: List<String>
    ): Operation2<Unit> {
        return Operation2(
            operationDescription = "API call for adding container members for container: name: ${container.name}, shadow-ID: ${container.id}; project-shadow-ID: $projectId",
            requestBuilder = {
                val jsonAdapter = moshi.adapter(EditContainerRequest::class.java)
                val json = EditContainerRequest(
                    ContainerJson(
                        InstanceJson(container.id, null),
                        container.name
                    ),
                    members
                )
                val data = jsonAdapter.toJson(json).requireValue()
                val requestUrl = baseUrl.newBuilder()
                    .addPathSegments("instances")
                    .addPathSegment(projectId)
                    .addPathSegment("containers")
                    .addPathSegment("members")
                    .addPathSegment("add")
                    .build()

                Request.Builder()
                    .put(data.toRequestBody(jsonMediaType))
                    .url(requestUrl)
                    .withBatchRoute("${baseUrl.encodedPath}/instances/{shadowId}/containers/members/add")
                    .build()
            },
            responseBuilder = { response ->
                response.use {
                    // A failing status throws here first, so the next check only sees statuses
                    // this call accepts.
                    response.requireSuccessful()
                    // HTTP_PARTIAL is 206, which is inside OkHttp's 2xx success range. This call
                    // still rejects it, so only other accepted statuses complete with Unit.
                    if (response.code == HTTP_PARTIAL) {
                        throw UnexpectedResponseException()
                    }
                }
            }
        ).supportBatch()
    }

    /**
     * Same GET as loadProject plus traverse=DOWN, which asks for the node together with its
     * descendants in one response.
     */
    override fun loadProjectTree(
        projectId: String
    ): Operation2<NodeTree> {
        return Operation2(
            operationDescription = "API call for loading project tree for project with shadow-ID: $projectId",
            requestBuilder = {
                val requestUrl = baseUrl.newBuilder()
                    .addPathSegments("instances/$projectId")
                    .addQueryParameter("traverse", "DOWN")
                    .build()

                Request.Builder()
                    .get()
                    .url(requestUrl)
                    .build()
            },
            responseBuilder = { response ->
                response.use {
                    response.requireSuccessful()
                    val node = response.mapBody {
                        moshi.adapter(NodeResponse::class.java).requireValue().fromJson(it.source())
                    }

                    // The root's own fields are copied straight from the response, and its
                    // children come from the recursive toNode. Unlike loadProject, the ETag is
                    // passed as returned, without requireValue.
                    NodeTree(
                        node.id,
                        node.instancePath,
                        node.layout?.let(::toNodeLayout),
                        node.name,
                        node.metadata,
                        node.version,
                        toNode(node).children,
                        response.getETag()
                    )
                }
            }
        ).supportBatch()
    }

    /**
     * Converts one response node and, recursively, all of its children, so the recursion depth
     * equals the depth of the tree. A null children list becomes an empty list, and the ETag is
     * always null because only the root response has headers.
     */
    private fun toNode(response: NodeResponse): NodeTree {
        return NodeTree(
            response.id,
            response.instancePath,
            response.layout?.let(::toNodeLayout),
            response.name,
            response.metadata,
            response.version,
            response.children?.map { toNode(it) } ?: emptyList<NodeTree>(),
            null
        )
    }

    /**
     * PUT {base}/instances/{project.key}/nodes/{node.key} with a MetadataJson body and node.value
     * as If-Match. project.value is not sent; the project serves only to build the path.
     */
    private fun updateMetadata(
        project: Place.Project,
        node: Place,
        content: String,
        label: String
    ): Operation2<ResourceRef> {
        // The returned ResourceRef holds node.key and the ETag from the response, so callers
        // replace the node's stored ETag with it.
        return Operation2(
            operationDescription = label,
            requestBuilder = {
                val jsonAdapter = moshi.adapter(MetadataJson::class.java)
                val json = MetadataJson(content)
                val data = jsonAdapter.toJson(json).requireValue()
                val requestUrl = baseUrl.newBuilder()
                    .addPathSegments("instances")
                    .addPathSegment(project.key)
                    .addPathSegment("nodes")
                    .addPathSegment(node.key)
                    .build()

                Request.Builder()
                    .put(data.toRequestBody(jsonMediaType))
                    .url(requestUrl)
                    .withBatchRoute("${baseUrl.encodedPath}/instances/{shadowId}/nodes/{nodeId}")
                    .withIfMatch(node.value)
                    .build()
            },
            responseBuilder = { response ->
                response.use {
                    // A rejected If-Match shows up as a non-success status and throws here, before
                    // the ETag is read.
                    response.requireSuccessful()
                    ResourceRef(node.key, response.getETag().requireValue())
                }
            }
        ).supportBatch()
    }

    /**
     * DELETE {base}/instances/{project.key}/nodes/{node.key} with node.value as If-Match; the
     * batch route keeps both ids as templates.
     */
    private fun deleteNode(
        project: Place.Project,
        node: Place,
        label: String
    ): Operation2<Unit> {
        return Operation2(
            operationDescription = label,
            requestBuilder = {
                val requestUrl = baseUrl.newBuilder()
                    .addPathSegments("instances")
                    .addPathSegment(project.key)
                    .addPathSegment("nodes")
                    .addPathSegment(node.key)
                    .build()

                Request.Builder()
                    .delete()
                    .url(requestUrl)
                    .withBatchRoute("${baseUrl.encodedPath}/instances/{shadowId}/nodes/{nodeId}")
                    .withIfMatch(node.value)
                    .build()
            },
            responseBuilder = { response -> response.useResponse() }
        ).supportBatch()
    }

    /**
     * Shared by the group, zone and daylight area creators. The body is built and serialized when
     * the Operation2 is created, not when the request is built. A serialization failure therefore
     * throws from the create call itself, and every built request sends the same bytes.
     */
    private fun createNode(
        project: Place.Project,
        name: String?,
        parent: Identifiable,
        layout: OnlineBackupLayout,
        content: String,
        label: String
    ): Operation2<ResourceInfo> {
        // Same fallback naming as createProject: when name is null, a UUID followed by the epoch
        // milliseconds, fixed for the life of this operation.
        val remoteName: String = name ?: "${UUID.randomUUID()}${System.currentTimeMillis()}"
        val jsonAdapter = moshi.adapter(FamilyJson::class.java)
        // The parent is reduced to its id and name, so any Identifiable works as a parent, whether
        // it is a project scope, a group scope or a layout node.
        val json = FamilyJson(
            layout = layout,
            name = remoteName,
            parent = Parent(parent.id, parent.name),
            metadata = content
        )
        val data = jsonAdapter.toJson(json).requireValue()

        // String.format puts the remote name into the label's %s. For example, name "Kitchen"
        // turns "...remote name: %s and..." into "...remote name: Kitchen and...".
        return Operation2(
            operationDescription = String.format(label, remoteName),
            requestBuilder = {
                val requestUrl = baseUrl.newBuilder()
                    .addPathSegments("instances")
                    .addPathSegment(project.key)
                    .addPathSegment("nodes")
                    .build()

                Request.Builder()
                    .post(data.toRequestBody(jsonMediaType))
                    .url(requestUrl)
                    .withBatchRoute("${baseUrl.encodedPath}/instances/{shadowId}/nodes")
                    .build()
            },
            responseBuilder = { response ->
                response.use {
                    // The creation result takes the id from the body and the ETag and Location
                    // from headers, and each one is required, just as in createProject.
                    response.requireSuccessful()
                    val node = response.mapBody {
                        moshi.adapter(NodeCreationResponse::class.java).requireValue().fromJson(it.source())
                    }

                    ResourceInfo(
                        node.id,
                        response.getETag().requireValue(),
                        response.getLocation().requireValue(),
                        remoteName
                    )
                }
            }
        ).supportBatch()
    }

    // Checks the status, parses the body and closes both body and response.
    private inline fun <T : Any> Response.mapBody(parse: (ResponseBody) -> T?): T {
        // The outer try-finally closes the response on every path: success, a status failure or a
        // parse failure.
        try {
            // The status is checked again here, so callers that skip requireSuccessful still fail
            // on a non-2xx status before any parsing.
            if (!isSuccessful) {
                throw HttpException(this, "Error response for request ${request.url}")
            }
            // A Response with a null body throws at once instead of being handed to parse.
            val body = this.body ?: throw UnexpectedResponseException("Response body is empty.")
            // An IOException thrown while reading or parsing is rethrown as
            // UnexpectedResponseException with the body in its message. The original exception is
            // not attached.
            val value = try {
                parse(body).requireValue()
            } catch (e: IOException) {
                throw UnexpectedResponseException("Cannot deserialize response $body.")
            } finally {
                // The body is closed whether parse returns normally or throws, before the
                // exception leaves this block.
                body.close()
            }
            // The parsed value is returned after both closes have run, so the caller cannot read
            // the body again afterward.
            return value
        } finally {
            close()
        }
    }

    /**
     * Every operation is made batchable against the same base URL string. Each batch route is
     * built from baseUrl.encodedPath with {shadowId} left as a placeholder.
     */
    private fun <T> Operation2<T>.supportBatch(): Operation2<T> {
        // The call passes one argument, so it cannot match this argument-free extension and
        // resolves to the imported supportBatch, which receives the full base URL text.
        return supportBatch(baseUrl.toString())
    }
}

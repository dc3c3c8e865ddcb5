/*
 * Stand-in for the cloud the app talks to: the admin sign-in (tokens for e-mail and password), the
 * user-id forms (self sign-up and password recovery with one-time codes), the regional identity
 * service (account deletion), the IoT online backup (instances, node trees with ETags, containers,
 * batches), the device registry and the device-type scheme catalogue with its service sign-in.
 * One plain HTTP server on loopback keeps all of it in memory and answers from what it was sent.
 * Sign-in is a plain stand-in: it issues random tokens and checks the passwords it holds.
 * One-time codes are written to its log, where a user would read them from an e-mail.
 * The app reaches it through the system property "talsania.cloud.url" (see [pointAppHere]).
 */
package standin.cloud

import app.api.ApiConfiguration
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlin.random.Random

/**
 * Answers the app's cloud calls from in-memory maps under one lock; start() must run before url,
 * pointAppHere or send, which read the server it creates. Each HTTP request becomes decoded path
 * segments, query values and lower-cased headers, and route picks a handler by path prefix; send
 * and each batch line reach the same route with a fixed user instead of a bearer token. An
 * instance is a root node sharing its id; metadata updates raise a node's version, which If-Match
 * is checked against, and members of a container on the root node can see the instance.
 */
class CloudStandIn(
  private val port: Int = 0,
  /** Read for every token check, so a test can move time on. */
  private val clock: () -> Long = System::currentTimeMillis,
  private val tokenLifetimeMillis: Long = 15 * 60_000L,
  /** Service accounts of the scheme catalogue sign-in: account id to secret. */
  serviceAccounts: Map<String, String> = emptyMap(),
  /**
   * The app's scheme folder (`configurations` in its assets): supported-devices.json is served as
   * the supported-devices document, devices and devices-specific as device types, features and tools
   * from the schema registry.
   */
  schemesDir: File? = null,
) : AutoCloseable {

  val log = CopyOnWriteArrayList<String>()
  private lateinit var server: HttpServer
  val url: String get() = "http://127.0.0.1:${server.address.port}/"

  private class Account(var password: String)
  private class Code(val code: String, val recovery: Boolean)
  private class Session(val email: String, val expiresAt: Long)
  private class Node(
    val id: String, val instanceId: String, val parentId: String?, var name: String,
    val description: String, val layoutPath: String?, var metadata: String,
  ) {
    var version = 1
    val children = mutableListOf<String>()
    /** A quoted version, as HTTP ETags are; the version the tree gives a node stands for it too. */
    val eTag get() = "\"$version\""
  }
  private class Instance(val owner: String)
  private class Batch(val id: String, val owner: String) { var results: List<String>? = null }
  private class Item(val data: String, val version: Int, val revision: Int)
  private class Device(var type: String?) { val items = linkedMapOf<String, Item>() }
  class Reply(val status: Int, val body: String? = null, val headers: Map<String, String> = emptyMap())

  private val lock = Any()
  private val accounts = mutableMapOf<String, Account>()
  private val codes = mutableMapOf<String, Code>()
  private val sessions = mutableMapOf<String, Session>()
  private val refreshTokens = mutableMapOf<String, String>()
  private val serviceSecrets = serviceAccounts.toMap()
  private val serviceTokens = mutableMapOf<String, Long>()
  private val instances = linkedMapOf<String, Instance>()
  private val nodes = mutableMapOf<String, Node>()
  /** (node id, container name) to its members: e-mails or device ids. */
  private val containers = mutableMapOf<Pair<String, String>, LinkedHashSet<String>>()
  private val batches = mutableMapOf<String, Batch>()
  private val devices = mutableMapOf<String, Device>()
  private val catalogue = mutableMapOf<String, String>()

  init {
    schemesDir?.resolve("supported-devices.json")?.takeIf { it.isFile }?.let {
      catalogue["documents/supported-devices:1"] = it.readText()
    }
    mapOf("devices" to "devtype", "devices-specific" to "devtype", "features" to "schemareg", "tools" to "schemareg")
      .forEach { (folder, store) ->
        schemesDir?.resolve(folder)?.listFiles()?.filter { it.isFile && it.name.endsWith(".json") }?.forEach {
          catalogue["$store/${it.name.removeSuffix(".json")}"] = it.readText()
        }
      }
  }

  fun start(): CloudStandIn {
    server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    server.executor = Executors.newCachedThreadPool { r -> Thread(r, "cloud-stand-in").apply { isDaemon = true } }
    server.createContext("/") { exchange -> exchange.use { serve(it) } }
    server.start()
    note("listening on $url")
    return this
  }

  /** Sets the one setting the app reads its cloud hosts from. */
  fun pointAppHere(): CloudStandIn = apply { System.setProperty(URL_PROPERTY, url) }

  override fun close() = server.stop(0)

  /** Adds or replaces a scheme document ("documents/<id>", "devtype/<id>" or "schemareg/<id>"). */
  fun publish(key: String, json: String) = synchronized(lock) { catalogue[key] = json }

  /** A request [user] sends from another device (signed in there), answered as over HTTP. */
  fun send(user: String, method: String, path: String, body: String): Reply =
    answering { route(method, path.split('/').filter { it.isNotEmpty() }, emptyMap(), emptyMap(), body, user) }

  /** The last one-time code the log shows for [email]. */
  fun lastCode(email: String): String =
    log.last { it.startsWith("code for $email:") }.substringAfterLast(' ')

  private fun note(line: String) {
    log += line
    println("[cloud stand-in] $line")
  }

  // ---- HTTP ----

  private fun serve(exchange: HttpExchange) {
    val uri = exchange.requestURI
    val segments = uri.rawPath.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
    val query = parseQuery(uri.rawQuery)
    val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
    val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
    val reply = answering { route(exchange.requestMethod, segments, query, headers, body, null) }
    note("${exchange.requestMethod} ${uri.rawPath}${uri.rawQuery?.let { "?$it" } ?: ""} -> ${reply.status}")
    reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
    if (reply.status == 401) exchange.responseHeaders.add("WWW-Authenticate", "Bearer")
    val bytes = reply.body?.toByteArray()
    if (bytes != null) exchange.responseHeaders.add("Content-Type", "application/json")
    exchange.sendResponseHeaders(reply.status, if (bytes == null || bytes.isEmpty()) -1 else bytes.size.toLong())
    bytes?.let { exchange.responseBody.write(it) }
  }

  private class BadRequest(message: String) : Exception(message)

  /** Malformed input is the sender's fault (400); anything else is the stand-in's own (500). */
  private fun answering(block: () -> Reply): Reply = try {
    block()
  } catch (e: Exception) {
    val malformed = e is BadRequest || e is java.io.IOException || e is com.squareup.moshi.JsonDataException ||
      e is IllegalArgumentException
    if (!malformed) note("failed: $e")
    Reply(if (malformed) 400 else 500, Json.obj("message" to e.toString()))
  }

  private fun parseQuery(raw: String?): Map<String, String> =
    raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
      URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }.orEmpty()

  /** [asUser] is set for the lines of a batch, which run as the user who created the batch. */
  private fun route(
    method: String, s: List<String>, q: Map<String, String>, h: Map<String, String>, body: String, asUser: String?,
  ): Reply = synchronized(lock) {
    fun user(): String? = asUser ?: bearer(h)
    when {
      s.startsWith("v2", "aam", "users") && s.size == 5 && s[4] == "login" && method == "POST" -> login(s[3], body)
      s.startsWith("v2", "aam", "users") && s.size == 6 && s[4] == "login" && s[5] == "refresh" && method == "POST" ->
        refresh(s[3], body)
      s.startsWith("v1", "aam", "forms", "flows") && method == "POST" -> forms(s.drop(4), q["user_id"], h, body)
      s == listOf("security", "identity", "v1", "users", "me") && method == "DELETE" ->
        user()?.let { deleteAccount(it, h) } ?: Reply(401)
      s.startsWith("v2", "aam", "services") && s.lastOrNull() == "authenticate" && method == "POST" -> serviceLogin(body)
      s.startsWith("data", "persistence") || s.startsWith("v2", "dm") || s.startsWith("v2", "cmnsvs") -> catalogue(s, q, h)
      s.size == 2 && s[0] == "uploads" && method == "PUT" -> upload(s[1], body)
      s.firstOrNull() == "instances" -> user()?.let { backup(method, s.drop(1), q, h, body, it) } ?: Reply(401)
      s.firstOrNull() == "devices" || s.startsWith("device", "data") ->
        user()?.let { registry(method, s, body) } ?: Reply(401)
      else -> Reply(404)
    }
  }

  private fun List<String>.startsWith(vararg prefix: String) = size >= prefix.size && prefix.indices.all { this[it] == prefix[it] }

  // ---- sign-in and tokens ----

  private fun bearer(h: Map<String, String>): String? {
    val token = h["authorization"]?.removePrefix("Bearer ") ?: return null
    val session = sessions[token] ?: return null
    return session.email.takeIf { session.expiresAt > clock() && accounts.containsKey(it) }
  }

  private fun issueTokens(email: String, refreshToken: String): Reply {
    val access = UUID.randomUUID().toString()
    sessions[access] = Session(email, clock() + tokenLifetimeMillis)
    return Reply(200, Json.obj("tokens" to mapOf("accessToken" to access, "refreshToken" to refreshToken)))
  }

  private fun login(email: String, body: String): Reply {
    val request = Json.parse(body)
    if (request.string("accountId").isNullOrBlank()) throw BadRequest("accountId missing")
    val account = accounts[email] ?: return Reply(404, Json.obj("message" to "user $email not found"))
    if (account.password != request.string("password")) return Reply(401, Json.obj("message" to "wrong password"))
    val refresh = UUID.randomUUID().toString()
    refreshTokens[refresh] = email
    return issueTokens(email, refresh)
  }

  private fun refresh(email: String, body: String): Reply {
    val token = Json.parse(body).string("refreshToken")
    if (token == null || refreshTokens[token] != email || !accounts.containsKey(email)) return Reply(401)
    return issueTokens(email, token)
  }

  private fun serviceLogin(body: String): Reply {
    val request = Json.parse(body)
    val account = request.string("accountId")
    if (account == null || serviceSecrets[account] == null || serviceSecrets[account] != request.string("secret")) {
      return Reply(401, Json.obj("authStatus" to "FAILED"))
    }
    val token = UUID.randomUUID().toString()
    val expiry = clock() + tokenLifetimeMillis
    serviceTokens[token] = expiry
    return Reply(200, Json.obj("authStatus" to "SUCCESS",
      "tokens" to mapOf("expiryTime" to java.time.Instant.ofEpochMilli(expiry).toString(), "accessToken" to token)))
  }

  // ---- user-id forms ----

  private fun issueCode(email: String, recovery: Boolean) {
    val code = Random.nextInt(100000, 1000000).toString()
    codes[email] = Code(code, recovery)
    note("code for $email: $code")
  }

  private fun forms(flow: List<String>, email: String?, h: Map<String, String>, body: String): Reply {
    if (h["x-iot-platform-applicationid"].isNullOrBlank()) throw BadRequest("application id header missing")
    if (email.isNullOrBlank()) throw BadRequest("user_id missing")
    val request = Json.parse(body)
    return when (flow) {
      listOf("self-sign-up", "invite") -> {
        if (accounts.containsKey(email)) return Reply(409, Json.obj("message" to "user exists"))
        issueCode(email, recovery = false)
        Reply(202)
      }
      listOf("self-sign-up", "invite", "resend") -> {
        if (codes[email]?.recovery != false) return Reply(404)
        issueCode(email, recovery = false)
        Reply(202)
      }
      listOf("forgot-password", "recovery") -> {
        if (!accounts.containsKey(email)) return Reply(404)
        issueCode(email, recovery = true)
        Reply(202)
      }
      listOf("self-sign-up", "invite", "confirm"), listOf("forgot-password", "recovery", "confirm") -> {
        val recovery = flow[0] == "forgot-password"
        val code = codes[email]
        val password = request.string("password")
        if (code == null || code.recovery != recovery || code.code != request.string("code")) {
          return Reply(403, Json.obj("message" to "invalid code"))
        }
        if (password.isNullOrEmpty()) throw BadRequest("password missing")
        codes.remove(email)
        accounts.getOrPut(email) { Account(password) }.password = password
        Reply(200)
      }
      else -> Reply(404)
    }
  }

  private fun deleteAccount(email: String, h: Map<String, String>): Reply {
    if (h["x-iot-platform-applicationid"].isNullOrBlank()) throw BadRequest("application id header missing")
    accounts.remove(email)
    sessions.values.removeIf { it.email == email }
    refreshTokens.values.removeIf { it == email }
    return Reply(204)
  }

  // ---- online backup ----

  private fun canSee(user: String, instanceId: String): Boolean =
    instances[instanceId]?.owner == user ||
      containers.any { (key, members) -> key.first == instanceId && user in members }

  private fun nodeJson(node: Node, deep: Boolean): Map<String, Any?> = linkedMapOf(
    "id" to node.id,
    "instancePath" to path(node),
    "layoutPath" to node.layoutPath,
    "metadata" to Json.Raw(node.metadata),
    "name" to node.name,
    "version" to node.version.toString(),
  ).also { json -> if (deep) json["children"] = node.children.map { nodeJson(nodes.getValue(it), true) } }

  private fun path(node: Node): String =
    (node.parentId?.let { path(nodes.getValue(it)) } ?: "") + "/" + node.name

  private fun created(node: Node, location: String) =
    Reply(201, Json.obj("id" to node.id), mapOf("ETag" to node.eTag, "Location" to location))

  private fun ifMatch(node: Node, h: Map<String, String>): Reply? =
    h["if-match"]?.takeIf { it.trim('"') != node.version.toString() }?.let { Reply(412, Json.obj("message" to "ETag mismatch")) }

  private fun backup(method: String, s: List<String>, q: Map<String, String>, h: Map<String, String>, body: String, user: String): Reply {
    if (s.isEmpty()) {
      return when (method) {
        "GET" -> Reply(200, Json.obj("shadows" to instances.keys.filter { canSee(user, it) }))
        "POST" -> createInstance(Json.parse(body), user)
        else -> Reply(405)
      }
    }
    if (s[0] == "batches") return batch(method, s.drop(1), user)
    val instanceId = s[0]
    val root = nodes[instanceId]?.takeIf { instances.containsKey(instanceId) } ?: return Reply(404)
    if (!canSee(user, instanceId)) return Reply(403)
    val rest = s.drop(1)
    return when {
      rest.isEmpty() && method == "GET" ->
        Reply(200, Json.obj(nodeJson(root, q["traverse"] == "DOWN")), mapOf("ETag" to root.eTag))
      rest.isEmpty() && method == "PUT" -> updateMetadata(root, h, body)
      rest == listOf("nodes") && method == "POST" -> createNode(root, Json.parse(body))
      rest.size == 2 && rest[0] == "nodes" -> {
        val node = nodes[rest[1]]?.takeIf { it.instanceId == instanceId && it.id != instanceId } ?: return Reply(404)
        when (method) {
          "GET" -> Reply(200, Json.obj(nodeJson(node, q["traverse"] == "DOWN")), mapOf("ETag" to node.eTag))
          "PUT" -> updateMetadata(node, h, body)
          "DELETE" -> ifMatch(node, h) ?: run { deleteNode(node); Reply(204) }
          else -> Reply(405)
        }
      }
      rest.firstOrNull() == "containers" -> container(method, instanceId, rest.drop(1), q, Json.parse(body))
      else -> Reply(404)
    }
  }

  private fun createInstance(request: Json.Obj, user: String): Reply {
    val name = request.string("name") ?: throw BadRequest("name missing")
    if (instances.any { (id, it) -> it.owner == user && nodes.getValue(id).name == name }) {
      return Reply(409, Json.obj("message" to "instance $name exists"))
    }
    val id = UUID.randomUUID().toString()
    nodes[id] = Node(id, id, null, name, request.string("description").orEmpty(), request.string("layout"),
      request.raw("metadata") ?: "null")
    instances[id] = Instance(user)
    return created(nodes.getValue(id), "${url}instances/$id")
  }

  private fun createNode(root: Node, request: Json.Obj): Reply {
    val name = request.string("name") ?: throw BadRequest("name missing")
    val parentId = (request["parent"] as? Map<*, *>)?.get("id") as? String ?: root.id
    val parent = nodes[parentId]?.takeIf { it.instanceId == root.id } ?: return Reply(404)
    if (parent.children.any { nodes.getValue(it).name == name }) return Reply(409, Json.obj("message" to "node $name exists"))
    val id = UUID.randomUUID().toString()
    val node = Node(id, root.id, parent.id, name, request.string("description").orEmpty(), request.string("layoutPath"),
      request.raw("metadata") ?: "null")
    nodes[id] = node
    parent.children += id
    return created(node, "${url}instances/${root.id}/nodes/$id")
  }

  private fun updateMetadata(node: Node, h: Map<String, String>, body: String): Reply {
    ifMatch(node, h)?.let { return it }
    node.metadata = Json.parse(body).raw("metadata") ?: throw BadRequest("metadata missing")
    node.version++
    return Reply(200, null, mapOf("ETag" to node.eTag))
  }

  private fun deleteNode(node: Node) {
    node.children.toList().forEach { deleteNode(nodes.getValue(it)) }
    node.parentId?.let { nodes[it]?.children?.remove(node.id) }
    nodes.remove(node.id)
    containers.keys.removeIf { it.first == node.id }
  }

  private fun container(method: String, instanceId: String, s: List<String>, q: Map<String, String>, request: Json.Obj): Reply {
    fun key(container: Any?): Pair<String, String> {
      val c = container as? Map<*, *> ?: throw BadRequest("container missing")
      val id = (c["instance"] as? Map<*, *>)?.get("id") as? String ?: throw BadRequest("container instance missing")
      return id to (c["name"] as? String ?: throw BadRequest("container name missing"))
    }
    fun known(nodeId: String) = nodes[nodeId]?.instanceId == instanceId
    return when {
      method == "PUT" && s == listOf("members") -> {
        val key = key(request.values)
        if (!known(key.first)) return Reply(404)
        Reply(200, Json.obj("members" to containers[key].orEmpty().toList()))
      }
      method == "PUT" && s.size == 2 && s[0] == "members" && s[1] in setOf("add", "remove") -> {
        val key = key(request["container"])
        if (!known(key.first)) return Reply(404)
        val members = (request["members"] as? List<*>)?.map { it.toString() } ?: throw BadRequest("members missing")
        if (s[1] == "add") containers.getOrPut(key) { linkedSetOf() }.addAll(members)
        else containers[key]?.removeAll(members.toSet())
        Reply(200)
      }
      method == "POST" && s.size >= 3 && s[0] == "name" && s[2] == "devices" -> {
        val nodeId = q["nodeId"] ?: throw BadRequest("nodeId missing")
        if (!known(nodeId)) return Reply(404)
        val device = request.string("id") ?: throw BadRequest("id missing")
        val key = nodeId to s[1]
        if (s.getOrNull(3) == "transfer") {
          containers.filterKeys { it.second == s[1] && nodes[it.first]?.instanceId == instanceId }.values
            .forEach { it.remove(device) }
        } else if (containers.any { (k, members) -> k.second == s[1] && device in members }) {
          return Reply(409, Json.obj("message" to "device $device is in another container"))
        }
        containers.getOrPut(key) { linkedSetOf() } += device
        devices.getOrPut(device.replace("-", "")) { Device(null) }
        Reply(201)
      }
      else -> Reply(404)
    }
  }

  // ---- batches ----

  private fun batch(method: String, s: List<String>, user: String): Reply = when {
    s.isEmpty() && method == "POST" -> {
      val id = UUID.randomUUID().toString()
      batches[id] = Batch(id, user)
      Reply(201, Json.obj("batchId" to id, "uploadUrl" to "${url}uploads/$id"))
    }
    s.size == 2 && s[1] == "status" && method == "GET" -> {
      val batch = batches[s[0]]?.takeIf { it.owner == user } ?: Reply(404).let { return it }
      Reply(200, "{\"items\":[" + batch.results.orEmpty().joinToString(",") + "]}")
    }
    else -> Reply(404)
  }

  /** Runs each line as its own request, as the batch's owner, and keeps each answer as a status item. */
  private fun upload(batchId: String, content: String): Reply {
    val batch = batches[batchId] ?: return Reply(404)
    if (batch.results != null) return Reply(409)
    val lines = content.split('\n').map { it.trim() }.filter { it.isNotEmpty() }
    batch.results = lines.mapIndexed { index, line ->
      val reply = answering {
        val request = Json.parse(Base64.getDecoder().decode(line).toString(Charsets.UTF_8))
        val params = (request["payload"] as? Map<*, *>).orEmpty()
        val template = (request.string("path") ?: throw BadRequest("path missing")).substringBefore('?')
        val used = mutableSetOf<String>()
        val path = template.split('/').filter { it.isNotEmpty() }.map { segment ->
          if (segment.startsWith("{") && segment.endsWith("}")) {
            val name = segment.substring(1, segment.length - 1).also { used += it }
            params[name]?.toString() ?: throw BadRequest("no value for $segment")
          } else segment
        }
        val start = path.indexOfFirst { it == "instances" || it == "devices" || it == "device" }
        if (start < 0) throw BadRequest("unknown route $template")
        val query = params.filterKeys { it != "body" && it !in used }.entries.associate { it.key.toString() to it.value.toString() }
        val bodyText = request.raw("payload")?.let { Json.parse(it).raw("body") }.orEmpty()
        route(request.string("httpMethod") ?: "GET", path.drop(start), query, emptyMap(), bodyText, batch.owner)
      }
      Json.obj("lineNumber" to index + 1, "status" to reply.status.toString(),
        "details" to mapOf("headers" to reply.headers.mapValues { listOf(it.value) }, "body" to Json.Raw(reply.body ?: "null")))
    }
    note("batch $batchId: ${lines.size} lines")
    return Reply(200)
  }

  // ---- device registry ----

  private fun registry(method: String, s: List<String>, body: String): Reply = when {
    s.size == 2 && s[0] == "devices" && method == "GET" -> {
      val device = devices[s[1]] ?: Reply(404).let { return it }
      Reply(200, Json.obj("id" to s[1], "type" to device.type.orEmpty(), "actualItems" to device.items.map { (ref, item) ->
        mapOf("schemaRef" to ref, "data" to Json.Raw(item.data), "version" to item.version)
      }))
    }
    s.size == 4 && s[0] == "devices" && s[1] == "id" && s[3] == "type" && method == "PUT" -> {
      val device = devices[s[2]] ?: Reply(404).let { return it }
      val request = Json.parse(body)
      val to = request.string("toType") ?: throw BadRequest("toType missing")
      if (device.type != null && device.type != request.string("fromType")) {
        Reply(409, Json.obj("message" to "device type is ${device.type}"))
      } else {
        device.type = to
        Reply(200)
      }
    }
    s.size == 7 && s.startsWith("device", "data", "actual", "bulk", "device", "id") && method in setOf("POST", "PUT") -> {
      val create = method == "POST"
      val device = if (create) devices.getOrPut(s[6]) { Device(null) } else devices[s[6]] ?: Reply(404).let { return it }
      val items = Json.parse(body).raw("deviceData")?.let(Json::items) ?: throw BadRequest("deviceData missing")
      val ok = linkedMapOf<String, Any?>()
      val failed = linkedMapOf<String, Any?>()
      items.forEach { item ->
        val entry = Json.parse(item)
        val ref = entry.string("schemaRef") ?: throw BadRequest("schemaRef missing")
        val exists = device.items.containsKey(ref)
        if (exists == create) {
          failed[ref] = mapOf("reason" to mapOf("status" to if (create) 409 else 404,
            "message" to if (create) "$ref exists" else "$ref not found"))
        } else {
          val revision = (device.items[ref]?.revision ?: 0) + 1
          device.items[ref] = Item(entry.raw("data") ?: "{}", (entry["version"] as? Number)?.toInt() ?: 0, revision)
          ok[ref] = mapOf("etag" to "\"$revision\"")
        }
      }
      Reply(200, Json.obj("successfulResources" to ok, "failedResources" to failed))
    }
    else -> Reply(404)
  }

  // ---- scheme catalogue ----

  private fun catalogue(s: List<String>, q: Map<String, String>, h: Map<String, String>): Reply {
    val token = h["authorization"]?.removePrefix("Bearer ")
    if (token == null || (serviceTokens[token] ?: 0) <= clock()) return Reply(401)
    val key = when {
      s.startsWith("data", "persistence") -> {
        if (q["accountId"] !in serviceSecrets.keys) return Reply(403)
        "documents/${s.last()}"
      }
      s.startsWith("v2", "dm", "devtype") -> "devtype/${s[s.size - 2]}"
      else -> "schemareg/${s[s.size - 2]}"
    }
    return catalogue[key]?.let { Reply(200, it) } ?: Reply(404)
  }

  companion object {
    const val URL_PROPERTY = ApiConfiguration.CLOUD_URL_PROPERTY

    /** The scheme folder of the app's assets, relative to the project. */
    val APP_SCHEMES = File("src/main/assets/com.rensabex.talsania.sdk/configurations")

    /**
     * Runs the stand-in on its own: `[port] [service account id] [its secret]`, serving the app's
     * scheme folder; stops on Ctrl-C.
     */
    @JvmStatic
    fun main(args: Array<String>) {
      val accounts = if (args.size >= 3) mapOf(args[1] to args[2]) else emptyMap()
      val standIn = CloudStandIn(port = args.getOrNull(0)?.toInt() ?: 8480, serviceAccounts = accounts, schemesDir = APP_SCHEMES).start()
      println("set -D$URL_PROPERTY=${standIn.url}")
      Thread.currentThread().join()
    }
  }
}

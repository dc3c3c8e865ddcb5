/*
 * Checks how device schemes are loaded in three ways. The first is from the bundled assets,
 * through an asset loader that falls back to a static loader. The second is through the update
 * service when every remote call throws. The third is through the scheme manager when fetches from
 * several threads wait in its queue. The stored helper stands in for the local file store: it
 * answers each scheme kind with fixed JSON text or an IOException, and it can hold feature fetches
 * on a latch so the order in which waiting fetches are served can be observed. One test reads the
 * property reference adapter's JSON directly.
 */
package com.rensabex.talsania.sdk.features.schemes

import app.config.model.ConfigurationParameters
import app.config.model.ConfigurationTarget
import app.config.model.Scheme
import app.model3.RemoteService
import app.model3.SchemeDefinition
import app.schemes.SchemeResolver
import app.transfer.stream.ReaderFactory
import app.transfer.stream.StreamWriter
import app.zcl.ZclRequestFactory
import assets.AssetSourceImpl
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.sdk.features.schemes.serialization.DeviceTypeSchemes
import com.rensabex.talsania.sdk.features.schemes.serialization.JsonParserZcl
import com.rensabex.talsania.sdk.features.schemes.serialization.SupportedDevices
import com.rensabex.talsania.sdk.features.schemes.serialization.adapters.ConfigurationPropertyReferenceAdapter
import com.rensabex.talsania.sdk.utils.ConfigurationProcessor
import com.squareup.moshi.JsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/**
 * Device schemes as the SDK's loader chain reads them from the bundled catalogue.
 */
@RunWith(RobolectricTestRunner::class)
class SchemeLoadingTest {
    private val assets = AssetSourceImpl(RuntimeEnvironment.getApplication())
    private val parser = JsonParserZcl()
    /**
     * The asset loader is asked first, and the static loader answers what it cannot.
     */
    private val bundled = AssetsLoader(assets, false).withFallback(StaticLoader(assets, false))

    @Test
    fun deviceTypeSchemeComesFromItsOwnFileOrTheDefaultOne() {
        // A known 12NC at version 2.1 finds its own scheme file, whose reference is checked below.
        val known = bundled.deviceTypeScheme(SchemeDefinition("929002500101", Version.of(2, 1)), parser.deviceType())
            .execute() as DeviceTypeSchemes
        assertEquals("talsania:wireless-driver:1", known.reference)

        // No file for this 12NC: the static loader answers with the default device scheme.
        val unknown = bundled.deviceTypeScheme(SchemeDefinition("000000000000", null), parser.deviceType())
            .execute() as DeviceTypeSchemes
        assertEquals("talsania:default:1", unknown.reference)
    }

    @Test
    fun supportedDevicesListTheCatalogue() {
        val supported = bundled.supportedDevices(parser.supportedSchemes()).execute() as SupportedDevices
        // Both 12NCs used elsewhere in these tests appear in the bundled list of supported
        // devices.
        assertTrue(supported.payload!!.jsonMemberEnum!!.containsAll(listOf("929002500101", "929002500301")))
    }

    @Test
    fun aReferenceAfterOtherKeysAndANullReferenceAreReadInStep() {
        // The array holds three elements: an object whose $data key comes after another key, a
        // null and a bare number; ${'$'} writes a literal dollar sign in the raw string.
        val reader = JsonReader.of(Buffer().writeUtf8("""[{"title": "Level", "${'$'}data": "1/TaskLevel"}, null, 7]"""))
        val adapter = ConfigurationPropertyReferenceAdapter()
        reader.beginArray()
        // The reference 1/TaskLevel is read as TaskLevel, and the whole object is consumed, so the
        // next call starts at the null.
        assertEquals("TaskLevel", adapter.fromJson(reader)!!.value)
        assertNull(adapter.fromJson(reader))
        // A bare number is read as a Long reference value.
        assertEquals(7L, adapter.fromJson(reader)!!.value)
    }

    /** Scheme files as the local store holds them: [texts] by kind ("device", "specific", "feature"); the rest fail. */
    private fun stored(texts: Map<String, String>, gate: CountDownLatch? = null) = object : ZclRequestFactory, ReaderFactory {
        private fun answer(kind: String): Call<Any> = callOn {
            // When a gate is given, feature requests block on it until the test counts it down,
            // holding up whichever thread runs them.
            if (kind == "feature") gate?.await()
            texts[kind] ?: throw IOException("No $kind scheme")
        }
        private fun file(kind: String) = object : StreamWriter {
            // File reads run the same answer and hand its text over as a byte stream, so a missing
            // kind fails here too.
            override fun readStream(): Call<InputStream> = answer(kind).let { callOn { (it.execute() as String).byteInputStream() } }
            // Writes always fail, so the store is only ever read.
            override fun writeStream(stream: InputStream): Call<String> = callOn { throw IOException("Read only") }
        }
        override fun toolScheme(d: SchemeDefinition, r: SchemeResolver) = answer("tool")
        override fun deviceTypeScheme(d: SchemeDefinition, r: SchemeResolver) = answer("device")
        override fun featureScheme(d: SchemeDefinition, r: SchemeResolver) = answer("feature")
        override fun deviceTypeSpecificScheme(d: SchemeDefinition, r: SchemeResolver) = answer("specific")
        override fun supportedDevices(r: SchemeResolver) = answer("supported")
        override fun supportedDevicesFile() = file("supported")
        override fun avatarFile(inputFilePath: String) = file("avatar")
        override fun toolSchemeFile(d: SchemeDefinition) = file("tool")
        override fun deviceTypeSpecificSchemeFile(d: SchemeDefinition) = file("specific")
        override fun featureSchemeFile(d: SchemeDefinition) = file("feature")
        override fun deviceTypeSchemeFile(d: SchemeDefinition) = file("device")
    }

    @Test
    fun anIntegerSettingWithoutZigbeeBoundsSendsItsLevelOverTheWholeRange() {
        val files = stored(mapOf(
            "device" to """{"nameAndVersion": "talsania:wireless-driver:1", "metadata": {"schemas": ["talsania:light-behavior:1"]}}""",
            "feature" to """{"title": "Light behavior", "properties": {"Level": {"type": "integer", "default": 50, "zclMessages": ["0008,0000,XX"]}}}""",
        ))
        // A RemoteService whose every method throws, so the update service can only use the local
        // files and the assets.
        val offline = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteService::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as RemoteService
        // The service loads the feature schemes that the device scheme lists for this 12NC, with
        // an empty app variants list.
        val schemes = DeviceSchemeUpdateService(offline, files, assets, DeviceSchemeUpdateService.AppVariantsConfiguration(emptyList()))
            .loadSensorFeatureSchemes(SchemeDefinition("929002500101", null)).execute()
        val processor = ConfigurationProcessor(ConfigurationParameters(false, null, null, false, null, null, 1, 254, false, ConfigurationTarget.Group))
        schemes.schemes.forEach { processor.feed(it as Scheme) }

        // The Level item's default of 50 fills XX as 32, which is 50 in hex; with no ZigBee
        // bounds, the value is not rescaled.
        assertEquals(listOf("0008,0000,32"), processor.take().single().commandSpecification.map { it.command })
    }

    @Test
    fun aDeviceTypeSpecificFetchWaitingBesideAPlainOneGetsItsOwnScheme() {
        // Held shut until both device type fetches are queued behind the feature fetch.
        val gate = CountDownLatch(1)
        val local = stored(mapOf(
            "device" to """{"nameAndVersion": "talsania:wireless-driver:1", "metadata": {"schemas": []}}""",
            "specific" to """{"nameAndVersion": "talsania:wireless-driver-specific:1", "metadata": {"schemas": []}}""",
            "feature" to "{}",
        ), gate)
        // The first factory answers every kind with an IOException, while the local one holds the
        // gated texts.
        val manager = DeviceSchemeManager(stored(emptyMap()), local, parser)
        val definition = SchemeDefinition("929002500101", null)
        val callers = Executors.newCachedThreadPool()
        // The feature fetch holds the queue, so the two device type fetches wait in it side by side.
        callers.submit { manager.fetchFeatureScheme(definition).execute() }
        val plain = callers.submit<String> { manager.fetchDeviceTypeSchemes(definition).execute().reference }
        // The pauses let each fetch reach the queue before the next one is submitted, so the
        // specific fetch waits behind the plain one.
        Thread.sleep(300)
        val specific = callers.submit<String> { manager.fetchDeviceTypeSpecificSchemes(definition).execute().reference }
        Thread.sleep(300)
        // Releases the feature fetch, after which the queued fetches run.
        gate.countDown()

        // Each waiting fetch gets the scheme of its own kind rather than the other's.
        assertEquals(listOf("talsania:wireless-driver:1", "talsania:wireless-driver-specific:1"), listOf(plain.get(), specific.get()))
        callers.shutdown()
    }
}

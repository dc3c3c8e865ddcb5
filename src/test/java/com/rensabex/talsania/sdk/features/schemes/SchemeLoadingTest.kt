package com.rensabex.talsania.sdk.features.schemes

import app.model3.SchemeDefinition
import assets.AssetSourceImpl
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.sdk.features.schemes.serialization.DeviceTypeSchemes
import com.rensabex.talsania.sdk.features.schemes.serialization.JsonParserZcl
import com.rensabex.talsania.sdk.features.schemes.serialization.SupportedDevices
import com.rensabex.talsania.sdk.features.schemes.serialization.adapters.ConfigurationPropertyReferenceAdapter
import com.squareup.moshi.JsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Device schemes as the SDK's loader chain reads them from the bundled catalogue.
 */
@RunWith(RobolectricTestRunner::class)
class SchemeLoadingTest {
    private val assets = AssetSourceImpl(RuntimeEnvironment.getApplication())
    private val parser = JsonParserZcl()
    private val bundled = AssetsLoader(assets, false).withFallback(StaticLoader(assets, false))

    @Test
    fun deviceTypeSchemeComesFromItsOwnFileOrTheDefaultOne() {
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
        assertTrue(supported.payload!!.jsonMemberEnum!!.containsAll(listOf("929002500101", "929002500301")))
    }

    @Test
    fun aReferenceAfterOtherKeysAndANullReferenceAreReadInStep() {
        val reader = JsonReader.of(Buffer().writeUtf8("""[{"title": "Level", "${'$'}data": "1/TaskLevel"}, null, 7]"""))
        val adapter = ConfigurationPropertyReferenceAdapter()
        reader.beginArray()
        assertEquals("TaskLevel", adapter.fromJson(reader)!!.value)
        assertNull(adapter.fromJson(reader))
        assertEquals(7L, adapter.fromJson(reader)!!.value)
    }
}

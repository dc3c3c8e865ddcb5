/*
 * Loads the license list from an asset directory. licenses.json is parsed with Moshi, and each
 * entry becomes a License whose text is read from the file named by its source field in the same
 * directory. The BouncyCastle PKIX entry instead gets the library's bundled LICENSE text plus a
 * separate asset.
 */
package com.rensabex.talsania.licenses

import android.content.res.AssetManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import license.LicenseLoader
import app.model3.License
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.bouncycastle.LICENSE
import java.nio.charset.StandardCharsets

class AssetLicenseLoader(private val dir: String, private val assets: AssetManager) : LicenseLoader {
    private val moshi: Moshi by lazy {
        Moshi.Builder().build()
    }

    override fun load(): List<License> {
        val licenses = assets.open("$dir/licenses.json").reader(StandardCharsets.UTF_8).readText()
        // Because of the !!, a JSON document that is just null fails here with a
        // NullPointerException.
        val metaList =
            moshi.adapter<List<LicenseJson>>(Types.newParameterizedType(List::class.java, LicenseJson::class.java))
                .fromJson(licenses)!!
        return metaList.map { item ->
            val data = if (item.id == "org.bouncycastle:bcpkix-jdk15on") {
                // BouncyCastle's own license text, followed by the non-military OCB license
                val mainLicense = LICENSE.licenseText + System.lineSeparator().repeat(3) + assets.open("$dir/non-military-ocb.txt").reader(StandardCharsets.UTF_8).readText()
                mainLicense
            } else {
                assets.open("$dir/${item.content}").reader(StandardCharsets.UTF_8).readText()
            }
            License(item.id, item.name, data)
        }
    }

    /**
     * The JSON key source maps to the property content, which holds the file name of the license
     * text.
     */
    @JsonClass(generateAdapter = true)
    class LicenseJson(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "source") val content: String,
    )
}

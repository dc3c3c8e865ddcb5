package com.rensabex.talsania.ui.licenses

import android.content.res.AssetManager
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import app.model3.License
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.nio.charset.StandardCharsets
import licensing.LicenseLoader

/** Loads licenses from the app assets with the following JSON format:
 * [
 *   {
 *     "id": "license-id",
 *     "name": "license-name",
 *     "source": "file-name"
 *   }
 * ]
 *
 * Each license text is read from the file named by "source" in the same directory.
 */
class AssetLicenseLoader(
    private val dir: String,
    private val assets: AssetManager
) : LicenseLoader {
    /**
     * Built on first use and reused by every later load.
     */
    private val moshi: Moshi by lazy { Moshi.Builder().build() }

    /**
     * Reads the index and then every license text eagerly. A missing index or source file fails
     * the whole load, and a JSON "null" index fails on the non-null assertion.
     */
    override fun loadLicenses(): List<License> {
        return assets.open("$dir/licenses.json")
            .reader(StandardCharsets.UTF_8)
            .readText()
            .let {
                moshi.adapter<List<LicenseJson>>(
                    Types.newParameterizedType(List::class.java, LicenseJson::class.java)
                )
                    .fromJson(it)!!
            }
            .map {
                // content holds the file text, not the file name.
                License(
                    it.id,
                    it.name,
                    assets.open("$dir/${it.content}")
                        .reader(StandardCharsets.UTF_8)
                        .readText()
                )
            }
    }

    /**
     * The JSON key "source" fills the property content, which holds a file name relative to dir.
     */
    @JsonClass(generateAdapter = true)
    internal class LicenseJson(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "source") val content: String
    )
}

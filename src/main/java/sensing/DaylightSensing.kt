@file:JvmName("DaylightSensing")

package sensing

import app.configuration.DaylightSensingSetter
import app.model3.ByteString
import app.model3.LongValue
import com.rensabex.talsania.core.Call

// Daylight sensing switched on and off for a daylight area's lights, or for one light, under the
// names the daylight-area routine calls.

fun DaylightSensingSetter.enableDaylightSensingFor(areaId: LongValue): Call<Unit> =
    setAreaDaylightSensingEnabled(areaId.value, true)

fun DaylightSensingSetter.disableDaylightSensingFor(areaId: LongValue): Call<Unit> =
    setAreaDaylightSensingEnabled(areaId.value, false)

fun DaylightSensingSetter.disableDaylightSensingForLight(lightAddress: ByteString): Call<Unit> =
    setLightDaylightSensingEnabled(lightAddress, false)

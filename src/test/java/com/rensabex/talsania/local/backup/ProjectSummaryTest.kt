package com.rensabex.talsania.local.backup

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.start.SdkOnStandIns

/**
 * The local export of a project (the JSON the dashboard's export zips): the project's tree with its
 * group and the group's light, and the light's device data read through the backup's LightingApi.
 */
@RunWith(RobolectricTestRunner::class)
class ProjectSummaryTest : SdkOnStandIns() {

    @Test
    fun theProjectIsExportedWithItsGroupAndTheLightsDeviceData() {
        val light = groupWithTheLight().lights.single()

        val export = JSONObject(sdk.loadProjectSummary(projectId).execute())

        val root = export.getJSONObject("nodes")
        assertEquals("Office", JSONObject(root.getString("metadata")).getString("project-name"))
        val group = root.getJSONArray("children").getJSONObject(0)
        assertTrue(group.getString("layoutPath"), group.getString("layoutPath").endsWith("/group"))
        assertTrue(group.getString("metadata"), group.getString("metadata").contains("Hall"))
        assertEquals(light.uuid.toString(), group.getJSONArray("devices").getJSONObject(0).getString("uuid"))
        val device = export.getJSONArray("deviceData").getJSONObject(0)
        assertEquals(light.uuid.toString(), device.getString("uuid"))
        assertTrue(device.toString(), device.getJSONArray("deviceData").toString().contains(light.device12nc))
    }
}

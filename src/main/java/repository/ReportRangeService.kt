/*
 * Two Rx Singles of Unit, one keyed by zone id, one by group id.
 */
package repository

import io.reactivex.rxjava3.core.Single

interface ReportRangeService {
    fun removeAllZgpDevicesFromZone(zoneId: Long): Single<Unit>

    fun removeAllZgpDevicesFromGroup(groupId: Long): Single<Unit>
}

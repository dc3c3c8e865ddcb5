package repository

import io.reactivex.rxjava3.core.Single

interface ReportRangeService {
    fun removeAllZgpDevicesFromZone(since: Long): Single<Unit>

    fun removeAllZgpDevicesFromGroup(until: Long): Single<Unit>
}

package merge

import app.model3.Place

/**
 * Merges a node's local definition with the one the cloud's tree holds (the upload's merging node
 * definition providers): the local definition with the cloud's ETag, the revision the next write
 * must name; where one side is missing, the other.
 */
object MergeHelper {
    @JvmStatic
    fun merge(local: Place?, remote: Place?): Place? = when {
        local == null -> remote
        remote == null -> local
        else -> when (local) {
            is Place.Project -> local.copy(eTag = remote.value)
            is Place.Group2 -> local.copy(eTag = remote.value)
            is Place.Zone2 -> local.copy(eTag = remote.value)
            is Place.SolnoTix2 -> local.copy(eTag = remote.value)
        }
    }
}

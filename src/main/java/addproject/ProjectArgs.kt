package addproject

import android.os.Bundle

/**
 * The project the add/edit-project screen opens with; id 0 means a new project.
 */
data class ProjectArgs(val id: Long) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("projectId", id)
        return result
    }

    companion object {
        fun parse(bundle: Bundle): ProjectArgs = ProjectArgs(bundle.getLong("projectId", 0L))
    }
}

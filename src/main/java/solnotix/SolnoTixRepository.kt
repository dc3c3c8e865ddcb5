package solnotix

import app.model3.RevisionRef
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.utils.ObservableNode

/**
 * Creates a daylight area of the given lights where the daylight-area flow was started (the
 * group, zone or sensor's place).
 */
interface SolnoTixRepository : ObservableNode {
    suspend fun createSolnoTix(name: String, refs: List<RevisionRef>): SolnoTix
}

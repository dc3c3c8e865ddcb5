/*
 * Builds the navigation actions used by the project screens. A companion factory returns
 * NavDirections objects whose action id comes from ViewIds and whose arguments Bundle is rebuilt
 * on every read. Each private direction class holds one argument and writes it under a fixed key,
 * which the receiving destination must read by the same name. Callers only see the NavDirections
 * interface, so the concrete classes stay private.
 */
package com.rensabex.talsania.ui.dashboard.project

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.resources.ViewIds
import com.rensabex.talsania.data.models.TalsaNiaId
import com.rensabex.talsania.ui.reportproblem.ReportProblemFlowMode
import java.io.Serializable

abstract class ProjectNavDirections {
    companion object ProjectNavDirectionsFactory {
        /**
         * A call with no argument uses REPORT_PROBLEM as the flow mode.
         */
        fun toReportProblem(reportProblemFlowMode: ReportProblemFlowMode = ReportProblemFlowMode.REPORT_PROBLEM): NavDirections =
            ToReportProblem(reportProblemFlowMode = reportProblemFlowMode)

        fun toGroupDetails(groupId: Long): NavDirections =
            ToGroupDetails(groupId = groupId)

        fun toProjectInfo(projectId: TalsaNiaId): NavDirections =
            ToProjectInfo(projectId = projectId)
    }

    private data class ToProjectInfo(
        private val projectId: TalsaNiaId
    ) : NavDirections {
        override val actionId: Int = ViewIds.toProjectInfo

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The checks test the declared class, not the value, so the same branch is taken
                // on every read. Parcelable is tried first, so a type that implements both
                // interfaces is stored as Parcelable.
                when {
                    Parcelable::class.java.isAssignableFrom(TalsaNiaId::class.java) -> result.putParcelable(
                        "projectId",
                        projectId as Parcelable
                    )
                    Serializable::class.java.isAssignableFrom(TalsaNiaId::class.java) -> result.putSerializable(
                        "projectId",
                        projectId as Serializable
                    )
                    else -> throw UnsupportedOperationException("${TalsaNiaId::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ToReportProblem(
        private val reportProblemFlowMode: ReportProblemFlowMode
    ) : NavDirections {
        override val actionId: Int = ViewIds.toReportProblem

        override val arguments: Bundle
            get() {
                val result = Bundle()
                when {
                    Parcelable::class.java.isAssignableFrom(ReportProblemFlowMode::class.java) -> result.putParcelable(
                        "reportProblemFlowMode",
                        reportProblemFlowMode as Parcelable
                    )
                    // Java enums are Serializable, so an enum type lands in this branch unless it
                    // also implements Parcelable.
                    Serializable::class.java.isAssignableFrom(ReportProblemFlowMode::class.java) -> result.putSerializable(
                        "reportProblemFlowMode",
                        reportProblemFlowMode as Serializable
                    )
                }
                return result
            }
    }

    private data class ToGroupDetails(
        private val groupId: Long
    ) : NavDirections {
        override val actionId: Int = ViewIds.toGroupDetails

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Stored as a primitive long under "groupId", so no type check is needed here,
                // unlike the other directions.
                result.putLong("groupId", groupId)
                return result
            }
    }
}

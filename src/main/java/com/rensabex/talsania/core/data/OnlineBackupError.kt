/*
 * Defines a closed family of IOException subtypes that describe failures of online backup
 * operations: uploading, downloading or deleting projects, groups, zones and SolnoTix entries,
 * linking devices to them, and handling device data for a light. Each leaf keeps the object it
 * concerns in private fields, along with a device uuid, type aliases or scheme values where
 * relevant. Each leaf passes its message and cause to IOException through the protected base
 * constructor. Leaves that take arguments pair a full constructor with a shorter one that passes a
 * null message. CompositeError bundles several of these errors and replaces stack trace printing,
 * so that the trace and cause chain of every bundled error is written in one block after its own.
 */
package com.rensabex.talsania.core.data

import app.model3.DeviceSchemeValues
import app.model3.DeviceAlias
import app.model3.Project
import java.io.IOException
import java.io.PrintStream
import java.io.PrintWriter

/**
 * Because the class is sealed, every subtype is declared in this file, so a `when` over an
 * OnlineBackupError can be exhaustive without an else branch.
 */
sealed class OnlineBackupError : IOException {

    /**
     * The constructor is protected, so only the nested subtypes build the base, and message and
     * cause go straight to IOException.
     */
    protected constructor(message: String?, cause: Throwable?) : super(message, cause)

    class ProjectDownloadError protected constructor() : OnlineBackupError(null, null)

    /**
     * The project is held only in a private field, and nothing here adds it to the message, so a
     * caller that wants it in logs must put it in the message.
     */
    class ProjectUploadError(private val project: Project, message: String?, cause: Throwable?) :
        OnlineBackupError(message, cause) {

        // Passing only a cause leaves the message null, so Throwable.toString prints just the
        // class name.
        constructor(project: Project, cause: Throwable?) : this(project, null, cause)
    }

    class GroupUploadError(private val group: Group, message: String?, cause: Throwable?) :
        OnlineBackupError(message, cause) {

        constructor(group: Group, cause: Throwable?) : this(group, null, cause)
    }

    class GroupDeviceContainerDownloadError protected constructor() :
        OnlineBackupError(null, null)

    class GroupDeleteError(private val group: Group, message: String?, cause: Throwable?) :
        OnlineBackupError(message, cause) {

        constructor(group: Group, cause: Throwable?) : this(group, null, cause)
    }

    class ZoneUploadError(private val zone: Zone, message: String?, cause: Throwable?) :
        OnlineBackupError(message, cause) {

        constructor(zone: Zone, cause: Throwable?) : this(zone, null, cause)
    }

    class ZoneDeviceContainerDownloadError protected constructor() :
        OnlineBackupError(null, null)

    class ZoneDeleteError(private val zone: Zone, message: String?, cause: Throwable?) :
        OnlineBackupError(message, cause) {

        constructor(zone: Zone, cause: Throwable?) : this(zone, null, cause)
    }

    class SolnoTixUploadError(
        private val solnoTix: SolnoTix,
        message: String?,
        cause: Throwable?
    ) : OnlineBackupError(message, cause) {

        constructor(solnoTix: SolnoTix, cause: Throwable?) :
                this(solnoTix, null, cause)
    }

    class SolnoTixDeleteError(
        private val solnoTix: SolnoTix,
        message: String?,
        cause: Throwable?
    ) : OnlineBackupError(message, cause) {

        constructor(solnoTix: SolnoTix, cause: Throwable?) :
                this(solnoTix, null, cause)
    }

    /**
     * The uuid names the device being added to the group; like the group, it is stored privately
     * and not formatted anywhere in this class.
     */
    class AddGroupDeviceError(
        private val group: Group,
        private val uuid: String,
        message: String?,
        cause: Throwable?
    ) : OnlineBackupError(message, cause) {

        constructor(group: Group, uuid: String, cause: Throwable?) :
                this(group, uuid, null, cause)
    }

    class RemoveGroupDeviceError(
        private val group: Group,
        private val uuid: String,
        message: String?,
        cause: Throwable?
    ) : OnlineBackupError(message, cause) {

        constructor(group: Group, uuid: String, cause: Throwable?) :
                this(group, uuid, null, cause)
    }

    class AddZoneDeviceError(private val zone: Zone, private val uuid: String, message: String?, cause: Throwable?) :
        OnlineBackupError(message, cause) {

        constructor(zone: Zone, uuid: String, cause: Throwable?) :
                this(zone, uuid, null, cause)
    }

    class RemoveZoneDeviceError(
        private val zone: Zone,
        private val uuid: String,
        message: String?,
        cause: Throwable?
    ) : OnlineBackupError(message, cause) {

        constructor(zone: Zone, uuid: String, cause: Throwable?) :
                this(zone, uuid, null, cause)
    }

    class AddSolnoTixDeviceError(
        private val solnoTix: SolnoTix,
        private val uuid: String,
        message: String?,
        cause: Throwable?
    ) : OnlineBackupError(message, cause) {

        constructor(solnoTix: SolnoTix, uuid: String, cause: Throwable?) :
                this(solnoTix, uuid, null, cause)
    }

    class RemoveSolnoTixDeviceError(
        private val solnoTix: SolnoTix,
        private val uuid: String,
        message: String?,
        cause: Throwable?
    ) : OnlineBackupError(message, cause) {

        constructor(solnoTix: SolnoTix, uuid: String, cause: Throwable?) :
                this(solnoTix, uuid, null, cause)
    }

    /**
     * Holds both the alias the light had and the alias it was being changed to.
     */
    class DeviceTypeUpdateError(
        private val light: Light,
        private val fromDeviceType: DeviceAlias,
        private val toDeviceType: DeviceAlias,
        message: String?,
        cause: Throwable?
    ) : OnlineBackupError(message, cause) {

        constructor(
            light: Light,
            fromDeviceType: DeviceAlias,
            toDeviceType: DeviceAlias,
            cause: Throwable?
        ) : this(light, fromDeviceType, toDeviceType, null, cause)
    }

    /**
     * The star projection lets the list hold DeviceSchemeValues of any type argument.
     */
    class DeviceDataCreateError(
        private val light: Light,
        private val deviceSchemeValues: List<DeviceSchemeValues<*>>,
        message: String?,
        cause: Throwable?
    ) : OnlineBackupError(message, cause) {

        constructor(
            light: Light,
            deviceSchemeValues: List<DeviceSchemeValues<*>>,
            cause: Throwable?
        ) : this(light, deviceSchemeValues, null, cause)
    }

    class DeviceDataDownloadError(
        private val light: Light,
        message: String?,
        cause: Throwable?
    ) : OnlineBackupError(message, cause) {

        constructor(light: Light, cause: Throwable?) : this(light, null, cause)
    }

    class DeviceDataUpdateError(
        private val light: Light,
        private val deviceSchemeValues: List<DeviceSchemeValues<*>>,
        message: String?,
        cause: Throwable?
    ) : OnlineBackupError(message, cause) {

        constructor(
            light: Light,
            deviceSchemeValues: List<DeviceSchemeValues<*>>,
            cause: Throwable?
        ) : this(light, deviceSchemeValues, null, cause)
    }

    /**
     * printTo walks the errors list in iteration order. Message and cause default to null, so a
     * bare CompositeError(list) prints its first line as its class name alone.
     */
    class CompositeError(
        private val errors: MutableList<OnlineBackupError>,
        message: String? = null,
        cause: Throwable? = null
    ) :
        OnlineBackupError(message, cause) {

        /**
         * Delegates to the PrintStream overload, so the no-argument call also gets the composite
         * layout instead of Throwable's default.
         */
        override fun printStackTrace() = printStackTrace(System.err)

        /**
         * Both overloads wrap their target in a sink, so printTo builds the text once whatever the
         * output type.
         */
        override fun printStackTrace(s: PrintStream) = printTo(PrintStreamSink(s))

        override fun printStackTrace(s: PrintWriter) = printTo(PrintWriterSink(s))

        /**
         * Writes one throwable as its toString line, then its frames, then its cause chain by
         * recursion. The prefix applies only to the first line, so nested causes start with
         * "\tCaused by: " and carry no prefix.
         */
        private fun appendTrace(builder: StringBuilder, e: Throwable, prefix: String) {
            builder.apply {
                append(prefix)
                append(e)
                append('\n')

                // Frames here are indented with two tabs at every depth of the chain, one tab
                // deeper than the composite's own frames.
                for (traceElement in e.stackTrace) {
                    append("\t\tat ")
                    append(traceElement)
                    append('\n')
                }
                // The recursion stops at the first throwable whose cause is null.
                e.cause?.let {
                    append("\tCaused by: ")
                    appendTrace(builder, it, "")
                }
            }
        }

        // Writes this error's own trace followed by the trace of every composed error.
        private fun printTo(sink: OutputSink) {
            val builder = StringBuilder(128)
            builder.apply {
                // Uses Throwable.toString, which gives the class name, followed by ": " and the
                // message when the message is non-null.
                append(this@CompositeError)
                append('\n')
                for (traceElement in stackTrace) {
                    append("\tat ")
                    append(traceElement)
                    append('\n')
                }
                // The composite's own cause also goes through appendTrace, so its frames get the
                // deeper "\t\tat " indent.
                this@CompositeError.cause?.let {
                    append("\tCaused by: ")
                    appendTrace(this, it, "")
                }

                // Numbering starts at 1, so two errors get the headers "  ComposedException 1 :"
                // and "  ComposedException 2 :". With an empty list, only the composite's own
                // trace is written.
                var index = 1
                this@CompositeError.errors.forEach {
                    append("  ComposedException ")
                    append(index++)
                    append(" :\n")
                    // Only the first line of each composed error gets the tab prefix; its causes
                    // do not.
                    appendTrace(this, it, "\t")
                }
            }

            // The whole text goes out in one write. It already ends with a newline and the sinks
            // use println, so the output ends with an empty line.
            sink.write(builder.toString())
        }

        /**
         * Lets printTo write to a PrintStream or a PrintWriter through one method.
         */
        abstract class OutputSink {
            abstract fun write(any: Any?)
        }

        class PrintStreamSink(private val stream: PrintStream) : OutputSink() {
            override fun write(any: Any?) {
                stream.println(any)
            }
        }

        /**
         * Works like PrintStreamSink but for writers; whether println flushes depends on the
         * writer's autoFlush setting.
         */
        class PrintWriterSink(private val writer: PrintWriter) : OutputSink() {
            override fun write(any: Any?) {
                writer.println(any)
            }
        }
    }
}

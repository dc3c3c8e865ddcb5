/*
 * Maps each kind of stored file the ReaderFactory asks for to a path and wraps it in a FileContent
 * that can read or write that path. Every factory method goes through createEntry, so all entries
 * share one lazily created FileStore and the same two executors. Scheme paths nest the
 * definition's id and firmwareVersion, so each firmware version gets its own path. FileContent
 * hands each read or write to a VelteRel built from both executors and a FileTask that calls the
 * FileStore, and returns that as a Call.
 */
package com.rensabex.talsania.files

import android.content.Context
import app.velterel.VelteRel
import app.velterel.FileStore
import app.velterel.FileTask
import app.model3.SchemeDefinition
import app.transfer.stream.ReaderFactory
import app.transfer.stream.StreamWriter
import com.rensabex.talsania.core.Call
import java.io.InputStream
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The default executorService runs its tasks one at a time on a single thread, while the callback
 * default is a cached pool.
 */
class FilePipe(
    private val context: Context,
    private val executorService: ExecutorService = Executors.newSingleThreadExecutor(),
    private val callbackExecutor: Executor = Executors.newCachedThreadPool()
) : ReaderFactory {

    /**
     * Created on the first createEntry call and then shared by every FileContent.
     */
    private val _filesManager by lazy { FileStore(context) }

    private fun createEntry(
        name: String
    ) = FileContent(
        filesManager = _filesManager,
        fullName = name,
        executorService = executorService,
        callbackExecutor = callbackExecutor
    )

    override fun supportedDevicesFile(): StreamWriter = createEntry("schemes/supported-devices")

    /**
     * The name is inserted as given, so a name containing slashes produces nested paths.
     */
    override fun avatarFile(name: String): StreamWriter = createEntry("avatars/$name")

    /**
     * Unlike the other factory methods, this one declares FileContent as its return type, so
     * callers get the concrete class.
     */
    override fun deviceTypeSpecificSchemeFile(
        definition: SchemeDefinition
    ): FileContent {
        // Example: id "x" with firmwareVersion "1.2" gives schemes/devices-specific/x/1.2.
        return createEntry("schemes/devices-specific/${definition.id}/${definition.firmwareVersion}")
    }

    override fun featureSchemeFile(
        definition: SchemeDefinition
    ): StreamWriter {
        return createEntry("schemes/features/${definition.id}/${definition.firmwareVersion}")
    }

    override fun toolSchemeFile(
        definition: SchemeDefinition
    ): StreamWriter {
        return createEntry("schemes/tools/${definition.id}/${definition.firmwareVersion}")
    }

    override fun deviceTypeSchemeFile(
        definition: SchemeDefinition
    ): StreamWriter {
        return createEntry("schemes/devices/${definition.id}/${definition.firmwareVersion}")
    }

    class FileContent(
        private val filesManager: FileStore,
        private val fullName: String,
        private val executorService: ExecutorService,
        private val callbackExecutor: Executor
    ) : StreamWriter {

        /**
         * The stream is opened inside the task's run, not when readStream is called.
         */
        override fun readStream(): Call<InputStream> =
            VelteRel(executorService, callbackExecutor, object : FileTask<InputStream> {
                override fun run() = filesManager.openStream(fullName)
            })

        /**
         * The task captures the given stream, and its result is the String that
         * FileStore.writeStream returns for this path.
         */
        override fun writeStream(stream: InputStream): Call<String> =
            VelteRel(executorService, callbackExecutor, object : FileTask<String> {
                override fun run() = filesManager.writeStream(fullName, stream)
            })
    }
}

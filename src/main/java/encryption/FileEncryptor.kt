/*
 * Encrypts a list of resources together with a metadata resource into an output file by passing
 * them to a LogFormatter. The work runs either directly on the caller's thread or as a one-shot
 * task. The task runs on a background executor service and delivers its result on a second
 * executor. Instances are made only through the Builder. newBuilder starts a new Builder from an
 * existing instance's settings.
 */
package encryption

import co.infinum.buggy.resources.BuggyMetadataResource
import composing.BaseComposer
import java.io.File
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.NoSuchPaddingException

class FileEncryptor
private constructor(
    private val resources: List<Resource<*>>,
    val metadataResource: BuggyMetadataResource,
    private val composer: LogFormatter,
    val executorService: ExecutorService,
    val executor: Executor
) {

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun encrypt(outputFileDestination: File): File {
        // The metadata resource always goes last, so resources [a, b] become [a, b, metadata]; any
        // exception from the composer propagates unchanged to the caller.
        val allResources = resources + metadataResource
        composer.encrypt(allResources, outputFileDestination)
        return outputFileDestination
    }

    fun newBuilder(): Builder {
        return Builder(this)
    }

    // Nothing runs until execute is called on the returned task.
    fun prepareTask(outputFileDestination: File): Task<File> {
        return EncryptTask(this, outputFileDestination)
    }

    class Builder {
        private val resources: MutableList<Resource<*>>
        private var metadataResource: BuggyMetadataResource? = null
        private var composer: LogFormatter?

        private var executorService: ExecutorService?
        private var executor: Executor?

        constructor() {
            this.resources = ArrayList()
            this.composer = null
            this.executorService = null
            this.executor = null
        }

        constructor(buggy: FileEncryptor) {
            // The list is copied, so resources added to the new builder never reach the source
            // encryptor's list.
            this.resources = ArrayList(buggy.resources)
            this.metadataResource = buggy.metadataResource
            this.composer = buggy.composer
            this.executorService = buggy.executorService
            this.executor = buggy.executor
        }

        /**
         * Resources keep insertion order and duplicates are not filtered.
         */
        fun addResource(resource: Resource<*>): Builder {
            resources.add(resource)

            return this
        }

        fun setComposer(composer: LogFormatter): Builder {
            this.composer = composer

            return this
        }

        fun setMetadataResource(resource: BuggyMetadataResource): Builder {
            this.metadataResource = resource

            return this
        }

        /**
         * Unset parts get defaults: a metadata resource from its own Builder, a new cached thread
         * pool, a new single-thread executor and a BaseComposer. Each build with unset executors
         * creates new thread pools.
         */
        fun build(): FileEncryptor {
            val infoResource =
                metadataResource
                    ?: BuggyMetadataResource.Builder().build()

            // This Builder has no setters for either executor, so they come only from the copy
            // constructor or these defaults.
            val executorService = executorService ?: Executors.newCachedThreadPool()
            val executor = executor ?: Executors.newSingleThreadExecutor()
            val composer = composer ?: BaseComposer()

            return FileEncryptor(resources, infoResource, composer, executorService, executor)
        }
    }

    class EncryptTask(
        private val encryptor: FileEncryptor,
        private val outputFile: File
    ) : Task<File> {

        /**
         * Volatile so that a cancel() on another thread sees the future assigned in execute.
         */
        @Volatile
        private var future: Future<*>? = null
        private val executed = AtomicBoolean()
        private val cancelled = AtomicBoolean()

        override fun execute(callback: Task.Callback<File>) {
            // Only the first call passes the compare-and-set. Any later call throws
            // IllegalStateException, even if the task was cancelled before running.
            check(executed.compareAndSet(false, true)) { "Already executed!" }
            // A task cancelled before execute submits nothing, and the callback is never invoked.
            if (isCancelled) return

            this@EncryptTask.future = encryptor.executorService.submit {
                // runCatching turns any Throwable from encrypt, including the declared checked
                // exceptions, into a Result, so the worker thread itself never throws.
                val result = runCatching { encryptor.encrypt(outputFile) }

                // The result is delivered on the callback executor.
                encryptor.executor.execute {
                    // A Result is either success or failure, so exactly one of onSuccess and
                    // onError runs.
                    if (result.isSuccess) {
                        callback.onSuccess(result.getOrThrow())
                    }

                    result.exceptionOrNull()?.let {
                        callback.onError(it)
                    }
                }
            }
            // A cancel() that raced with submission may have missed the future.
            if (isCancelled) future?.cancel(true)
        }

        /**
         * The copy has fresh executed and cancelled flags, so it can run even after this task has
         * executed or been cancelled.
         */
        override fun copy(): Task<File> {
            return EncryptTask(
                encryptor,
                outputFile
            )
        }

        /**
         * The flag is set before the future is read, so execute's later check catches a future
         * that was not yet assigned. cancel(true) may interrupt a running encryption but cannot
         * withdraw a result already posted to the callback executor.
         */
        override fun cancel() {
            cancelled.set(true)
            future?.cancel(true)
        }

        val isCancelled: Boolean
            get() = cancelled.get()
    }
}

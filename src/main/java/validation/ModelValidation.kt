package validation

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.CompositeException
import com.rensabex.talsania.core.DelegatingCall
import com.rensabex.talsania.core.toDeferred
import com.rensabex.talsania.iot.backup.validation.BatchValidationMode

/**
 * The calls composed into a batch, checked once the batch has run (the upload's batch composers and
 * device steps): validate() waits for each call's result and, by the mode, ignores the failures
 * (AWAIT_ONLY: each call handles its own), throws the first one (FAIL_FAST) or all of them together
 * (COLLECT_ERRORS). The checked calls are dropped, as reset() drops them.
 */
class ModelValidation(private val mode: BatchValidationMode = BatchValidationMode.FAIL_FAST) {
    private val calls = mutableListOf<DelegatingCall<*>>()

    @Synchronized
    fun add(call: DelegatingCall<*>) {
        calls.add(call)
    }

    fun validate(call: DelegatingCall<*>) = add(call)

    fun validate() {
        val pending = synchronized(this) { calls.toList().also { calls.clear() } }
        val errors = pending.mapNotNull { runCatching { it.awaitResult() }.exceptionOrNull() }
        when {
            errors.isEmpty() || mode == BatchValidationMode.AWAIT_ONLY -> Unit
            mode == BatchValidationMode.FAIL_FAST || errors.size == 1 -> throw errors.first()
            else -> throw CompositeException(errors)
        }
    }

    @Synchronized
    fun reset() {
        calls.clear()
    }

    fun clear() = reset()
}

/** The same check under the name the export's device steps use. */
typealias BatchValidator = ModelValidation

/** The call, to be checked by the validation once its batch has run. */
fun <T> Call<T>.validateWith(validation: ModelValidation): Call<T> =
    (this as? DelegatingCall<T> ?: toDeferred()).also { validation.add(it) }

@file:JvmName("RoomCalls")

package app.mapper

import app.model3.ByteString
import app.model3.MacAddress
import com.rensabex.talsania.core.Call
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/*
 * The Kotlin forms of ExecutorHelpers that the local repositories call: a task run on the
 * repository's executor whose result comes back on the callback executor, and the text forms
 * addresses take in the database.
 */

fun <T> execute(executorService: ExecutorService, callbackExecutor: Executor, task: () -> T): Call<T> =
    ExecutorHelpers.execute(executorService, callbackExecutor, task)

@JvmName("executeOnService")
fun <T> ExecutorService.execute(callbackExecutor: Executor, task: () -> T): Call<T> =
    ExecutorHelpers.execute(this, callbackExecutor, task)

fun <T> ExecutorService.executeCall(callbackExecutor: Executor, task: () -> T): Call<T> =
    ExecutorHelpers.execute(this, callbackExecutor, task)

fun <T> executeOn(executorService: ExecutorService, callbackExecutor: Executor, task: () -> T): Call<T> =
    ExecutorHelpers.execute(executorService, callbackExecutor, task)

fun ByteString.toDbText(): String = ExecutorHelpers.toDbText(this)

fun MacAddress.toDbText(): String = ByteString(this).toDbText()

fun ByteString.getTextValue(): String = ExecutorHelpers.getTextValue(this)

/**
 * The compact hex form under which the online backup keeps the BLE address of an incomplete device.
 */
fun ByteString.hex(): String = asEncodedString()

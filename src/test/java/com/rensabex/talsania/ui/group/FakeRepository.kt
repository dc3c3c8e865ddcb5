package com.rensabex.talsania.ui.group

import app.repository2.TalsaNiaRepository
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * A TalsaNiaRepository answering only the members a test names (by method name); suspend members
 * answer at once, and a checked exception reaches a suspend caller through its continuation. Any
 * other call fails the test.
 */
fun fakeRepository(vararg answers: Pair<String, (List<Any?>) -> Any?>): TalsaNiaRepository {
    val byName = answers.toMap()
    return Proxy.newProxyInstance(TalsaNiaRepository::class.java.classLoader, arrayOf(TalsaNiaRepository::class.java)) { _, method, args ->
        val answer = byName[method.name] ?: throw AssertionError("unexpected repository call ${method.name}")
        // A suspend member's last argument is its continuation.
        @Suppress("UNCHECKED_CAST")
        val continuation = args.orEmpty().lastOrNull() as? Continuation<Any?>
        try {
            answer(args.orEmpty().filterNot { it is Continuation<*> })
        } catch (e: Exception) {
            if (continuation == null || e is RuntimeException) throw e
            continuation.resumeWith(Result.failure(e))
            COROUTINE_SUSPENDED
        }
    } as TalsaNiaRepository
}

package com.rensabex.talsania.core

/** A call started at once whose result is awaited later (Call.toListenable). */
typealias ListenableCall<T> = DelegatingCall<T>

/** The same, under the name the upload's batch composers use. */
typealias Listenable<T> = DelegatingCall<T>

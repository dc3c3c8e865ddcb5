/*
 * Adapts an event listener into a one-argument function: invoking it passes the value to the
 * listener's accept and returns Unit2.INSTANCE.
 */
package app.sync;

import com.rensabex.talsania.core.AsyncCalls;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.util4.Unit2;

public final class EmitterBlock implements Function1 {

	/**
	 * Receives every value passed to emit or invoke.
	 */
	private final AsyncCalls.EventListener emitter;

	public EmitterBlock(AsyncCalls.EventListener emitter) {
		Intrinsics.checkNotNullParameter(emitter, "emitter");
		this.emitter = emitter;
	}

	public final void emit(Object value) {
		this.emitter.accept(value);
	}

	@Override
	public Object invoke(Object value) {
		emit(value);
		return Unit2.INSTANCE;
	}
}

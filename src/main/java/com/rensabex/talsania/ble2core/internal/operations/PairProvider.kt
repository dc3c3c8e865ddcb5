/*
 * Builds a provider of pairs out of two providers by running the same read on both halves. Each
 * overridden read of AtombleTypeProvider passes pairOf a SourceCall object that picks which read
 * to make. pairOf then runs that read on first and then on second against the same device, and
 * hands both results to PairUtils.toPair inside a callOn block. The nested SourceCall classes hold
 * no state: each one forwards to a single read of whatever provider it is given. Each override is
 * paired with its own SourceCall class, so a read added on one side needs a matching change on the
 * other.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.AtombleTypeProvider
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.utils.PairUtils
import com.rensabex.talsania.obdazo.BleDevice

/**
 * F and S are the value types of first and second. The result is a Pair<F, S> that keeps the two
 * halves in that order: first's value, then second's.
 */
class PairProvider<F, S>(
    private val first: AtombleTypeProvider<F>,
    private val second: AtombleTypeProvider<S>,
) : AtombleTypeProvider<Pair<F, S>> {
    /**
     * Shared body of every read below. The source argument is the only thing that varies, so a
     * single method serves all of the overrides.
     */
    private fun pairOf(device: BleDevice, source: SourceCall): ApiCall<Pair<F, S>> {
        return callOn {
            // Kotlin evaluates arguments left to right, so first's call is built and executed on
            // device before second's. If first's execute throws, second is never called. Both
            // executions happen inside the block given to callOn, not directly in pairOf.
            PairUtils.toPair(
                source.call(first, device).execute(),
                source.call(second, device).execute(),
            )
        }
    }

    /**
     * C goes through SourceCCallAlt, whose call invokes C on both halves. The lowercase c below
     * uses a different class, SourceCCall.
     */
    override fun C(device: BleDevice): ApiCall<Pair<F, S>> {
        return pairOf(device, SourceCCallAlt())
    }

    /**
     * a goes through SourceACall, which invokes a on both halves. It is not SourceACallAlt, which
     * belongs to z.
     */
    override fun a(device: BleDevice): ApiCall<Pair<F, S>> {
        return pairOf(device, SourceACall())
    }

    /**
     * A goes through SourceZCall, whose call invokes A on each half. The class name differs from
     * the read, but the pairing is still read-for-read.
     */
    override fun A(device: BleDevice): ApiCall<Pair<F, S>> {
        return pairOf(device, SourceZCall())
    }

    override fun s(device: BleDevice): ApiCall<Pair<F, S>> {
        return pairOf(device, SourceSCall())
    }

    override fun k(device: BleDevice): ApiCall<Pair<F, S>> {
        return pairOf(device, SourceKCall())
    }

    override fun m(device: BleDevice): ApiCall<Pair<F, S>> {
        return pairOf(device, SourceMCall())
    }

    override fun v(device: BleDevice): ApiCall<Pair<F, S>> {
        return pairOf(device, SourceVCall())
    }

    /**
     * B goes through SourceBCall, which forwards to the uppercase B on each half.
     */
    override fun B(device: BleDevice): ApiCall<Pair<F, S>> {
        return pairOf(device, SourceBCall())
    }

    override fun f(device: BleDevice): ApiCall<Pair<F, S>> {
        return pairOf(device, SourceFCall())
    }

    /**
     * z goes through SourceACallAlt, whose call invokes z on both halves.
     */
    override fun z(device: BleDevice): ApiCall<Pair<F, S>> {
        return pairOf(device, SourceACallAlt())
    }

    override fun t(device: BleDevice): ApiCall<Pair<F, S>> {
        return pairOf(device, SourceTCall())
    }

    override fun g(device: BleDevice): ApiCall<Pair<F, S>> {
        return pairOf(device, SourceGCall())
    }

    override fun h(device: BleDevice): ApiCall<Pair<F, S>> {
        return pairOf(device, SourceHCall())
    }

    override fun r(device: BleDevice): ApiCall<Pair<F, S>> {
        return pairOf(device, SourceRCall())
    }

    /**
     * c goes through SourceCCall. C's forwarder is SourceCCallAlt.
     */
    override fun c(device: BleDevice): ApiCall<Pair<F, S>> {
        return pairOf(device, SourceCCall())
    }

    override fun u(device: BleDevice): ApiCall<Pair<F, S>> {
        return pairOf(device, SourceUCall())
    }

    override fun q(device: BleDevice): ApiCall<Pair<F, S>> {
        return pairOf(device, SourceQCall())
    }

    override fun e(device: BleDevice): ApiCall<Pair<F, S>> {
        return pairOf(device, SourceECall())
    }

    override fun w(device: BleDevice): ApiCall<Pair<F, S>> {
        return pairOf(device, SourceWCall())
    }

    override fun l(device: BleDevice): ApiCall<Pair<F, S>> {
        return pairOf(device, SourceLCall())
    }

    override fun x(device: BleDevice): ApiCall<Pair<F, S>> {
        return pairOf(device, SourceXCall())
    }

    override fun o(device: BleDevice): ApiCall<Pair<F, S>> {
        return pairOf(device, SourceOCall())
    }

    override fun j(device: BleDevice): ApiCall<Pair<F, S>> {
        return pairOf(device, SourceJCall())
    }

    override fun p(device: BleDevice): ApiCall<Pair<F, S>> {
        return pairOf(device, SourcePCall())
    }

    override fun i(device: BleDevice): ApiCall<Pair<F, S>> {
        return pairOf(device, SourceICall())
    }

    override fun n(device: BleDevice): ApiCall<Pair<F, S>> {
        return pairOf(device, SourceNCall())
    }

    override fun d(device: BleDevice): ApiCall<Pair<F, S>> {
        // d is the last read here. Like the others, it builds a fresh forwarder on each call, and
        // that is harmless because the forwarders hold no fields.
        return pairOf(device, SourceDCall())
    }

    // Picks which read of a provider is run for both halves of the pair.
    interface SourceCall {
        /**
         * The type parameter sits on the function, not on the interface, so one object can be
         * applied to both AtombleTypeProvider<F> and AtombleTypeProvider<S> in pairOf. A Kotlin
         * function type cannot be generic in this way, which is why an interface is used rather
         * than a lambda.
         */
        fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T>
    }

    /**
     * Each class from here to the end forwards to exactly one read and adds nothing to its result.
     * In most of them the class name matches the read. The exceptions are SourceZCall, which calls
     * A; SourceACallAlt, which calls z; and SourceCCallAlt, which calls C.
     */
    class SourceKCall : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.k(device)
        }
    }

    class SourceSCall : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.s(device)
        }
    }

    /**
     * Forwards to the lowercase a and is used only by the a override.
     */
    class SourceACall : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.a(device)
        }
    }

    class SourceRCall : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.r(device)
        }
    }

    class SourceJCall : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.j(device)
        }
    }

    class SourceWCall : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.w(device)
        }
    }

    class SourceGCall : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.g(device)
        }
    }

    /**
     * Forwards to the lowercase c. The uppercase C has its own forwarder, SourceCCallAlt.
     */
    class SourceCCall : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.c(device)
        }
    }

    class SourceDCall : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.d(device)
        }
    }

    class SourceNCall : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.n(device)
        }
    }

    class SourceOCall : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.o(device)
        }
    }

    class SourceHCall : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.h(device)
        }
    }

    class SourcePCall : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.p(device)
        }
    }

    /**
     * Calls A, not z, and is used only by the A override. The forwarder for z is SourceACallAlt.
     */
    class SourceZCall : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.A(device)
        }
    }

    class SourceECall : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.e(device)
        }
    }

    class SourceXCall : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.x(device)
        }
    }

    class SourceMCall : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.m(device)
        }
    }

    class SourceFCall : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.f(device)
        }
    }

    class SourceTCall : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.t(device)
        }
    }

    /**
     * Forwards to the uppercase B, the read used by the B override.
     */
    class SourceBCall : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.B(device)
        }
    }

    class SourceLCall : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.l(device)
        }
    }

    class SourceQCall : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.q(device)
        }
    }

    class SourceVCall : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.v(device)
        }
    }

    /**
     * Forwards to the uppercase C and is used only by the C override.
     */
    class SourceCCallAlt : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.C(device)
        }
    }

    class SourceICall : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.i(device)
        }
    }

    class SourceUCall : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.u(device)
        }
    }

    /**
     * Forwards to z and is used only by the z override. Despite its name, it does not call a or A.
     */
    class SourceACallAlt : SourceCall {
        override fun <T> call(source: AtombleTypeProvider<T>, device: BleDevice): ApiCall<T> {
            return source.z(device)
        }
    }
}

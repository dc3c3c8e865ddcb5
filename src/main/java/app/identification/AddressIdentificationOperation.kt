package app.identification

import app.model3.ByteString
import app.model3.RevisionRef
import io.reactivex.rxjava3.core.Completable

/**
 * Represents an identification operation that works with a single address.
 * @property address the address to start or stop identifying
 * @property behavior the [MacAddressBehavior] which performs this operation (start/stop)
 */
class AddressIdentificationOperation(
    private val address: RevisionRef,
    private val behavior: MacAddressBehavior,
) :
    IdentificationOperation {

    /** Java callers' form: the unboxed address plus the constructor marker, which is ignored. */
    constructor(address: ByteString, behavior: MacAddressBehavior, marker: Any?) :
        this(RevisionRef(address), behavior)

    /**
     * Always a one-element list holding the address.
     */
    override val devices: List<RevisionRef>
        get() = listOf(address)

    override fun start(): Completable {
        return behavior.startAddress(address)
    }

    override fun stop(): Completable {
        return behavior.stopAddress(address)
    }

    override fun toString(): String {
        return "IdentificationOperationByAddress(address=$address, behavior=$behavior)"
    }

    /**
     * Combines the same two fields that equals compares, using the usual 31 multiplier, so equal
     * operations hash alike.
     */
    override fun hashCode(): Int {
        var result = address.hashCode()
        result = 31 * result + behavior.hashCode()
        return result
    }

    /**
     * Operations are equal when both address and behavior are equal. This lets them serve as set
     * members or map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressIdentificationOperation) return false

        if (address != other.address) return false
        if (behavior != other.behavior) return false

        return true
    }
}

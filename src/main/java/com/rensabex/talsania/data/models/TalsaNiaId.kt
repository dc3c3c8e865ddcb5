/*
 * Parcelable id that holds exactly one of a numeric id or a string id. It maps a LocalId to the
 * numeric id and a RemoteId to the string id, and converts back the same way.
 */
package com.rensabex.talsania.data.models

import android.os.Parcel
import android.os.Parcelable
import app.model3.ResourceId

class TalsaNiaId(
    private val numericId: Long?,
    private val stringId: String?
) : Parcelable {

    init {
        // Passing both ids or neither throws IllegalArgumentException.
        require((numericId != null && stringId == null) || (numericId == null && stringId != null))
    }

    companion object {

        fun fromId(id: ResourceId): TalsaNiaId = when (id) {
            is ResourceId.LocalId -> TalsaNiaId(id.value, null)
            is ResourceId.RemoteId -> TalsaNiaId(null, id.value)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TalsaNiaId> = ParcelCreator()
    }

    fun toId(): ResourceId = when {
        numericId != null -> ResourceId.LocalId(numericId)
        else -> ResourceId.RemoteId(stringId!!)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return other is TalsaNiaId && other.numericId == numericId && other.stringId == stringId
    }

    override fun hashCode(): Int {
        // The numeric id is truncated to Int for hashing; otherwise the string's hash is used.
        return numericId?.toInt() ?: stringId?.hashCode() ?: super.hashCode()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel layout: an int flag (0 or 1), then the long only when the flag is 1, then the
        // string. For example, LocalId(7) writes 1, 7L and a null string.
        if (numericId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(numericId)
        }
        out.writeString(stringId)
    }

    class ParcelCreator : Parcelable.Creator<TalsaNiaId> {

        override fun createFromParcel(parcel: Parcel): TalsaNiaId =
            TalsaNiaId(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<TalsaNiaId?> = arrayOfNulls(size)
    }
}

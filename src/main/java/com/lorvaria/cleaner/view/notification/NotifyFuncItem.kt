/*
 * Holds one notification slot's label, icon resource and target type, and passes it through a
 * Parcel; the Parcel constructor reads the fields in the same order that writeToParcel writes
 * them.
 */
package com.lorvaria.cleaner.view.notification

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class NotifyFuncItem(
    val name: String,
    val icon: Int,
    val jumpRootKey: Int
) : Parcelable {
    /**
     * Throws if the parcelled name is null.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readInt(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(icon)
        parcel.writeInt(jumpRootKey)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotifyFuncItem) return false
        return name == other.name && icon == other.icon && jumpRootKey == other.jumpRootKey
    }

    /**
     * Same 31-multiplier formula over all three fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + icon
        result = 31 * result + jumpRootKey
        return result
    }

    override fun toString(): String {
        return StringDecoder.decode("") + name + StringDecoder.decode("") + icon +
            StringDecoder.decode("") + jumpRootKey + ")"
    }

    /**
     * Android looks up this static CREATOR to rebuild items; newArray returns an array of nulls.
     */
    companion object CREATOR : Parcelable.Creator<NotifyFuncItem> {
        override fun createFromParcel(parcel: Parcel): NotifyFuncItem {
            return NotifyFuncItem(parcel)
        }

        override fun newArray(size: Int): Array<NotifyFuncItem?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Implements Parcelable with no state. writeToParcel writes nothing and the creator returns a
 * fresh instance without reading, so writing and reading stay in step because both do nothing. Any
 * field added later has to be written and read in the same order.
 */
package com.sollario.livesdk.appconfig

import android.os.Parcel
import android.os.Parcelable

/**
 * No field of a section advert is read yet, so nothing is written to a Parcel: the presence flag
 * DataItem writes before it is all that records an advert.
 */
class PSSectionAdvert : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PSSectionAdvert> = Creator()
    }

    class Creator : Parcelable.Creator<PSSectionAdvert> {
        override fun createFromParcel(parcel: Parcel): PSSectionAdvert {
            return PSSectionAdvert()
        }
        override fun newArray(size: Int): Array<PSSectionAdvert?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    // Equal like an empty data class, so DataItem equality survives a Parcel round trip.
    override fun equals(other: Any?): Boolean = other is PSSectionAdvert

    /**
     * A constant hash agrees with equals, which treats all instances as equal.
     */
    override fun hashCode(): Int = 0

}

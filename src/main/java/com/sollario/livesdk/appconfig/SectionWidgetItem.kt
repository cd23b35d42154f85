/*
 * A Parcelable holder for the most-read widget's feed string. writeToParcel writes the single
 * nullable string and createFromParcel reads it back from the same position. Any added field must
 * be written and read in the same order.
 */
package com.sollario.livesdk.appconfig

import android.os.Parcel
import android.os.Parcelable

data class SectionWidgetItem(
    val feed: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionWidgetItem> = Creator()
    }

    class Creator : Parcelable.Creator<SectionWidgetItem> {
        override fun createFromParcel(parcel: Parcel): SectionWidgetItem {
            // readString gives back null when null was written, so a missing feed survives the
            // round trip.
            val feed = parcel.readString()
            return SectionWidgetItem(feed)
        }
        override fun newArray(size: Int): Array<SectionWidgetItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.feed)
    }

}

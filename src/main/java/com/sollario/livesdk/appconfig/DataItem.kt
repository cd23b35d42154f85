/*
 * Carries one configured section through Android Parcels; writeToParcel and
 * Creator.createFromParcel must handle the fields in exactly the same order, or every later field
 * is misread. The nullable Boolean, the advert and the widget list each get an int flag first, 0
 * for null and 1 for present. The widget list also gets its size, and each item is parcelled by
 * SectionWidgetItem's own code.
 */
package com.sollario.livesdk.appconfig

import android.os.Parcel
import android.os.Parcelable

data class DataItem(
        val template: String? = null,
        val data: MutableList<String>? = null,
        val color: String? = null,
        val name: String? = null,
        val url: String? = null,
        val feedguid: String? = null,
        val loadgallery: Boolean? = null,
        val advert: PSSectionAdvert? = null,
        val rad: String = "",
        val widgets: MutableList<SectionWidgetItem>? = null
) : Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataItem> = Creator()
    }

    class Creator : Parcelable.Creator<DataItem> {
        override fun createFromParcel(parcel: Parcel): DataItem {
            val template = parcel.readString()
            val data = parcel.createStringArrayList()
            val color = parcel.readString()
            val name = parcel.readString()
            val url = parcel.readString()
            val feedguid = parcel.readString()
            // A present value takes two ints, so false is written as 1, 0 and reads back as false;
            // a flag of 0 gives null without a second read.
            val loadgallery = if(parcel.readInt() == 0) null else parcel.readInt() != 0
            val advert = if (parcel.readInt() == 0) null else PSSectionAdvert.CREATOR.createFromParcel(parcel)
            // rad cannot be null and writeToParcel always writes it, so the assertion holds for
            // parcels written by this class.
            val rad = parcel.readString()!!
            val widgets = if (parcel.readInt() == 0) null
                         else {
                // The count follows the flag and sizes the list before the items are read.
                val listSize = parcel.readInt()
                val list = ArrayList<SectionWidgetItem>(listSize)
                for(i in 0 until listSize){
                    val value = SectionWidgetItem.CREATOR.createFromParcel(parcel)
                    list.add(value)
                }
                list
            }
            return DataItem(template, data, color, name, url, feedguid, loadgallery, advert, rad, widgets)
        }
        override fun newArray(size: Int): Array<DataItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.template)
        dest.writeStringList(this.data)
        dest.writeString(this.color)
        dest.writeString(this.name)
        dest.writeString(this.url)
        dest.writeString(this.feedguid)
        loadgallery?.let { it ->
            dest.writeInt(1)
            dest.writeInt(if(it) 1 else 0)
        } ?: dest.writeInt(0)
        advert?.let { it ->
            dest.writeInt(1)
            // The advert has no length prefix, so PSSectionAdvert's reader must consume exactly
            // what its writer produces.
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(this.rad)
        widgets?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(dest, flags)
            }
        } ?:dest.writeInt(0)
    }

}

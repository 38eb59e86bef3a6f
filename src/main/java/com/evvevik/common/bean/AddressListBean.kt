/*
 * Carries a list of saved addresses, made of a total string and a list of records, across Android
 * Parcels. The outer writeToParcel writes the total, then the record count, then each record's
 * fields through the record's own writeToParcel. The outer CREATOR reads these back in the same
 * order and rebuilds each record with RecordsDTO.CREATOR. Reads and writes must stay aligned field
 * by field, because a Parcel stores values by position and has no field names.
 */
package com.evvevik.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @description 地址列表
 */
data class AddressListBean (
    var total: String = "",
    var records: List<RecordsDTO> = ArrayList()
): Parcelable {

    data class RecordsDTO(

        // id
        var id: String = "",

        // 默认地址标识
        var isDefault: Int = 0,

        // 用户名
        var name: String = "",

        // 微信号
        var wechat: String = "",

        // 手机号码
        var mobile: String = "",

        // 地址-省
        var province: String = "",

        // 地址-省编号
        var provinceNo: String = "",

        // 地址-城市
        var city: String = "",

        // 地址-城市编号
        var cityNo: String = "",

        // 地址-城区
        var area: String = "",

        // 地址-城区编号
        var areaNo: String = "",

        // 详细地址
        var address: String = "",

        // 是否活动产生
        var isFromActivity: Int = 0,

        // 所属活动id
        var activityId: String = ""

    ) : Parcelable {

        /**
         * The write order here must match the argument order in createFromParcel below. The two
         * Int flags are the 2nd and 13th values, and the other twelve are Strings.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeInt(isDefault)
            parcel.writeString(name)
            parcel.writeString(wechat)
            parcel.writeString(mobile)
            parcel.writeString(province)
            parcel.writeString(provinceNo)
            parcel.writeString(city)
            parcel.writeString(cityNo)
            parcel.writeString(area)
            parcel.writeString(areaNo)
            parcel.writeString(address)
            parcel.writeInt(isFromActivity)
            parcel.writeString(activityId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RecordsDTO> {
            override fun createFromParcel(parcel: Parcel): RecordsDTO {
                // Each !! asserts that a string came back non-null. writeToParcel writes only the
                // non-null String fields, so each read here pairs with exactly one write.
                return RecordsDTO(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            /**
             * Returns an array of the requested size, with every slot starting as null.
             */
            override fun newArray(size: Int): Array<RecordsDTO?> {
                return arrayOfNulls(size)
            }
        }


    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(total)
        // The count tells the reader how many record blocks follow. For example, 3 records write 3
        // and then three 14-value blocks.
        parcel.writeInt(records.size)
        for (dto in records) {
            dto.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddressListBean> {
        override fun createFromParcel(parcel: Parcel): AddressListBean {
            return AddressListBean(
                parcel.readString()!!,
                parcel.readInt().let {
                    ArrayList<RecordsDTO>(it).apply {
                        for (i in 0 until it) {
                            add(RecordsDTO.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<AddressListBean?> {
            return arrayOfNulls(size)
        }
    }

}

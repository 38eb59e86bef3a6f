/*
 * Carries an activity's sign-up, prize and equipment state, with its nested equipment and award
 * records, across Android Parcels using hand-written Parcelable code. The outer writeToParcel
 * writes seven Ints, then the activity info, then each list as a count followed by its elements,
 * then the rank data. The outer CREATOR reads them back in that same order, handing each nested
 * record to its own CREATOR. Every reader must consume fields in exactly the order its writer
 * emitted them, so adding, removing or reordering a field means changing both sides together.
 */
package com.evvevik.web.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * myRank is the only property without a default value, so every caller that builds this bean must
 * pass it.
 */
data class ActivityBindBean(
    var isMember: Int = 0,
    var isPrize: Int = 0, //是否中奖
    var isSignUp: Int = 0, //是否报名
    var isSignUpEnd: Int = 0, //是否报名是否停止
    var seconds: Int = 0, //时间单位秒
    var remaining: Int = 0, //剩余名额
    var isFillInAddress: Int = 0, //是否填完领奖信息
    var activityInfo: ActivityInfoBean = ActivityInfoBean(),
    var allEquipmentInfos: MutableList<EquipmentInfosBean> = mutableListOf(),
    var activityPrizeList: MutableList<ActivityAwardsListBean> = mutableListOf(),
    var myRank: ActivityProgressDetailBean.MyActivityDataBean
) : Parcelable {
    /**
     * One sport entry whose Parcel layout is four strings, then two string lists, then two Ints.
     */
    data class EquipmentInfosBean(
        var typeName: String = "", //运动名称
        var bigIconImages: String = "", //运动的图标
        var typeId: String = "", //运动id
        var modelNames: String = "", //运动型号string
        var modelNameList: ArrayList<String> = arrayListOf(), //运动型号
        var modelIdList: ArrayList<String> = arrayListOf(), //运动型号id
        var isSelected: Boolean = false, //是否选择了某项运动
        var bindStatus: Int = 0 //运动下是否同步过
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EquipmentInfosBean> = object : Parcelable.Creator<EquipmentInfosBean> {
                // Fields are read by position in writeToParcel's order, and the non-null
                // assertions throw if a string or list slot was written as null.
                override fun createFromParcel(parcel: Parcel): EquipmentInfosBean {
                    return EquipmentInfosBean(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.createStringArrayList()!!,
                        parcel.createStringArrayList()!!,
                        parcel.readInt() != 0,
                        parcel.readInt()
                    )
                }

                // Required by the Parcelable.Creator contract for typed arrays, and every slot
                // starts as null.
                override fun newArray(size: Int): Array<EquipmentInfosBean?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returning 0 means no special objects, such as file descriptors, are flagged in this
         * bean's contents.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeString(typeName)
                writeString(bigIconImages)
                writeString(typeId)
                writeString(modelNames)
                writeStringList(modelNameList)
                writeStringList(modelIdList)
                // The Boolean is stored as 1 or 0, and the reader maps any non-zero Int back to
                // true.
                writeInt(if (isSelected) 1 else 0)
                writeInt(bindStatus)
            }
        }
    }

    /**
     * Award record with twenty-two properties: awardType, prizeType, status and count are Ints
     * written with writeInt, and the other eighteen are strings.
     */
    data class ActivityAwardsListBean(
        var id: String = "", //奖项id
        var userId: String = "", //用户id
        var activityId: String = "", //活动id
        var awardId: String = "",
        var awardType: Int = 0, //等级
        var awardName: String = "", //名称
        var prizeType: Int = 0, //奖品类型
        var code: String = "",
        var prizeName: String = "", //奖品名称
        var prizeImg: String = "", //奖品图片
        var receptionName: String = "", //收件人名字
        var wechat: String = "", //联系微信
        var phone: String = "", //联系电话
        var province: String = "", //省份
        var city: String = "", //城市
        var area: String = "", //区/县
        var address: String = "", //详细地址
        var logisticsName: String = "", //物流名称
        var remark: String = "", //备注
        var status: Int = 0, //奖品状态
        var count: Int = 0, //名额
        var acceptId: String = "" //奖项领取/等级id
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ActivityAwardsListBean> =
                object : Parcelable.Creator<ActivityAwardsListBean> {
                    override fun createFromParcel(parcel: Parcel): ActivityAwardsListBean {
                        // Arguments are positional, so the readInt calls must stay at positions 5,
                        // 7, 20 and 21, which is where writeToParcel emits awardType, prizeType,
                        // status and count.
                        return ActivityAwardsListBean(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readInt(),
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
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readInt(),
                            parcel.readInt(),
                            parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<ActivityAwardsListBean?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeString(id)
                writeString(userId)
                writeString(activityId)
                writeString(awardId)
                writeInt(awardType)
                writeString(awardName)
                writeInt(prizeType)
                writeString(code)
                writeString(prizeName)
                writeString(prizeImg)
                writeString(receptionName)
                writeString(wechat)
                writeString(phone)
                writeString(province)
                writeString(city)
                writeString(area)
                writeString(address)
                writeString(logisticsName)
                writeString(remark)
                writeInt(status)
                writeInt(count)
                writeString(acceptId)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityBindBean> = object : Parcelable.Creator<ActivityBindBean> {
            override fun createFromParcel(parcel: Parcel): ActivityBindBean {
                // The seven leading readInt calls fill isMember through isFillInAddress in
                // declaration order. ActivityInfoBean's creator is fetched through
                // kotlinx.parcelize's parcelableCreator because the object was written inline
                // rather than with writeParcelable.
                return ActivityBindBean(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcelableCreator<ActivityInfoBean>().createFromParcel(parcel),
                    parcel.run {
                        // MutableList(n) evaluates readInt() once for the size, then calls the
                        // element lambda n times, each call reading one entry from the same
                        // parcel. For example, a written count of 2 gives two EquipmentInfosBean
                        // reads, and a count of 0 gives an empty list.
                        MutableList<EquipmentInfosBean>(
                            readInt()
                        ) { EquipmentInfosBean.CREATOR.createFromParcel(this@run) }
                    },
                    parcel.run {
                        // Uses the same count-then-elements scheme for awards, and it must run
                        // after the equipment list because that list's entries come first in the
                        // stream.
                        MutableList<ActivityAwardsListBean>(
                            readInt()
                        ) { ActivityAwardsListBean.CREATOR.createFromParcel(this@run) }
                    },
                    ActivityProgressDetailBean.MyActivityDataBean.CREATOR.createFromParcel(parcel)
                )
            }

            // Supplies typed arrays for the Parcelable.Creator contract, with all slots starting
            // as null.
            override fun newArray(size: Int): Array<ActivityBindBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here defines the stream layout that createFromParcel above reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(isMember)
            writeInt(isPrize)
            writeInt(isSignUp)
            writeInt(isSignUpEnd)
            writeInt(seconds)
            writeInt(remaining)
            writeInt(isFillInAddress)
            // Written inline with no null marker or class name, which is why the reader calls the
            // creator directly instead of readParcelable.
            activityInfo.writeToParcel(this, flags)
            // The size goes first so the reader knows how many entries follow. The forEach writes
            // to parcel, which is the same object as the outer run receiver.
            allEquipmentInfos.run {
                writeInt(size)
                forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            // The award list is written after the equipment list with the same count prefix,
            // matching the reader's order.
            activityPrizeList.run {
                writeInt(size)
                forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            // The rank data is written last, so MyActivityDataBean's CREATOR must be the final
            // read in createFromParcel.
            myRank.writeToParcel(parcel, flags)
        }
    }
}

/*
 * Holds an activity's progress details (a page of ranking records, the user's own rank entry, an
 * address, activity info and an address flag) and moves them between Android components through a
 * Parcel. Each nested bean writes its fields in a fixed order in writeToParcel, and its CREATOR
 * reads them back positionally in that same order, so the two sides must change together. The
 * outer bean writes its parts inline one after another with no type tags. Its CREATOR rebuilds
 * them by calling each nested creator in the same sequence.
 */
package com.evvevik.web.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so ActivityProgressDetailBean() builds an empty instance with
 * blank strings, zero numbers, empty lists and hasAddress false.
 */
data class ActivityProgressDetailBean(
    var page: PageBean = PageBean(),
    var myRank: MyActivityDataBean = MyActivityDataBean(),
    var userAddress: UserAddressBean = UserAddressBean(),
    var activityInfo: ActivityInfoBean = ActivityInfoBean(),
    var hasAddress: Boolean = false
) : Parcelable {
    /**
     * Paging wrapper in which total, size, current and pages are kept as strings, not numbers, so
     * callers must parse them.
     */
    data class PageBean(
        var total: String = "",
        var size: String = "",
        var current: String = "",
        var optimizeCountSql: Boolean = false,
        var hitCount: Boolean = false,
        var countId: String = "",
        var maxLimit: Int = 0,
        var searchCount: Boolean = false,
        var pages: String = "",
        var orders: List<Parcelable> = ArrayList(),
        var records: List<RecordsBean> = ArrayList()
    ) : Parcelable {
        /**
         * One ranked entry in records; isLive is an int, not a Boolean, so it is written with
         * writeInt unchanged.
         */
        data class RecordsBean(
            var id: Int = 0,
            var courseId: Int = 0,
            var score: String = "",
            var activityId: Int = 0,
            var userBy: String = "",
            var isLive: Int = 0,
            var rank: Int = 0, // 名次
            var createTime: String = "",
            var avatar: String = "", // 头像
            var nickName: String = "", // 昵称
            var count: Int = 0,
            var courseName: String = ""
        ) : Parcelable {
            /**
             * Returns 0 because no file descriptors are written; the other beans do the same.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes all twelve properties in declaration order, and createFromParcel passes them
             * to the constructor positionally, so reordering either side shifts every later field.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(id)
                parcel.writeInt(courseId)
                parcel.writeString(score)
                parcel.writeInt(activityId)
                parcel.writeString(userBy)
                parcel.writeInt(isLive)
                parcel.writeInt(rank)
                parcel.writeString(createTime)
                parcel.writeString(avatar)
                parcel.writeString(nickName)
                parcel.writeInt(count)
                parcel.writeString(courseName)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<RecordsBean> =
                    object : Parcelable.Creator<RecordsBean> {
                        // Each readString() is followed by !!, so a null string in the parcel
                        // throws NullPointerException rather than falling back to the "" default.
                        override fun createFromParcel(parcel: Parcel): RecordsBean {
                            return RecordsBean(
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readString()!!,
                                parcel.readInt(),
                                parcel.readString()!!,
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readInt(),
                                parcel.readString()!!
                            )
                        }

                        override fun newArray(size: Int): Array<RecordsBean?> {
                            return arrayOfNulls(size)
                        }
                    }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes three strings, two booleans, countId, maxLimit, searchCount and pages, then
         * orders and records, each list as its count followed by its items.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(total)
            parcel.writeString(size)
            parcel.writeString(current)
            // Booleans are packed as 1 or 0, and the reader turns any non-zero int back into true.
            parcel.writeInt(if (optimizeCountSql) 1 else 0)
            parcel.writeInt(if (hitCount) 1 else 0)
            parcel.writeString(countId)
            parcel.writeInt(maxLimit)
            parcel.writeInt(if (searchCount) 1 else 0)
            parcel.writeString(pages)
            val ordersSize = orders.size
            parcel.writeInt(ordersSize)
            // writeParcelable stores each element's class name with its contents, so orders may
            // hold any Parcelable type and still be rebuilt.
            orders.forEach { order -> parcel.writeParcelable(order, flags) }
            val recordsSize = records.size
            parcel.writeInt(recordsSize)
            // Records are written inline without a class tag, which is why the reader calls
            // RecordsBean.CREATOR directly instead of readParcelable.
            records.forEach { record -> record.writeToParcel(parcel, flags) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PageBean> = object : Parcelable.Creator<PageBean> {
                // Reads in write order; for example, optimizeCountSql true and hitCount false
                // arrive as the ints 1 and 0 and become true and false again.
                override fun createFromParcel(parcel: Parcel): PageBean {
                    return PageBean(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        ArrayList<Parcelable>().apply {
                            // The count written first bounds the loop, and a count of 0 leaves the
                            // list empty.
                            val size = parcel.readInt()
                            for (i in 0 until size) {
                                // The PageBean class loader resolves the class named in the
                                // parcel, and a null result is skipped by ?.let, so orders can
                                // come back shorter than the written count.
                                parcel.readParcelable<Parcelable>(PageBean::class.java.classLoader)
                                    ?.let { add(it) }
                            }
                        },
                        ArrayList<RecordsBean>().apply {
                            val size = parcel.readInt()
                            for (i in 0 until size) {
                                // Each call consumes exactly one record's twelve values, so
                                // records are read back-to-back in the order they were written.
                                add(RecordsBean.CREATOR.createFromParcel(parcel))
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<PageBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The user's own entry, with score kept as a string and rank as an int.
     */
    data class MyActivityDataBean(
        var nickName: String = "",
        var avatar: String = "",
        var score: String = "",
        var rank: Int = 0
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(nickName)
            parcel.writeString(avatar)
            parcel.writeString(score)
            parcel.writeInt(rank)

        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MyActivityDataBean> {
                // Each as String cast throws if a null string was read, instead of using the ""
                // default.
                override fun createFromParcel(parcel: Parcel): MyActivityDataBean {
                    return MyActivityDataBean(
                        parcel.readString() as String,
                        parcel.readString() as String,
                        parcel.readString() as String,
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<MyActivityDataBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Address entry whose isDefault is an int flag; its nine strings are read back with !!, so
     * none may be null in the parcel.
     */
    data class UserAddressBean(
        var id: String = "",
        var isDefault: Int = 0,
        var name: String = "",
        var wx: String = "",
        var phone: String = "",
        var province: String = "",
        var city: String = "",
        var area: String = "",
        var detailedAddress: String = "",
        var userBy: String = ""
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes id, isDefault, then the eight remaining strings in declaration order, matching
         * the creator's reads.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeInt(isDefault)
            parcel.writeString(name)
            parcel.writeString(wx)
            parcel.writeString(phone)
            parcel.writeString(province)
            parcel.writeString(city)
            parcel.writeString(area)
            parcel.writeString(detailedAddress)
            parcel.writeString(userBy)

        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<UserAddressBean> {
                override fun createFromParcel(parcel: Parcel): UserAddressBean {
                    return UserAddressBean(
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<UserAddressBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * All parts share one Parcel, and each nested creator leaves the read position at the start of
     * the next part.
     */
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivityProgressDetailBean> {
            override fun createFromParcel(parcel: Parcel): ActivityProgressDetailBean {
                return ActivityProgressDetailBean(
                    PageBean.CREATOR.createFromParcel(parcel),
                    MyActivityDataBean.CREATOR.createFromParcel(parcel),
                    UserAddressBean.CREATOR.createFromParcel(parcel),
                    parcelableCreator<ActivityInfoBean>().createFromParcel(parcel),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ActivityProgressDetailBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes page, myRank, userAddress, activityInfo, then hasAddress as 1 or 0; moving any call
     * makes the creator read the wrong values for every later part.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        page.writeToParcel(dest, flags)
        myRank.writeToParcel(dest, flags)
        userAddress.writeToParcel(dest, flags)
        activityInfo.writeToParcel(dest, flags)
        dest.writeInt(if (hasAddress) 1 else 0)
    }
}

/*
 * Carries a course series tree (series, its packages, their product courses and those courses)
 * across Android Parcels by hand. Writing starts at the top object's writeToParcel, which writes
 * its own fields and, for each nested list, an int count followed by each element's own
 * writeToParcel inline. Reading goes through the matching CREATOR, which reads that count and
 * calls the child CREATOR that many times. A whole tree is therefore one flat sequence of values,
 * and each createFromParcel must read fields in exactly the order its writeToParcel wrote them, or
 * every later value shifts.
 */
package com.evvevik.course.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so a no-argument constructor exists alongside the positional one
 * the CREATORs use.
 */
data class CourseSeriesBean(
    var cover: String = "",
    var id: String = "",
    var introduce: String = "",
    var name: String = "",
    var packages: List<Package> = emptyList(),
    var seq: Int = 0,
) :
    Parcelable {
    data class Package(
        var cover: String = "",
        var id: String = "",
        var name: String = "",
        var subTitle: String = "",
        var productCourses: List<ProductCourse> = emptyList(),
        var seq: Int = 0,
        var themeId: String = "",
    ) : Parcelable {
        data class ProductCourse(
                var courses: List<Course> = emptyList(),
                var id: Int = 0,
                var name: String = ""
        ) : Parcelable {
            /**
             * Leaf of the tree and the only level without a nested Parcelable list; its tags list
             * uses the Parcel string-list methods instead of a count loop.
             */
            data class Course(
                    var courseTime: String = "",
                    var coachName: String = "",
                    var coachId: String = "",
                    var cover: String = "",
                    var distance: Int = 0,
                    var grade: Int = 0,
                    var gradeDesc: String = "",
                    var id: String = "",
                    var kcal: Int = 0,
                    var name: String = "",
                    var productIcon: String = "",
                    var tags: List<String> = emptyList(),
                    var type: Int = 0,
                    var productId: String = "",
                    var isNew: Boolean = false,
                    var seq: Int = 0
            ) : Parcelable {
                companion object CREATOR : Parcelable.Creator<Course> {
                    override fun createFromParcel(parcel: Parcel): Course {
                        // Arguments are positional and follow the write order below: courseTime,
                        // coachName, coachId, cover, distance, grade, gradeDesc, id, kcal, name,
                        // productIcon, tags, type, productId, isNew, seq. Changing the order on
                        // one side, or adding a property to only one side, misreads every value
                        // after it. For parcels produced by writeToParcel the !! holds, since only
                        // non-null Kotlin Strings are written.
                        return Course(
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readInt(),
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.createStringArrayList()!!,
                                parcel.readInt(),
                                parcel.readString()!!,
                                parcel.readInt() != 0,
                                parcel.readInt()
                        )
                    }

                    override fun newArray(size: Int): Array<Course?> {
                        return arrayOfNulls(size)
                    }

                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(courseTime)
                    parcel.writeString(coachName)
                    parcel.writeString(coachId)
                    parcel.writeString(cover)
                    parcel.writeInt(distance)
                    parcel.writeInt(grade)
                    parcel.writeString(gradeDesc)
                    parcel.writeString(id)
                    parcel.writeInt(kcal)
                    parcel.writeString(name)
                    parcel.writeString(productIcon)
                    // writeStringList stores the list together with its own length, and
                    // createStringArrayList reads it back as an ArrayList, so no separate count is
                    // written here.
                    parcel.writeStringList(tags)
                    parcel.writeInt(type)
                    parcel.writeString(productId)
                    // isNew is stored as the int 1 or 0, and createFromParcel turns it back with
                    // != 0.
                    parcel.writeInt(if(isNew)1 else 0)
                    parcel.writeInt(seq)
                }
            }

            companion object CREATOR : Parcelable.Creator<ProductCourse> {
                override fun createFromParcel(parcel: Parcel): ProductCourse {
                    // Reads the course count that writeToParcel put first, then that many Course
                    // records inline, then id and name; a count of 0 gives an empty list and moves
                    // straight on to id.
                    val size = parcel.readInt()
                    val courses = ArrayList<Course>(size)
                    for (i in 0 until size) {
                        // The child CREATOR is called directly because writeToParcel wrote each
                        // child with no class-name header, so readParcelable could not read it
                        // back.
                        courses.add(Course.CREATOR.createFromParcel(parcel))
                    }
                    val id = parcel.readInt()
                    val name = parcel.readString()!!
                    return ProductCourse(courses, id, name)
                }

                override fun newArray(size: Int): Array<ProductCourse?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Layout is: int count, each course's fields in turn, int id, string name.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(courses.size)
                for (course in courses) {
                    course.writeToParcel(parcel, flags)
                }
                parcel.writeInt(id)
                parcel.writeString(name)
            }
        }

        companion object CREATOR : Parcelable.Creator<Package> {
            override fun createFromParcel(parcel: Parcel): Package {
                val cover = parcel.readString()!!
                val id = parcel.readString()!!
                val name = parcel.readString()!!
                val subTitle = parcel.readString()!!
                // The productCourses count sits between subTitle and seq, and the loop consumes
                // each nested ProductCourse, including all of its courses, before seq is read.
                val size = parcel.readInt()
                val productCourses = ArrayList<ProductCourse>(size)
                for (i in 0 until size) {
                    productCourses.add(ProductCourse.CREATOR.createFromParcel(parcel))
                }
                val seq = parcel.readInt()
                val themeId = parcel.readString()!!
                return Package(cover, id, name, subTitle, productCourses, seq, themeId)
            }

            override fun newArray(size: Int): Array<Package?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * For a package with two product courses holding 3 and 0 courses, the parcel holds cover,
         * id, name, subTitle, 2, then 3 plus three Course records plus id and name, then 0 plus id
         * and name, and finally seq and themeId.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(cover)
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeString(subTitle)
            parcel.writeInt(productCourses.size)
            for (productCourse in productCourses) {
                productCourse.writeToParcel(parcel, flags)
            }
            parcel.writeInt(seq)
            parcel.writeString(themeId)
        }
    }

    companion object CREATOR : Parcelable.Creator<CourseSeriesBean> {
        override fun createFromParcel(parcel: Parcel): CourseSeriesBean {
            val cover = parcel.readString()!!
            val id = parcel.readString()!!
            val introduce = parcel.readString()!!
            val name = parcel.readString()!!
            // Same count-then-records pattern as Package: every package, with everything beneath
            // it, is read before the series' seq.
            val size = parcel.readInt()
            val packages = ArrayList<Package>(size)
            for (i in 0 until size) {
                packages.add(Package.CREATOR.createFromParcel(parcel))
            }
            val seq = parcel.readInt()
            return CourseSeriesBean(cover, id, introduce, name, packages, seq)
        }

        override fun newArray(size: Int): Array<CourseSeriesBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags value is passed down unchanged to every nested write.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover)
        parcel.writeString(id)
        parcel.writeString(introduce)
        parcel.writeString(name)
        parcel.writeInt(packages.size)
        for (item in packages) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(seq)

    }
}

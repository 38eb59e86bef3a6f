/*
 * Holds LiveData for live, IP course and course label data and starts the requests that fill them.
 * Each request runs in its own viewModelScope coroutine, so it is cancelled when the ViewModel is
 * cleared. getData starts the three loads together; they run independently, so their results can
 * arrive in any order. Every request gets this ViewModel as model, retry on and retryIntTimed of
 * 2. getCourseMake passes a callback instead of LiveData, and bubbleSort orders a course list in
 * place.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.AllCourseLabelBean
import com.evvevik.course.bean.CourseLiveBean
import com.evvevik.course.bean.CourseSeriesBean
import com.evvevik.course.bean.IpCourseFormatBean
import kotlinx.coroutines.launch

class FindCourseViewModel : BaseViewModel() {


    var ipCourseBean: MutableLiveData<ArrayList<IpCourseFormatBean>> = MutableLiveData()




    var liveBean: MutableLiveData<CourseLiveBean> = MutableLiveData()

    var courseList: MutableLiveData<AllCourseLabelBean> = MutableLiveData()
    fun getData(productId: String) {
        getLiveData(productId)
        fetchIpCourseBean()
        getCourseBean()
    }


    private fun getLiveData(productId: String) {
        val paramsMap: MutableMap<String, Any> = mutableMapOf()
        paramsMap["productId"] = productId

        // The liveBean instance itself goes in as resultState, not a copy of its value.
        val resultState = liveBean

        viewModelScope.launch {
            requestLiveData(
                retryIntTimed = 2,
                dialog = false, //是否显示dialog
                model = this@FindCourseViewModel, //用来控制dialog显示隐藏
                resultState = resultState,
                retry = true,//是否重试
                paramsMap

            )
        }
    }

    private fun getCourseBean() {

        val resultState = courseList

        viewModelScope.launch {
            requestCourseBean(
                retryIntTimed = 2,
                dialog = false, //是否显示dialog
                model = this@FindCourseViewModel, //用来控制dialog显示隐藏
                resultState = resultState,
                retry = true
            )
        }
    }

      /**
       * Sorts in place by seq ascending using adjacent swaps; the strict > keeps items with equal
       * seq in their original order. Example: seq 3,1,2 becomes 1,3,2 and then 1,2,3 in the first
       * pass, and the second pass swaps nothing. Empty or one-item lists skip the loops because 0
       * until n - 1 is empty.
       */
      fun bubbleSort(arr: ArrayList<CourseSeriesBean.Package.ProductCourse.Course>) {
        val n = arr.size
        for (i in 0 until n - 1) {
            for (j in 0 until n - i - 1) {
                if (arr[j].seq > arr[j + 1].seq) {
                    val temp = arr[j]
                    arr[j] = arr[j + 1]
                    arr[j + 1] = temp
                }
            }
        }
    }



    /**
     * onSuccess goes in as resultState and operation as type; no LiveData field of this ViewModel
     * is involved.
     */
    fun getCourseMake(courseId: String,operation:Int,onSuccess: (String) -> Unit) {

        viewModelScope.launch {
            requestCourseMake(
                retryIntTimed = 2,
                dialog = false, //是否显示dialog
                model = this@FindCourseViewModel, //用来控制dialog显示隐藏
                resultState = onSuccess,
                retry = true,
                courseId = courseId,
                type = operation
            )
        }


    }




    /**
     * Unlike the other loads, this request gets no resultState, and this ViewModel is passed as
     * both model and model1.
     */
    private fun fetchIpCourseBean() {

        viewModelScope.launch {
            requestIpCourseBean(
                retryIntTimed = 2,
                dialog = false,
                model = this@FindCourseViewModel,
                retry = true,
                model1 = this@FindCourseViewModel

            )


        }
    }


}

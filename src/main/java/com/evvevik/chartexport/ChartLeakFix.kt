/*
 * Uses reflection to replace the static pool field of three chart job classes with a fresh
 * ObjectPool of capacity 2. Each pool is seeded with a job built from null and zero arguments.
 * Because the field is static, the swaps act globally on every chart in the process. They run in a
 * fixed order: AnimatedMoveViewJob, MoveViewJob, then ZoomJob. If a field lookup or write fails,
 * the exception propagates and the later pools keep their existing instances.
 */
package com.evvevik.chartexport

import com.github.mikephil.charting.jobs.AnimatedMoveViewJob
import com.github.mikephil.charting.jobs.MoveViewJob
import com.github.mikephil.charting.jobs.ZoomJob
import com.github.mikephil.charting.utils.ObjectPool
import java.lang.reflect.Field

/**
 * Has no instance state; the only behaviour lives in the companion object.
 */
class ChartLeakFix {

    companion object {

        //解决mpchart因为ObjectPool导致的内存泄漏的方案
        @Throws(IllegalAccessException::class, NoSuchFieldException::class)
        fun fixChartMemoryLeaks() {
            //1、反射想要修改的类，注意访问权限
            val poolField: Field =
                AnimatedMoveViewJob::class.java.getDeclaredField("pool")
            //2、若是private的变量，赋予访问权限
            poolField.setAccessible(true)
            //3、用新建的ObjectPool替换原来的pool
            poolField.set(
                null,
                ObjectPool.create<AnimatedMoveViewJob>(
                    2,
                    AnimatedMoveViewJob(
                        null,
                        0f,
                        0f,
                        null,
                        null,
                        0f,
                        0f,
                        0
                    )
                )
            )

            //1、反射想要修改的类，注意访问权限
            val poolField1: Field =
                MoveViewJob::class.java.getDeclaredField("pool")
            //2、若是private的变量，赋予访问权限
            poolField1.setAccessible(true)
            //3、用新建的ObjectPool替换原来的pool
            poolField1.set(
                null,
                ObjectPool.create<MoveViewJob>(
                    2,
                    MoveViewJob(
                        null,
                        0f,
                        0f,
                        null,
                        null
                    )
                )
            )


            //1、反射想要修改的类，注意访问权限
            val poolField2: Field =
                ZoomJob::class.java.getDeclaredField("pool")
            //2、若是private的变量，赋予访问权限
            poolField2.setAccessible(true)
            //3、用新建的ObjectPool替换原来的pool
            poolField2.set(
                null,
                ObjectPool.create<ZoomJob>(
                    2,
                    ZoomJob(
                        null,
                        0f,
                        0f,
                        0f,
                        0f,
                        null,
                        null,
                        null
                    )
                )
            )
        }
    }
}

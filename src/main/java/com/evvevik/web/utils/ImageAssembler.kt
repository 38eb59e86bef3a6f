/*
 * Gathers numbered string pieces of one image and joins them in number order once all have
 * arrived; getAssembledData hands out the result once, then resets for the next image.
 */
package com.evvevik.web.utils

import android.util.Log
import com.evvevik.web.bean.H5ImagePieceBean
import java.util.concurrent.ConcurrentHashMap

/**
 * 用于拼接H5传来的分片图片数据。
 * 这是一个线程安全的实现，使用了同步锁来保证在多线程环境下的稳定性。
 */
class ImageAssembler {

    // 使用ConcurrentHashMap来存储分片，它本身就是线程安全的
    private val imagePieces = ConcurrentHashMap<Int, String>()

    /**
     * Total of the image being gathered; it is 1 after a reset.
     */
    private var expectedTotalPieces: Int = 1

    private var isComplete: Boolean = false

    internal var assembledData: String? = null

    // 将需要同步的方法加上synchronized关键字
    @Synchronized
    fun receivePiece(piece: H5ImagePieceBean): String? {
        // --- 核心防护逻辑 2: 检查 totalPieces 的有效性 ---
        if (piece.totalPieces <= 0 || piece.pieceNumber > piece.totalPieces || piece.pieceNumber < 1) {
            return null
        }

        // 检查是否是新任务开始
        if (this.expectedTotalPieces != piece.totalPieces) {
            // A different total means a new image, so earlier pieces are dropped.
            this.clear()
        }

        this.expectedTotalPieces = piece.totalPieces
        // A repeated number overwrites its piece without raising the count.
        imagePieces[piece.pieceNumber] = piece.dataPiece

        // Keys are limited to 1..total, so a full map means every number is present; e.g. with
        // total 3 and pieces arriving as 2, 1, 3, the third call joins pieces 1, 2 and 3 in that
        // order.
        if (imagePieces.size == expectedTotalPieces && !isComplete) {
            assembledData = assembleData()
            isComplete = true
        }

        // Null until complete; afterwards the same result is returned until cleared.
        return assembledData
    }

    @Synchronized
    private fun assembleData(): String {
        // 使用高效的StringBuilder代替+=拼接字符串
        val stringBuilder = StringBuilder()

        // --- 核心防护逻辑 3: 按顺序拼接，并处理缺失的分片 ---
        for (i in 1..expectedTotalPieces) {
            val piece = imagePieces[i]
            if (piece != null) {
                stringBuilder.append(piece)
            } else {
                // 发现缺失，打印日志，但拼接流程继续
                Log.e("ImageAssembler", "Missing data piece: #${i}")
            }
        }

        return stringBuilder.toString()
    }

    fun isAssemblyComplete(): Boolean {
        return isComplete
    }

    @Synchronized
    fun getAssembledData(): String? {
        if (isComplete) {
            val data = assembledData
            this.clear()
            return data
        }
        return null
    }

    @Synchronized
    fun clear() {
        isComplete = false
        imagePieces.clear() // 直接清空Map即可
        assembledData = null
        expectedTotalPieces = 1
    }
}

package dispose.pid

private const val DEFAULT_PREDICTION_TIME_LENGTH = 30

/**
 * 格式化预测列表：全为 0 时压缩为 "[0 x n]" / "[0.0 x n]"，否则原样输出。
 */
internal fun <T : Number> formatPredictedList(list: List<T>): String {
    if (list.isEmpty()) return "[]"
    val allZero = list.all { it.toDouble() == 0.0 }
    // Zero style follows the first element's type: three Int zeros give "[0 x 3]".
    return if (allZero) "[${if (list.first() is Double || list.first() is Float) "0.0" else "0"} x ${list.size}]"
    else list.toString()
}

package com.evvevik.devicedatareport.bean

/**
 * 算法评估：随结算数据（NormalSettlement.algorithmEvaluation）一起上报；每次训练重置为一个新的空评估，
 * 设备训练本身不填写内容，因此上报为空对象。
 */
class AlgorithmEvaluation

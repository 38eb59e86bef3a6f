/*
 * Parses socket text messages delivered through an Android Handler and routes them to a
 * SocketReceiveListener. The socket type fixed at construction picks the parser: live-room
 * messages are read as loose JSON for barrage and goods events, and all other types map to
 * SocketReceiveBean and dispatch on bizType and requestId. The isSendTime flag lets the first
 * connect timestamp through once, until an end-sport message clears it. Device-data replies delete
 * the matching stored record through GreenDaoHelper, keyed by requestId and onlyId.
 */
package com.evvevik.common.socket

import android.os.Handler
import android.os.Message
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.SocketReceiveBean
import com.evvevik.common.greendao.GreenDaoHelper
import com.v.log.util.logD
import org.json.JSONObject

class SocketReceiveManager(private var listener: SocketReceiveListener? = null,private var socketTypeEnum: SocketTypeEnum, private val onlyId: Long) : Handler() {
    /**
     * Set after the first timestamp is forwarded and cleared by requestId 2 in the assessment and
     * training branches, so the next connect message reports a time again.
     */
    private var isSendTime = false

    override fun handleMessage(msg: Message) {
        if(socketTypeEnum == SocketTypeEnum.SOCKET_VIDEO_LIVE){
            try {
                logPush("直播收到消息: ${msg.obj}")
                val jsonObject = JSON.parseObject(msg.obj.toString())
                // The barrage and bizType checks are independent, so one payload can fire both
                // callbacks.
                if(jsonObject.containsKey("bullet_message")){
                    listener?.onReceiveBarrageData(JSON.parseObject(msg.obj.toString(), SocketLiveBarrageBean::class.java))
                }
                if(jsonObject.containsKey("bizType") && jsonObject.getIntValue("bizType") == 4){
                    val jsonMessage = jsonObject.getJSONObject("message")
                    val messageType = jsonMessage.getInteger("messageType")
                    // Only messageType 3 forwards the raw content string as goods data; other
                    // types are dropped.
                    if(messageType != null && messageType == 3){
                        listener?.onReceiveGoodsData(jsonMessage.getString("content"))
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
                logPush("SocketReceive解析报错:${e}")
            }

        }else{
            try {
                // A null parse result ends handling silently; invalid JSON throws into the catch
                // below.
                val bean = JSON.parseObject(msg.obj.toString(), SocketReceiveBean::class.java) ?: return
                logPush("收到消息:${getTitle(bean)}: ${msg.obj}")
                val data = getData(bean)
                // Any status other than 200 is logged but not dispatched.
                if (bean.status == 200) {
                    when (bean.bizType) {
                        //第一次消息
                        SocketConstant.BIZ_TYPE_CONNECT_CODE -> {
                            if(data != null && !isSendTime){
                                isSendTime = true
                                listener?.onReceiveTimestamp(data.getLong("timestamp"))
                            }
                        }

                        //能力测评
                        SocketConstant.BIZ_TYPE_ABILITY_ASSESSMENT -> {
                            val metricId = if (data == null || !data.has("id")) "" else data.getString("id")
                            // requestId 1 starts the sport and 2 ends it; any other id passes the
                            // whole raw message through.
                            if (bean.requestId == 1L) {
                                listener?.onReceiveStartSport(metricId)
                            } else if (bean.requestId == 2L) {
                                isSendTime = false
                                listener?.onReceiveEndSport(metricId)
                            } else {
                                listener?.onReceiveData(msg.obj.toString())
                            }
                        }

                        //运动状态
                        SocketConstant.BIZ_TYPE_TRAINING ->{
                            val metricId = data?.getString("id") ?: ""
                            if (bean.requestId == 1L) {
                                listener?.onReceiveStartSport(metricId)
                            } else if (bean.requestId == 2L) {
                                isSendTime = false
                                listener?.onReceiveEndSport(metricId)
                            } else {
                                listener?.onReceiveEndSport("")
                            }
                        }

                        SocketConstant.BIZ_TYPE_ROUTE_TRAIN -> listener?.onReceiveData(bean.data);

                        //运动数据
                        SocketConstant.BIZ_TYPE_DEVICE_DATA -> {
                            //获取删除SocketType
                            val socketType = if(socketTypeEnum == SocketTypeEnum.SOCKET_TRAINING) "3" else "2"
                            //清除消息
                            GreenDaoHelper.getInstance().delete(socketType,bean.requestId.toString(),onlyId.toString())
                        }

                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
                logPush("SocketReceive解析报错:${e}")
                // Any parse or handling failure on these socket types reaches the listener as an
                // end of sport with an empty id.
                listener?.onReceiveEndSport("")
            }

        }


    }

    private fun getData(bean: SocketReceiveBean):JSONObject?{
        // org.json throws if data is not a JSON object, and handleMessage catches that.
        return if (bean.data == null) null else JSONObject(bean.data!!)
    }


    /**
     * Builds a label used only in the receive log line.
     */
    private fun getTitle(bean: SocketReceiveBean): String {
        return when (bean.bizType) {
            0 -> "连接上第一条数据"
            2 -> "能力测评"
            3 -> {
                when (bean.requestId) {
                    1L -> "开始运动"
                    2L -> "运动结束"
                    else -> ""
                }
            }
            1 -> "运动数据"
            else -> ""
        }
    }

    private fun logPush(msg:String){
        msg.logD("SocketManager")
    }

}

/*
 * Parses one notification packet read through a BeaconParser: it skips a header byte, reads a
 * command byte and branches on it. Commands 66 and 67 write training values into the shared
 * DeviceTrainBO and then call dataBack. Commands 80 and 65 only log what they read. Each read
 * advances the parser, so reads must stay in this order.
 */
package com.cc.control.protocol

import com.cc.control.bean.DeviceTrainBO
import com.cc.control.logD
import com.inuker.bluetooth.library.beacon.BeaconParser

/**
 * description：展示数据协议
 */
fun onSportProtocol(deviceNotifyBean: DeviceTrainBO, deviceType: String, beaconParser: BeaconParser, length: Int, dataBack: () -> Unit) {
    beaconParser.readByte()//读取头
    val command = beaconParser.readByte()
    when (command) {
        66 -> {   //设备状态
            val status = beaconParser.readByte()
            // Status values not listed here leave the previous status unchanged.
            when (status) {
                0 -> {
                    deviceNotifyBean.status = 0
                }
                1 -> {
                    deviceNotifyBean.status = 2
                }
                2 -> {
                    deviceNotifyBean.status = 3
                }
                3 -> {
                    deviceNotifyBean.status = 10
                }
                20 -> {
                    deviceNotifyBean.status = 6
                }
                21 -> {
                    deviceNotifyBean.status = 5
                }
            }
            // The remaining fields are read only when the packet length is 15. Otherwise only
            // status is updated and dataBack is not called.
            if (length == 15) {
                // Speed arrives in hundredths, so a raw value of 1250 becomes 12.5.
                deviceNotifyBean.speed = (beaconParser.readShort() / 100.0).toFloat()//速度
                deviceNotifyBean.drag = beaconParser.readByte()//阻力I
                val spm = beaconParser.readShort().toFloat()//桨频I
                // The cap depends on deviceType: "5" caps at 60, "6" at 150, and every other type
                // at 200.
                deviceNotifyBean.spm = when (deviceType) {
                    "5" -> {
                        Math.min(spm, 60f).toInt()
                    }
                    "6" -> {
                        Math.min(spm, 150f).toInt()
                    }
                    else -> {
                        Math.min(spm, 200f).toInt()
                    }
                }
                deviceNotifyBean.deviceRate =
                    Math.min(beaconParser.readByte(), 200)//心率I

                // Power arrives in tenths, and integer division truncates it, so 1234 becomes 123.
                deviceNotifyBean.power = beaconParser.readShort() / 10//功率I

                var slope = beaconParser.readByte()
                if (slope and 0x80 == 0x80) {//最高位是符号位，1为负数
                    // This turns the byte into a signed value, so 254 becomes 254 - 255 - 1 = -2.
                    slope = (slope - 0xFF - 1)
                }
                deviceNotifyBean.gradient = slope//坡度
                dataBack()
            }

        }
        67 -> { //运动数据
            val len = beaconParser.readByte()
            if (len == 1) {//长度
                deviceNotifyBean.deviceTime = beaconParser.readShort() //时间
                // Distance is read before energy and count to follow the packet layout, but its
                // flag is applied afterwards.
                var distance = beaconParser.readShort()
                deviceNotifyBean.energy = beaconParser.readShort() / 10f//能量
                deviceNotifyBean.count = beaconParser.readShort()//次数
                //最高位为1时，低15位乘以10
                if (distance and 0x8000 == 0x8000) {
                    // For example, 0x8064 keeps 0x64 = 100, which becomes a distance of 1000.
                    distance = distance and 0x7FFF
                    distance *= 10
                }
                deviceNotifyBean.distance = distance
                dataBack()
            }
        }

        80 -> {
            val len = beaconParser.readByte()
            // Any other length stops parsing, and nothing is logged.
            if (len != 0) {
                return
            }
            val products = beaconParser.readByte()
            val type = beaconParser.readByte()
            logD("MRKBLE","[CONNECT] type=SportShow status=NOTIFY reason=收到FFF0协议型号ID:"+type+" 产品ID:"+products)
        }
        65 -> { //阻力/坡度调节
            val len = beaconParser.readByte()
            if (len != 2) {
                return
            }
            val drag = beaconParser.readByte()
            var slope = beaconParser.readByte()
            if (slope and 0x80 == 0x80) {    //最高位是符号位，1为负数
                slope = (slope - 0xFF - 1)
            }
            // DeviceConvert.getBit takes bit 0 of the next byte as the distance unit, which is
            // used only in the log.
            val distance_unit = DeviceConvert.getBit(beaconParser.readByte(),0)
            logD(
                "MRKBLE",
                ("[CONNECT] type=SportShow status=NOTIFY reason=收到FFF0协议阻力/坡度数据 drag:" + drag + " slope:" + slope + " distanceUnit:" + distance_unit)
            )
        }
    }
}

/*
 * Derives a 16-character key from a serial string, a MAC string and a random long, then encrypts a
 * password with AES-CBC using a random 16-byte IV. getRand supplies a random long and getHex an
 * IV. generateKey has no randomness of its own, so the same sn, mac and randKey always rebuild the
 * same key. encryptedPassword reads only the first 16 characters of its key, which is the length
 * generateKey returns.
 */
package com.cc.control.utils

import android.util.Base64
import android.util.Log
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.random.asKotlinRandom

object KeyGeneratorUtils {
    /**
     * Output alphabet of 91 characters; each output character is chosen by an index reduced modulo
     * this size.
     */
    private val keyChar = charArrayOf(
        '^', 'w', '5', ':', 'Q', '<', '|', 'y', 'V', 'c',
        '(', 'u', 'J', 'D', 's', '}', 'Z', 't', 'H', 'O',
        'm', 'I', '+', 'R', 'A', '=', 'F', 'P', '`', 'i',
        '.', '~', 'v', '!', 'X', 'l', '{', 'M', '#', 'K',
        'U', '%', 'C', 'T', 'G', 'e', '[', ')', '?', 'Y',
        '&', '*', 'N', '6', 'd', 'E', '@', '/', ';', 'S',
        'p', '2', '"', '4', 'B', '-', 'b', '9', 'h', 'o',
        'n', '8', 'f', '\\', ',', 'x', 'k', 'g', 'a', '0',
        '3', 'r', 'j', 'z', '$', 'q', '>', ']', 'W', '\'',
        '1'
    )
    fun getRand(): Long {
        // The lower bound is positive, so the result is always positive and its decimal string has
        // no minus sign.
        return  SecureRandom().asKotlinRandom().nextLong(1152921504606846976,Long.MAX_VALUE);
    }
    /**
     * 根据sn 和mac 地址生成对应的key
     */
    public fun  generateKey(sn : String,mac : String ,randKey : Long) : String{
        val keyLen = keyChar.size
        // 高 32 位与低 32 位按位或
        var foldedKey = (randKey shr 32 and 0xFFFFFFFFL) or (0xFFFFFFFFL and randKey)
        var sumKey = 0;

        // Sums the decimal digits of the folded value, e.g. 305 gives 3+0+5 = 8.
        while (foldedKey > 0){
            sumKey += (foldedKey % 10).toInt()
            foldedKey/=10
        }
       val sn16ByteLen =  sn.encodeToByteArray();
       val mac16ByteLen =  mac.encodeToByteArray();
       // Starting offsets into the sn and mac bytes, e.g. sumKey 25 with a 10-byte sn starts snCur
       // at 5.
       var snCur = if(sumKey >= sn16ByteLen.size) sumKey.mod(sn16ByteLen.size) else  sumKey;
       var macCur = if(sumKey >= mac16ByteLen.size) sumKey.mod(mac16ByteLen.size) else  sumKey;
       // Kept within 0..18 here and by the wrap at the end of each loop pass, so it selects one of
       // the first 19 characters of randKey's decimal string.
       if(sumKey >= 19)
           sumKey = sumKey.mod(19)


          val randBytes =  randKey.toString().encodeToByteArray();
          val builder = StringBuilder();
            for( i in 0..15){
                var outChar: Int
                var sumIndex = 0;
                // Each selected byte is an ASCII digit code from 48 to 57, and its remainder picks
                // an sn byte, a mac byte or their sum. For example, '7' is 55, and 55 % 3 = 1, so
                // a mac byte is used.
                when(randBytes[sumKey] % 3){
                    0 -> {
                        outChar = sn16ByteLen[snCur].toInt();
                        snCur++;
                        if(snCur >= sn16ByteLen.size)
                            snCur = 0
                    }
                    1 -> {
                        outChar =  mac16ByteLen[macCur].toInt()
                        macCur++
                        if(macCur >= mac16ByteLen.size)
                            macCur  =0
                    }
                    else -> {
                        val snc : Int = sn16ByteLen[snCur].toInt();
                        val mac :Int = mac16ByteLen[macCur].toInt();
                        outChar = snc+mac;
                        snCur++;
                        if(snCur >= sn16ByteLen.size)
                            snCur  = 0;

                            macCur++;
                        if(macCur >= mac16ByteLen.size)
                            macCur = 0;
                    }

                }
                // 获取 字典的 数值
               val outIndex =  (randBytes[sumKey] * outChar).toLong()
                // Bytes are signed, so outChar and the product can be negative; the absolute value
                // is used instead.
                if(outIndex < 0)
                    sumIndex =  -outIndex.toInt()
                else
                    sumIndex = outIndex.toInt()
                // For example, 55 * 65 = 3575, and 3575 mod 91 = 26.
                if(sumIndex >= keyLen){
                    sumIndex = sumIndex.mod(keyLen)
                }

                builder.append(keyChar[sumIndex])

                sumKey++;
                if(sumKey >=19)
                    sumKey=0;
            }




         return builder.toString()
    }


    /**加密数据**/
    public  fun encryptedPassword(key: String,password: String,ivHex : ByteArray) : ByteArray{
        // generateKey's characters are ASCII, so these 16 characters give 16 UTF-8 bytes, an
        // AES-128 key; the IV must be 16 bytes.
        val secretKey = key.substring(0,16);
        val secretKeyAndroid = secretKey.toByteArray(Charsets.UTF_8)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val secretKeySpec = SecretKeySpec(secretKeyAndroid, "AES")
        val ivParameterSpec = IvParameterSpec(ivHex)
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)
        val val_ENCDATA = cipher.doFinal(password.toByteArray(Charsets.UTF_8)) // 使用 UTF-8 编码
        Log.i("wificonnect","IV(hex): ${ivHex.joinToString("") { "%02X".format(it) }}")
        Log.i("wificonnect","密文(Base64): ${Base64.encodeToString(val_ENCDATA, Base64.NO_WRAP)}")
        return val_ENCDATA
    }

    public fun getHex(): ByteArray {
        val hex = ByteArray(16) // IV 需 16 字节
        SecureRandom().nextBytes(hex)
        return hex
    }
}

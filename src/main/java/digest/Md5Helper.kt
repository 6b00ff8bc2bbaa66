/*
 * Hex-encodes MD5 digests of strings and reads a Reader fully into a String; md5 feeds its digest
 * to toHex.
 */
package digest

import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.security.MessageDigest

class Md5Helper {
    private fun toHex(bytes: ByteArray?): String {
        val buf = StringBuffer()
        for (each in bytes!!) {
            // Masking with 0xFF makes bytes unsigned, so -1 becomes 255 and gives "ff".
            var tempStr = Integer.toHexString(each.toInt() and 0xFF)
            // Single digits are padded, so 0x0a becomes "0a" and the 16 MD5 bytes give 32
            // characters.
            if (tempStr.length == 1){
                buf.append("0")
            }
            buf.append(tempStr)
        }

        return buf.toString()
    }

    fun md5(key: String): String{
        val algorithm  = MessageDigest.getInstance("MD5")
        algorithm.update(key.toByteArray())
        return toHex(algorithm.digest())
    }

    // Reads the whole content, one buffer's length at a time.
    @Throws(IOException::class)
    fun readAll(rd:Reader):String {
        var sb = StringWriter()
        var buffer = CharArray(CacheConfig.bufferSize().toInt())
        var count = rd.read(buffer)
        while (count != -1) {
            // Only count chars are copied, because a read may fill the buffer partly.
            sb.write(buffer, 0, count)
            count = rd.read(buffer)
        }

        return sb.toString()
    }
}

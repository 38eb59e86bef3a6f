/*
 * Writes a ZIP archive that holds every input file uncompressed, at the archive root under its
 * bare name. For each file it builds a local header followed by the data, plus a matching central
 * directory entry, all in memory. It tracks the running byte offset of each local header. After
 * the loop, the end-of-central-directory record points at the central directory, which starts
 * right after all the local entries. The whole archive is then written to destination in one call.
 */
package com.lanvoria.monorepo.framework.log.adapter

import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.CRC32

internal object ZipWriter {
    fun writeStoreZip(files: List<File>, destination: File) {
        val localSection = ByteArrayOutputStream()
        val centralSection = ByteArrayOutputStream()
        var localOffset = 0

        files.forEach { file ->
            val nameBytes = file.name.toByteArray(Charsets.UTF_8)
            val data = file.readBytes()
            // toInt keeps the unsigned CRC-32 bit pattern, which writeUInt32 emits unchanged.
            val crc = CRC32().apply { update(data) }.value.toInt()
            val size = data.size

            val local = ByteArrayOutputStream().apply {
                writeUInt32(0x04034B50)
                // Version needed 2.0, then flags, method 0 (stored), and modification time and
                // date, all zero.
                writeUInt16(20)
                writeUInt16(0)
                writeUInt16(0)
                writeUInt16(0)
                writeUInt16(0)
                writeUInt32(crc)
                // Compressed and uncompressed sizes are equal because the data is stored without
                // compression.
                writeUInt32(size)
                writeUInt32(size)
                writeUInt16(nameBytes.size)
                writeUInt16(0)
                write(nameBytes)
                write(data)
            }.toByteArray()
            localSection.write(local)

            val central = ByteArrayOutputStream().apply {
                writeUInt32(0x02014B50)
                writeUInt16(20)
                // Version made by and version needed, then flags, method, time and date as in the
                // local header.
                writeUInt16(20)
                writeUInt16(0)
                writeUInt16(0)
                writeUInt16(0)
                writeUInt16(0)
                writeUInt32(crc)
                writeUInt32(size)
                writeUInt32(size)
                writeUInt16(nameBytes.size)
                // Extra, comment, disk number and internal and external attributes are zero; then
                // comes the offset of this file's local header.
                writeUInt16(0)
                writeUInt16(0)
                writeUInt16(0)
                writeUInt16(0)
                writeUInt32(0)
                writeUInt32(localOffset)
                write(nameBytes)
            }.toByteArray()
            centralSection.write(central)

            // Advances by the full local entry: a 30-byte header plus name plus data, so a 5-byte
            // file named "a.log" adds 30+5+5=40.
            localOffset += local.size
        }

        val end = ByteArrayOutputStream().apply {
            val centralSize = centralSection.size()
            // The central directory begins right after the last local entry, so its offset equals
            // the final localOffset.
            val centralOffset = localOffset
            writeUInt32(0x06054B50)
            // Disk numbers are zero; entries on this disk and total entries are both the file
            // count.
            writeUInt16(0)
            writeUInt16(0)
            writeUInt16(files.size)
            writeUInt16(files.size)
            writeUInt32(centralSize)
            writeUInt32(centralOffset)
            writeUInt16(0)
        }.toByteArray()

        destination.writeBytes(localSection.toByteArray() + centralSection.toByteArray() + end)
    }

    /**
     * Writes the low 16 bits little-endian; toShort drops the higher bits.
     */
    private fun ByteArrayOutputStream.writeUInt16(value: Int) {
        write(ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(value.toShort()).array())
    }

    private fun ByteArrayOutputStream.writeUInt32(value: Int) {
        write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array())
    }
}

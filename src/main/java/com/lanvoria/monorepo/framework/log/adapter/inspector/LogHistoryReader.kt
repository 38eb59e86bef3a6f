/*
 * Lists .log files newest first and reads one file a page at a time, so a viewer can load history
 * lazily. Offsets count physical lines, and each page's nextLineOffset is meant to be passed back
 * as the next lineOffset. readPage skips to the offset and parses non-blank lines with
 * NDJSONLogReader.parseLine until limit records are collected. It then peeks one line ahead to
 * report whether the file has ended. Each call opens and closes its own reader, so no state is
 * kept between pages.
 */
package com.lanvoria.monorepo.framework.log.adapter.inspector

import com.lanvoria.monorepo.framework.log.adapter.NDJSONLogReader
import com.lanvoria.monorepo.framework.log.contract.LogRecord
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

/**
 * Page through historical log files by line offset (for lazy loading in Log-Inspector).
 * Offsets count physical lines read from the file, including blank lines and lines that fail to parse.
 */
object LogHistoryReader {
    /** Upper bound for [BufferedReader] mark/reset during [readPage] peek-ahead. */
    private const val PEEK_LIMIT = 65_536

    /**
     * Returns an empty list for anything that is not a directory; files with equal modification
     * times are ordered by name, descending.
     */
    fun listLogFiles(directory: File): List<File> {
        if (!directory.isDirectory) return emptyList()
        return (directory.listFiles() ?: emptyArray())
            .filter { it.isFile && it.extension.equals("log", ignoreCase = true) }
            .sortedWith(compareByDescending<File> { it.lastModified() }.thenByDescending { it.name })
    }

    /**
     * Reads up to [limit] parsed records starting at zero-based [lineOffset] physical line index.
     */
    @Throws(IOException::class)
    fun readPage(file: File, lineOffset: Int, limit: Int): HistoryPage {
        // A missing file or a non-positive limit yields an empty page at the same offset, marked
        // as end of file, so paging stops.
        if (!file.isFile || limit <= 0) {
            return HistoryPage(emptyList(), lineOffset, reachedEof = true, skippedLines = 0)
        }

        return file.bufferedReader(Charsets.UTF_8).use { reader ->
            var skipped = 0
            var physicalLine = 0

            // Skipped-over lines are not counted in skippedLines. If the file is shorter than the
            // offset, the page reports the true line count; for example, offset 10 on a 4-line
            // file gives nextLineOffset 4.
            while (physicalLine < lineOffset) {
                val line = reader.readLine() ?: return HistoryPage(
                    emptyList(),
                    nextLineOffset = physicalLine,
                    reachedEof = true,
                    skippedLines = skipped
                )
                physicalLine++
            }

            val out = ArrayList<LogRecord>()
            var reachedFileEnd = false

            // Blank lines advance the offset but are neither records nor skipped. For example,
            // with limit 2, the lines record, blank, unparseable, record give 2 records,
            // skippedLines 1 and an offset advance of 4.
            while (out.size < limit) {
                val line = reader.readLine() ?: run {
                    reachedFileEnd = true
                    break
                }
                physicalLine++
                val trimmed = line.trim()
                if (trimmed.isEmpty()) continue

                val record = NDJSONLogReader.parseLine(trimmed)
                if (record == null) {
                    skipped++
                    continue
                }
                out.add(record)
            }

            // The limit was reached, so one line is peeked to report end of file when the page
            // ends exactly on the last line; the peeked line is not counted in the offset.
            if (!reachedFileEnd) {
                reader.mark(PEEK_LIMIT)
                val peek = reader.readLine()
                reachedFileEnd = peek == null
                if (peek != null) {
                    runCatching { reader.reset() }
                }
            }

            HistoryPage(
                records = out,
                nextLineOffset = physicalLine,
                reachedEof = reachedFileEnd,
                skippedLines = skipped
            )
        }
    }
}

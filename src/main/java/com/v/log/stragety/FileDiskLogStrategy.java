/*
 * Formats each log line (time, level letter, tag, thread, code path, message, stack) and appends
 * it to a file named by the current date. The writer is reopened when the date changes, and each
 * reopen runs clean() to remove old files. log, writeCommonInfo and flush are synchronized, so
 * lines from different threads share the one writer without interleaving.
 */
package com.v.log.stragety;

import android.os.Build;

import com.v.log.util.DateUtil;
import com.v.log.util.FileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * 日志按天写入文件：目录下每天一个 yyyy-MM-dd.log，超过保留天数或总大小时删除最旧的文件
 */
public class FileDiskLogStrategy implements DiskLogStrategy {

	/**
	 * Indexed by Android priority: 2 gives "V" and 7 gives "A"; indexes 0 and 1 are never read.
	 */
	private static final String[] LEVELS = {"", "", "V", "D", "I", "W", "E", "A"};

	private final File dir;
	private final int maxKeepDaily;
	private final long maxBytes;
	/**
	 * SimpleDateFormat is not thread-safe; it is only used inside synchronized methods.
	 */
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
	private BufferedWriter writer;
	private String writerDate;

	public FileDiskLogStrategy(String dirPath, int maxKeepDaily, double maxLogSizeMb) {
		this.dir = new File(dirPath);
		this.maxKeepDaily = maxKeepDaily;
		// The megabyte limit is turned into bytes: 100.0 becomes 104,857,600.
		this.maxBytes = (long) (maxLogSizeMb * 1024 * 1024);
	}

	@Override
	public void log(int priority, String tag, String message, Boolean showThreadInfo, Boolean showStackInfo, Boolean showBorderInfo, Boolean showTimeInfo) {
		log(priority, tag, message, showThreadInfo, showStackInfo, showBorderInfo, showTimeInfo, null);
	}

	@Override
	public synchronized void log(int priority, String tag, String message, Boolean showThreadInfo, Boolean showStackInfo, Boolean showBorderInfo, Boolean showTimeInfo, String codePathPriority) {
		StringBuilder line = new StringBuilder();
		if (Boolean.TRUE.equals(showTimeInfo)) {
			line.append(timeFormat.format(new Date())).append(' ');
		}
		// A priority outside 2..7 is written as "?" instead of indexing past the table.
		line.append(priority >= 2 && priority <= 7 ? LEVELS[priority] : "?").append('/').append(tag).append(": ");
		if (Boolean.TRUE.equals(showThreadInfo)) {
			line.append('[').append(Thread.currentThread().getName()).append("] ");
		}
		if (codePathPriority != null) {
			line.append('(').append(codePathPriority).append(") ");
		}
		line.append(message);
		if (Boolean.TRUE.equals(showStackInfo)) {
			// The trace is taken here, so its first frames are this class and the logging calls
			// above it, followed by the caller.
			for (StackTraceElement element : new Throwable().getStackTrace()) {
				line.append("\n\tat ").append(element);
			}
		}
		write(line.toString());
	}

	@Override
	public synchronized void writeCommonInfo() {
		write("---- " + timeFormat.format(new Date()) + " " + Build.MANUFACTURER + " " + Build.MODEL
				+ " Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ") ----");
	}

	@Override
	public String getLogPath() {
		// The path is rebuilt from the current date on every call, so after midnight it names the
		// new day's file even before a write has reopened the writer.
		return new File(dir, DateUtil.getCurrentDate() + ".log").getAbsolutePath();
	}

	@Override
	public synchronized void flush() {
		try {
			if (writer != null) {
				writer.flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void write(String line) {
		try {
			String today = DateUtil.getCurrentDate();
			// A writer opened on one day is closed at the first line written after the date
			// changes. Opening in append mode keeps the lines already in today's file when the
			// process restarts.
			if (writer == null || !today.equals(writerDate)) {
				if (writer != null) {
					writer.close();
				}
				dir.mkdirs();
				writer = new BufferedWriter(new FileWriter(getLogPath(), true));
				writerDate = today;
				// clean() runs after today's file is created, so that file is in the listing and
				// sorts last.
				clean();
			}
			writer.write(line);
			writer.newLine();
			// Flushing each line keeps the file current even if the process dies right after.
			writer.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除超出保留天数的文件，总大小超限时再从最旧的开始删除（当天的文件保留）
	 */
	private void clean() {
		File[] files = dir.listFiles((d, name) -> name.endsWith(".log"));
		if (files == null) {
			return;
		}
		// Names are yyyy-MM-dd, so sorting by name puts the oldest day first.
		Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
		long total = FileUtils.getFileSizes(dir);
		// The loop stops before the last file, today's, so that file is never deleted. For
		// example, with maxKeepDaily 7 and 9 files, i=0 (9>7) and i=1 (8>7) are deleted, and from
		// i=2 a file goes only while the running total is above maxBytes.
		for (int i = 0; i < files.length - 1; i++) {
			if (files.length - i > maxKeepDaily || total > maxBytes) {
				total -= FileUtils.getFileSize(files[i]);
				files[i].delete();
			}
		}
	}
}

package com.v.log.stragety;

/**
 * 日志记录在磁盘文件上，记录策略
 */
public interface DiskLogStrategy extends LogStrategy {

	/**
	 * Both log overloads are redeclared with the same signatures as in LogStrategy, so disk
	 * strategies keep exactly the same log contract.
	 */
	@Override
	void log(int priority, String tag, String message, Boolean showThreadInfo, Boolean showStackInfo, Boolean showBorderInfo, Boolean showTimeInfo);

	/**
	 * @param priority         日志级别
	 * @param tag              Log的tag
	 * @param message          要记录的日志内容
	 * @param showThreadInfo   是否显示线程信息
	 * @param showStackInfo    是否显示调用栈信息
	 * @param showBorderInfo   是否显示边框信息
	 * @param showTimeInfo     是否显示运行时间信息
	 * @param codePathPriority 日志代码调用顺序优先级
	 */
	@Override
	void log(int priority, String tag, String message, Boolean showThreadInfo, Boolean showStackInfo, Boolean showBorderInfo, Boolean showTimeInfo, String codePathPriority);

	/**
	 * 写入常用的通用信息
	 */
	void writeCommonInfo();

	String getLogPath();
}

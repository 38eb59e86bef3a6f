package com.v.log.stragety;

/**
 * Strategy which handles log operations
 * <p>
 * 日志记录策略
 */
public interface LogStrategy {
	/**
	 * Shorter overload with no codePathPriority. The display flags are boxed Booleans, so null is
	 * a legal argument for each.
	 */
	void log(int priority, String tag, String message, Boolean showThreadInfo,
			 Boolean showStackInfo, Boolean showBorderInfo, Boolean showTimeInfo);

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
	void log(int priority, String tag, String message, Boolean showThreadInfo,
			 Boolean showStackInfo, Boolean showBorderInfo, Boolean showTimeInfo,
			 String codePathPriority);

	/**
	 * Pushes out anything the strategy has buffered but not yet written.
	 */
	void flush();
}

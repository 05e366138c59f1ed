/*
 * Static, synchronized buffer of log lines; onCollectStart clears it before a new collection.
 */
package com.obrotia.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * LogcatReader 收集的日志行，shouldCollect 为 false 时读取线程结束
 */
public class LogCollector {

	/**
	 * volatile, so the reader thread sees a change made by another thread.
	 */
	static volatile boolean shouldCollect;
	static Thread readerThread;
	private static final List<String> lines = new ArrayList<String>();

	static synchronized void onCollectStart() {
		lines.clear();
	}

	static synchronized void collectLine(String line) {
		lines.add(line);
	}
}

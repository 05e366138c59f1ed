/*
 * Runs "logcat -v time" as a child process and hands each output line to LogCollector.collectLine.
 * It keeps going until LogCollector.shouldCollect turns false; then it destroys the process,
 * clears LogCollector.readerThread and returns. When logcat's output ends or an exception is
 * thrown, the outer loop starts a new logcat process.
 */
package com.obrotia.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 用线程来读取LOGCAT日志, 由shouldCollect控制是否继续读取
 */
class LogcatReader implements Runnable {
    @Override
    public void run() {

        LogCollector.onCollectStart();
        // The only exit is the shouldCollect check inside the read loop.
        while (true) {
            try {
                List<String> cmds = new ArrayList<String>();
                cmds.add("logcat");
                cmds.add("-v");
                cmds.add("time");

                Process logcatProcess = Runtime.getRuntime().exec("logcat -v time");
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(logcatProcess.getInputStream()));

                String line = null;

                while ((line = reader.readLine()) != null) {

                    // The flag is checked only when a line arrives, so a stop request takes effect
                    // when logcat prints its next line.
                    if(!LogCollector.shouldCollect){
                        if (logcatProcess != null) {
                            logcatProcess.destroy();
                        }
                        LogCollector.readerThread = null;
                        return;
                    }

                    LogCollector.collectLine(line);
                }

                if (line == null) {
                    reader = new BufferedReader(
                            new InputStreamReader(logcatProcess.getInputStream()));
                }
            } catch (Exception e) {
                // After an exception, the loop starts over and launches another logcat process.
                e.printStackTrace();
            }
        }
    }
}

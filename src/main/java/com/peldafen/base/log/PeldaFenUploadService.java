/*
 * Static fan-out shared by the whole process: the uploader decides the answer, while the third
 * loggers only observe.
 */
package com.peldafen.base.log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every SDK event goes through here: to the uploader, which is set at init, and to each third
 * logger, such as Adjust's. The uploader's answer is returned.
 */
public class PeldaFenUploadService {
    /**
     * Volatile, so an uploader set on one thread is seen by log on another.
     */
    private static volatile UploadLogger uploader = null;
    private static List<UploadLogger> thirdLoggers = new CopyOnWriteArrayList<>();

    public static void setUploader(UploadLogger logger) {
        uploader = logger;
    }

    public static void addThirdLogger(UploadLogger logger) {
        thirdLoggers.add(logger);
    }

    public static boolean log(String event, Map<String,String> map) {
        // Before an uploader is set, the third loggers are skipped too and the answer is false.
        if (uploader == null) {
            return false;
        }
        for (UploadLogger third : thirdLoggers) {
            third.log(event, map);
        }
        return uploader.log(event, map);
    }
}

/*
 * Builds a JSON error report for a throwable. A device description is filled from Build fields,
 * the SmAntiFraud option held by the single instance and three DeviceIdCache reads, and then the
 * chained stack traces are added. That description is serialized to JSON, Base64-encoded and
 * placed in an outer JSON object with its identifier and the app id. Options are read once, when
 * the instance is created, so a later reassignment of SmAntiFraud.option is not seen.
 */
package com.ishumei.devicecache;

import android.os.Build;

import com.ishumei.device.DeviceIdCache;
import com.ishumei.device.ErrorReportInfo;
import com.ishumei.io.Base64Codec;
import com.ishumei.smantifraud.SmAntiFraud;

import java.io.PrintWriter;
import java.io.StringWriter;

import strings.StringDecoder;

import org.json.JSONObject;

public final class ErrorReporter {

    /**
     * Set only in the constructor; organization and app id come from here.
     */
    private SmAntiFraud.SmOption smOption;

    public static ErrorReporter getInstance() {
        // INSTANCE is created on the first call, when InstanceHolder is initialized, and the JVM
        // runs that initialization once.
        return ErrorReporter.InstanceHolder.INSTANCE;
    }

    private ErrorReporter() {
        smOption = SmAntiFraud.option;
    }

    // Stack traces of the throwable and all its causes, cut to 4096 characters.
    private static String getStackTrace(Throwable throwable) {
        if (throwable == null)
            return "";
        try {
            final int limit = 4096;
            String trace;
            final StringWriter stringWriter = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(stringWriter);
            Throwable cause = throwable;
            do {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            } while (cause != null);
            // Closing flushes the printed text into the StringWriter before it is read.
            printWriter.close();
            trace = stringWriter.toString();
            // Keeps the first 4096 characters, so a 5000-character trace loses its last 904.
            return trace.length() > limit ? trace.substring(0, limit) : trace;
        } catch (final Exception ignored) {
            return "";
        }
    }

    private ErrorReportInfo buildDeviceInfo() {
        ErrorReportInfo deviceInfo = new ErrorReportInfo();
        deviceInfo.setTag(StringDecoder.decode("", ""));
        deviceInfo.setType(StringDecoder.decode("", ""));
        deviceInfo.setLabel(StringDecoder.decode("", ""));
        deviceInfo.setOsVersion(
                Build.VERSION.RELEASE);
        deviceInfo.setModel(Build.MODEL);
        deviceInfo.setOrganization(smOption.getOrganization());
        deviceInfo.setAppId(smOption.getAppId());
        // Three identifiers read from separate DeviceIdCache stores, so the report can show each
        // one side by side.
        deviceInfo.setDeviceId(DeviceIdCache.getInstance().readFromPackageNameStore());
        deviceInfo.setCachedId(DeviceIdCache.getInstance().readAny());
        deviceInfo.setBackupId(DeviceIdCache.getInstance().readFromEncryptedFileStore());
        return deviceInfo;
    }


    // Builds the JSON error report; on any failure the failure's text is returned instead.
    public final String buildErrorReport(Throwable throwable) {
        try {
            ErrorReportInfo deviceInfo = buildDeviceInfo();
            // Set before serializing so the trace is part of the encoded payload.
            deviceInfo.setStackTrace(getStackTrace(throwable));

            // getBytes uses the platform default charset.
            String encoded = Base64Codec.encode(Base64Codec.toJson(deviceInfo).toString().getBytes());

            JSONObject reportObject = new JSONObject();
            reportObject.put(StringDecoder.decode("", ""), deviceInfo.getIdentifier());
            reportObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            reportObject.put(StringDecoder.decode("", ""), smOption.getAppId());
            reportObject.put(StringDecoder.decode("", ""), 1);
            reportObject.put(StringDecoder.decode("", ""), encoded);
            reportObject.put(StringDecoder.decode("", ""), "");
            reportObject.put(StringDecoder.decode("", ""), "");
            return reportObject.toString();
        } catch (Throwable t) {
            // Catching Throwable means even Errors come back as text, which the caller cannot tell
            // apart from a report by return type.
            return t.toString();
        }
    }

    static final class InstanceHolder {
        private static final ErrorReporter INSTANCE = new ErrorReporter();

        private InstanceHolder() {
        }
    }
}

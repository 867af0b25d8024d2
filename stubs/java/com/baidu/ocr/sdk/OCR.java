/*
 * Stand-in for the Baidu OCR SDK's entry point and its REST service, which no registry serves.
 * Recognition is handed to this machine's tesseract (Debian's tesseract-ocr, chi_sim+eng): the
 * text it reads is turned into the service's JSON reply for a VIN code, a vehicle licence or the
 * front of an ID card. Only what was read is answered; an image with nothing of the kind in it
 * reaches the listener's onError.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OCR {
    public static final String VIN_CODE = "vin_code";
    public static final String VEHICLE_LICENSE = "vehicle_license";
    public static final String ID_CARD = "idcard";

    private static final String TESSERACT = "/usr/bin/tesseract";
    /** 17 characters of A-Z and 0-9 without I, O and Q. */
    private static final Pattern VIN = Pattern.compile("(?<![A-Z0-9])[A-HJ-NPR-Z0-9]{17}(?![A-Z0-9])");
    private static final Pattern ID_NUMBER = Pattern.compile("(?<![0-9])[0-9]{17}[0-9X](?![0-9X])");
    private static final String[] LICENSE_LABELS = {"号牌号码", "车辆类型", "所有人", "住址", "使用性质",
            "品牌型号", "车辆识别代号", "发动机号码", "注册日期", "发证日期"};
    private static final String[] ID_CARD_LABELS = {"姓名", "性别", "民族", "出生", "住址", "公民身份号码"};

    private static OCR instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        if (new File(TESSERACT).canExecute()) {
            listener.onResult(new AccessToken("tesseract"));
        } else {
            listener.onError(new OCRError("tesseract is not installed"));
        }
    }

    /** Reads the image off the main thread; the reply or the error reaches the listener on it. */
    public void recognize(String kind, File image, OnResultListener<String> listener) {
        new Thread(() -> {
            String json = null;
            String error = "nothing recognised as " + kind;
            try {
                json = toJson(kind, readText(image));
            } catch (IOException | InterruptedException e) {
                error = e.getMessage();
            }
            deliver(json, error, listener);
        }).start();
    }

    public void deliver(String json, String error, OnResultListener<String> listener) {
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (json != null) {
                listener.onResult(json);
            } else {
                listener.onError(new OCRError(error));
            }
        });
    }

    /** The text tesseract reads in the image. */
    public String readText(File image) throws IOException, InterruptedException {
        if (image == null || !image.isFile()) {
            throw new IOException("no image file: " + image);
        }
        Process process = new ProcessBuilder(TESSERACT, image.getAbsolutePath(), "stdout", "-l", "chi_sim+eng")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        if (process.waitFor() != 0) {
            throw new IOException("tesseract failed on " + image);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    /** The service's reply for the text read, or null when it holds nothing of the kind. */
    public static String toJson(String kind, String text) {
        // chi_sim puts spaces between Chinese characters, so labels are matched without them.
        String[] lines = text.replaceAll("(?<=\\p{IsHan})[ \\t\\u3000]+(?=\\p{IsHan})", "").toUpperCase().split("\\R");
        JsonObject reply = new JsonObject();
        int found = 0;
        if (VIN_CODE.equals(kind)) {
            JsonArray words = new JsonArray();
            for (String line : lines) {
                Matcher m = VIN.matcher(line);
                while (m.find()) {
                    words.add(words(m.group()));
                }
            }
            found = words.size();
            reply.add("words_result", words);
        } else if (VEHICLE_LICENSE.equals(kind)) {
            String vin = find(VIN, labelled(lines, "车辆识别代号", LICENSE_LABELS));
            if (vin.isEmpty()) {
                vin = find(VIN, String.join("\n", lines));
            }
            String engine = find(Pattern.compile("[A-Z0-9]{4,}"), labelled(lines, "发动机号码", LICENSE_LABELS));
            found = add(reply, "号牌号码", labelled(lines, "号牌号码", LICENSE_LABELS))
                    + add(reply, "车辆识别代号", vin) + add(reply, "发动机号码", engine);
        } else if (ID_CARD.equals(kind)) {
            String number = find(ID_NUMBER, labelled(lines, "公民身份号码", ID_CARD_LABELS));
            if (number.isEmpty()) {
                number = find(ID_NUMBER, String.join("\n", lines));
            }
            found = add(reply, "姓名", labelled(lines, "姓名", ID_CARD_LABELS)) + add(reply, "公民身份号码", number);
            reply.addProperty("direction", 0);
        }
        if (found == 0) {
            return null;
        }
        reply.addProperty("words_result_num", found);
        return reply.toString();
    }

    private static JsonObject words(String words) {
        JsonObject o = new JsonObject();
        o.addProperty("words", words);
        return o;
    }

    /** Puts the field into words_result (empty words when unread); 1 when it was read. */
    private static int add(JsonObject reply, String field, String value) {
        if (!reply.has("words_result")) {
            reply.add("words_result", new JsonObject());
        }
        reply.getAsJsonObject("words_result").add(field, words(value));
        return value.isEmpty() ? 0 : 1;
    }

    private static String find(Pattern pattern, String text) {
        Matcher m = pattern.matcher(text);
        return m.find() ? m.group() : "";
    }

    /** The text after the label, up to the next label, on its line or else on the next one. */
    private static String labelled(String[] lines, String label, String[] labels) {
        for (int i = 0; i < lines.length; i++) {
            int at = lines[i].indexOf(label);
            if (at < 0) {
                continue;
            }
            String value = untilLabel(lines[i].substring(at + label.length()), labels);
            if (value.isEmpty() && i + 1 < lines.length) {
                value = untilLabel(lines[i + 1], labels);
            }
            return value;
        }
        return "";
    }

    private static String untilLabel(String text, String[] labels) {
        int end = text.length();
        for (String label : labels) {
            int at = text.indexOf(label);
            if (at >= 0 && at < end) {
                end = at;
            }
        }
        return text.substring(0, end).replaceAll("[\\s\\u3000]", "").replaceAll("^[:：.,，]+|[:：.,，]+$", "");
    }
}

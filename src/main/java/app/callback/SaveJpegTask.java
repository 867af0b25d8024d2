/*
 * Saves a captured JPEG as a Runnable. It decodes the bytes, rotates the bitmap a quarter turn,
 * scales it to 1080 px wide, and writes it under the saver's directory with a time-stamped name.
 * It then ends the camera activity with the outcome.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.search.carproject.act.Camera2Activity;
import com.search.carproject.util.LogU;

public final class SaveJpegTask implements Runnable {
    public final Camera2Activity activity;
    public final Camera2Activity.PhotoSaveListener saver;
    public final byte[] jpegBytes;
    public final int width;
    public final int height;

    @Override
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        // The timestamp text comes from the saver's date format, so two captures that format to
        // the same text share a file name.
        String fileName = "VIN_" + saver.getDateFormat().format(Long.valueOf(currentTimeMillis)) + ".jpeg";
        String filePath = saver.getSaveDir() + "/" + fileName;
        // The rotation pivot is half the width and height passed in, not half the decoded bitmap's
        // own size.
        Bitmap bitmap = ImageUtils.rotate(BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length), 90,
                width / 2, height / 2);
        // Scale to a width of 1080 px and store as JPEG with quality 80
        boolean written;
        if (activity.aiType == 1) {
            // Scale is relative to the rotated width. A 2160 px wide bitmap gives 0.5 and ends at
            // 1080 px, while a 720 px one gives 1.5 and is enlarged; height scales by the same
            // factor.
            float scale = 1080.0F / bitmap.getWidth();
            written = FileIOUtils.writeFileFromBytesByStream(filePath,
                    ImageUtils.compressByQuality(ImageUtils.scale(bitmap, scale, scale, true), 80, true));
            LogU.INSTANCE.d("\u6210\u529f\u4e0e\u5426=" + written);
        } else {
            float scale = 1080.0F / bitmap.getWidth();
            written = FileIOUtils.writeFileFromBytesByStream(filePath,
                    ImageUtils.compressByQuality(ImageUtils.scale(bitmap, scale, scale, true), 80, true));
            LogU.INSTANCE.d("\u6210\u529f\u4e0e\u5426=" + written);
        }
        // RESULT_OK and the path are returned only when the file was written; a failed write
        // returns as cancelled.
        activity.setResult(written ? Activity.RESULT_OK : Activity.RESULT_CANCELED, written
                ? new Intent().putExtra("VIN_IMAGE_PATH", filePath).putExtra("AI_TYPE", activity.aiType) : null);
        // Finishes on success and failure alike.
        activity.finish();
    }

    public SaveJpegTask(Camera2Activity.PhotoSaveListener saver, byte[] jpegBytes, int width, int height, Camera2Activity activity) {
        this.saver = saver;
        this.jpegBytes = jpegBytes;
        this.width = width;
        this.height = height;
        this.activity = activity;
    }
}

/*
 * Stand-in for the Baidu OCR SDK's ID-card upload task (under the package name the app's code
 * uses), which no registry serves: the Base64 image is read by the stand-in OCR on tesseract.
 */
package ocr;

import android.util.Base64;

import com.baidu.ocr.sdk.OCR;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import request.ImageRequest;

public class RecognizeTask implements Runnable {
    private final AppCacheManager manager;
    private final String base64;
    private final ImageRequest request;

    public RecognizeTask(AppCacheManager manager, String base64, ImageRequest request) {
        this.manager = manager;
        this.base64 = base64;
        this.request = request;
    }

    @Override
    public void run() {
        File image = new File(manager.context.getCacheDir(), "ocr_" + System.nanoTime() + ".jpg");
        try {
            try (FileOutputStream out = new FileOutputStream(image)) {
                out.write(Base64.decode(base64, Base64.DEFAULT));
            }
            manager.onRead(OCR.getInstance(manager.context).readText(image), null);
        } catch (IOException | InterruptedException | RuntimeException e) {
            manager.onRead(null, "cannot read " + request.cardSide + " of the card: " + e.getMessage());
        } finally {
            image.delete();
        }
    }
}

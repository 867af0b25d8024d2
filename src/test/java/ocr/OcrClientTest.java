/*
 * Draws text into temporary PNG files with Backend.picture and runs them through three recognition
 * paths. These are OcrClient.recognize, OcrRequestClient.request with a VIN-code address, and a
 * RecognizeTask whose result is taken up by a CacheTask set afterwards. Each path reports strings
 * into results. awaitResult polls up to 600 times at 50 ms (about 30 seconds), idling the main
 * looper so callbacks posted there run, then requires exactly one result.
 */
package ocr;

import com.search.carproject.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import com.blankj.utilcode.util.GsonUtils;
import com.search.carproject.bean.BaiDuVinResultBean;
import com.search.carproject.bean.IDCardBDBackBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;


import parser.CardResultParser;
import q2.OcrListenerAdapter;
import request.ImageRequest;
import u0.OcrRequestClient;
import y.OcrRequestParams;

/** Recognition through the OCR stand-in on tesseract, on pictures drawn here. */
@RunWith(RobolectricTestRunner.class)
public class OcrClientTest {
    private static final String VIN = "LSVAU2180N2183294";
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();

    private File picture(String text) throws Exception {
        File file = File.createTempFile("ocr", ".png");
        // Deleted when the JVM exits, not at the end of the test.
        file.deleteOnExit();
        return Backend.picture(file, text);
    }

    private String awaitResult() throws InterruptedException {
        for (int i = 0; i < 600 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one: a listener called twice, or never, fails here.
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void licencePhotoGivesTheVinItShows() throws Exception {
        OcrClient.recognize(context, picture("VIN " + VIN).getPath(), (plate, engine, vin) -> {
            results.add(plate + "|" + engine + "|" + vin);
            return null;
        });
        // Plate and engine come back as empty strings; a null would have made the text start with
        // "null|".
        assertEquals("||" + VIN, awaitResult());
    }

    @Test
    public void pictureWithoutTextTakesTheFailurePath() throws Exception {
        OcrClient.recognize(context, picture("").getPath(), results::add);
        // The failure path hands the listener a plain message, not the JSON text that the
        // successful reads in the other tests give.
        assertFalse(awaitResult().startsWith("{"));
    }

    @Test
    public void vinCodeRequestAnswersTheCodeRead() throws Exception {
        OcrRequestParams params = new OcrRequestParams(2);
        // The image goes in as the File itself under the key "image".
        params.params.put("image", picture("No. " + VIN));
        OcrRequestClient.getInstance(context).request(params, new OcrListenerAdapter(results::add),
                "https://aip.baidubce.com/rest/2.0/ocr/v1/vin_code?");
        BaiDuVinResultBean bean = GsonUtils.fromJson(awaitResult(), BaiDuVinResultBean.class);
        assertEquals(VIN, bean.getWords_result().get(0).getWords());
    }

    @Test
    public void idCardNumberReachesTheListenerAttachedAfterTheRead() throws Exception {
        ImageRequest request = new ImageRequest();
        request.cardSide = "front";
        // NO_WRAP keeps the Base64 text free of line breaks.
        String base64 = Base64.encodeToString(Files.readAllBytes(picture("11010519491231002X").toPath()), Base64.NO_WRAP);
        AppCacheManager manager = AppCacheManager.getInstance(context);
        // The read runs to completion on this thread before any listener exists; the CacheTask set
        // next must still deliver its result.
        new RecognizeTask(manager, base64, request).run();
        manager.setCacheTask(new CacheTask(manager, request, new CardResultParser(request.cardSide),
                new OcrListenerAdapter(results::add)));
        IDCardBDBackBean bean = GsonUtils.fromJson(awaitResult(), IDCardBDBackBean.class);
        assertEquals("11010519491231002X", bean.getWords_result().get公民身份号码().getWords());
        // The picture holds only the number, so the name field is present but empty.
        assertEquals("", bean.getWords_result().get姓名().getWords());
    }
}

/*
 * Stand-in for the Baidu OCR SDK's request parameters (under the package name the app's code
 * uses), which no registry serves: the image file and options of one recognition request.
 */
package y;

import java.util.HashMap;
import java.util.Map;

public class OcrRequestParams {
    public final Map<String, Object> params;

    public OcrRequestParams(int size) {
        params = new HashMap<>(size);
    }
}

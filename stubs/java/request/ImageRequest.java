/*
 * Stand-in for the Baidu OCR SDK's ID-card request (under the package name the app's code uses),
 * which no registry serves: the image and the options the app sets.
 */
package request;

import java.io.File;

public class ImageRequest {
    public File imageFile;
    public String cardSide;
    public boolean detectDirection;
    public boolean detectRisk;
}

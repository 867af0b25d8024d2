/*
 * Stand-in for the Baidu OCR SDK's ID-card result parser (under the package name the app's code
 * uses), which no registry serves: turns the text read off the card into the service's reply.
 */
package parser;

import com.baidu.ocr.sdk.OCR;

public class CardResultParser {
    private final String cardSide;

    public CardResultParser(String cardSide) {
        this.cardSide = cardSide;
    }

    /** The reply for the front side (name and number), or null when nothing of them was read. */
    public String parse(String text) {
        return "front".equals(cardSide) ? OCR.toJson(OCR.ID_CARD, text) : null;
    }
}

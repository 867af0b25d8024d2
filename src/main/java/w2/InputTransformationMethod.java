package w2;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows lower-case letters typed into the VIN field as capitals; the text itself is upper-cased
 * when it is sent.
 */
public final class InputTransformationMethod extends ReplacementTransformationMethod {
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}

/*
 * Holds one File and hands it back unchanged. The data class it reports is that File's runtime
 * class, and recycling releases nothing.
 */
package app.glide.file;

import e1.v_2;

import java.io.File;

import y1.k_2;

public final class FileFetcher implements v_2 {

    public final File data;

    public FileFetcher(File data) {
        k_2.b(data);
        this.data = data;
    }

    @Override
    public int a() {
        return 1;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }

    @Override
    public Class<File> c() {
        // getClass may be a File subclass, cast here to Class<File>.
        return (Class<File>) data.getClass();
    }

    @Override
    public File get() {
        return data;
    }
}

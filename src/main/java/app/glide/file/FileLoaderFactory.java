/*
 * Creates a FileFetcher for any source object cast to File, ignoring width, height and options.
 */
package app.glide.file;

import androidx.annotation.NonNull;

import c1.h_2;
import c1.j_2;

import e1.v_2;

import java.io.File;
import java.io.IOException;

public final class FileLoaderFactory implements j_2 {

    @Override
    public v_2 a(@NonNull Object file, int width, int height, @NonNull h_2 options) throws IOException {
        // A source that is not a File throws ClassCastException here.
        return new FileFetcher((File) file);
    }

    @Override
    public boolean b(@NonNull Object file, @NonNull h_2 options) throws IOException {
        // Returns true for every input, so this check never rejects a source.
        return true;
    }
}

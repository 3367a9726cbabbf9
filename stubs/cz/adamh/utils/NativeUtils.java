package cz.adamh.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Replacement for NativeUtils (cz.adamh.utils, not served): loads a native library that ships as a
 * resource of the class path by copying it to a temporary file first.
 */
public final class NativeUtils {
    private NativeUtils() {}

    /** @param path absolute resource path of the library, e.g. "/lib/x86_64/libfoo.so" */
    public static void loadLibraryFromJar(String path) throws IOException {
        if (path == null || !path.startsWith("/")) throw new IllegalArgumentException("The path has to be absolute (start with '/').");
        String filename = path.substring(path.lastIndexOf('/') + 1);
        if (filename.length() < 3) throw new IllegalArgumentException("The filename has to be at least 3 characters long.");
        File dir = Files.createTempDirectory("nativeutils").toFile();
        dir.deleteOnExit();
        File temp = new File(dir, filename);
        try (InputStream in = NativeUtils.class.getResourceAsStream(path)) {
            if (in == null) throw new FileNotFoundException("File " + path + " was not found inside JAR.");
            Files.copy(in, temp.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        try {
            System.load(temp.getAbsolutePath());
        } finally {
            temp.delete();
        }
    }
}

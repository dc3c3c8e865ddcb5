/*
 * Creates files under a "buggy" subdirectory of the app's private files directory and turns them
 * into content URIs through a FileProvider whose authority is the package name plus
 * ".buggy.provider". createBuggyFile makes any missing parent directories and an empty file, and
 * the File it returns can be passed to getBuggyFileUri.
 */
package app.files;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public abstract class BuggyFiles {
    public static final File createBuggyFile(Context context, String fileName) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            // fileName may contain slashes: "logs/a.txt" resolves to files/buggy/logs/a.txt, and
            // mkdirs then creates both the buggy and logs directories.
            File file = new File(context.getFilesDir(), "buggy/" + fileName);
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            // createNewFile returns false and leaves an existing file untouched, so a second call
            // with the same name returns that file without truncating it.
            file.createNewFile();
            return file;
        } catch (Throwable throwable) {
            // Any failure, including a checked IOException from createNewFile, propagates
            // unchanged even though the method declares no exceptions.
            throw sneakyThrow(throwable);
        }
    }

    public static final Uri getBuggyFileUri(Context context, File file) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(file, "file");
        // FileProvider throws IllegalArgumentException if the file lies outside the paths this
        // authority is configured to serve.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".buggy.provider", file);
        Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(...)");
        return uri;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

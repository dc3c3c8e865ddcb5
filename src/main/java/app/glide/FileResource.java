/*
 * Wraps a File as a Glide resource that hands back the same File object.
 */
package app.glide;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

public class FileResource extends SimpleResource<File> {
    public FileResource(File file) {
        super(file);
    }
}

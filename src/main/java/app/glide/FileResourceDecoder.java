/*
 * Glide decoder that passes a File source straight through as a FileResource and ignores the
 * requested width, height and options. handles and decode delegate to the public handlesFile and
 * decodeFile, which subclasses can override.
 */
package app.glide;

import app.option.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileResourceDecoder implements ResourceDecoder<File, File> {
    @Override
    public boolean handles(File source, Options options) {
        return handlesFile(source, options);
    }

    @Override
    public Resource<File> decode(File source, int width, int height, Options options) {
        return decodeFile(source, width, height, options);
    }

    public Resource<File> decodeFile(File source, int width, int height, Options options) {
        return new FileResource(source);
    }

    public boolean handlesFile(File source, Options options) {
        // Accepts every file, so this decoder claims any File source it is asked about.
        return true;
    }
}

/*
 * Output stream decorator that forwards every write to a delegate and keeps a running byte total,
 * starting from a count the caller supplies. getCount reports that total, while close and flush
 * only pass through to the delegate.
 */
package app.log;

import java.io.IOException;
import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class CountingOutputStream extends OutputStream {
    private final OutputStream out;
    /**
     * Updated without synchronization, so the total is only reliable when a single thread writes.
     */
    private long count;

    @Override
    public void write(int oneByte) throws IOException {
        this.out.write(oneByte);
        ++this.count;
    }

    @Override
    public void write(byte[] buff) throws IOException {
        Intrinsics.checkNotNullParameter(buff, "buff");
        this.out.write(buff);
        // The count is added after the delegate write, so a write that throws leaves the total
        // unchanged.
        this.count = this.count + (long) buff.length;
    }

    @Override
    public void write(byte[] buff, int offset, int length) throws IOException {
        Intrinsics.checkNotNullParameter(buff, "buff");
        this.out.write(buff, offset, length);
        // Only the written slice is counted: with count 100, write(buff, 5, 20) raises it to 120
        // whatever the array's size.
        this.count = this.count + (long) length;
    }

    public CountingOutputStream(OutputStream delegate, long initialCount) {
        super();
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.out = delegate;
        this.count = initialCount;
    }

    public final long getCount() {
        return this.count;
    }

    @Override
    public void close() throws IOException {
        this.out.close();
    }

    @Override
    public void flush() throws IOException {
        this.out.flush();
    }
}

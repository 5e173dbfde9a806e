/*
 * Abstract character sink: a subclass supplies openWriter, and each operation opens a new writer,
 * writes, and closes it. write and transferFrom register the writer with a Closer and call close
 * both after success and in a finally block after a failure. All writeLines variants send an
 * iterator to writeEach, which buffers the writer and appends the separator after every element.
 * The default separator is the line.separator system property.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.stream.Stream;
import com.google.common.base.Preconditions;

@GwtIncompatible
public abstract class TextSink {

    /**
     * On failure the writer is closed and any close failure is attached to the original exception
     * as suppressed. On success it is closed after the loop, and closing the BufferedWriter
     * flushes it.
     */
    private void writeEach(Iterator<? extends CharSequence> parts, String lineSeparator) throws IOException {
        // The separator is checked before a writer is opened, so a null argument opens no
        // resource.
        Preconditions.checkNotNull(lineSeparator);
        Writer writer = this.openBufferedWriter();

        try {
            while (parts.hasNext()) {
                // The separator follows every element, including the last. An empty iterator still
                // opens and closes a writer.
                writer.append(parts.next()).append(lineSeparator);
            }
        } catch (Throwable e) {
            try {
                // The exception is rethrown from inside try so the finally block can close the
                // writer before it propagates.
                throw e;
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                }

            }
        }

        if (writer != null) {
            writer.close();
        }
    }


    @Beta
    public void writeLines(Stream<? extends CharSequence> lines, String lineSeparator) throws IOException {
        this.writeEach(lines.iterator(), lineSeparator);
    }

    public Writer openBufferedWriter() throws IOException {
        Writer writer = this.openWriter();
        // An existing BufferedWriter is reused rather than wrapped in a second buffer.
        return writer instanceof BufferedWriter ? (BufferedWriter) writer : new BufferedWriter(writer);
    }

    public void write(CharSequence charSequence) throws IOException {
        Preconditions.checkNotNull(charSequence);
        Closer closer = Closer.create();

        try {
            Writer out = closer.register(this.openWriter());
            out.append(charSequence);
            // The flush happens inside try, so a flush failure takes the same rethrow and close
            // path as a write failure.
            out.flush();
        } catch (Throwable e) {
            try {
                throw closer.rethrow(e);
            } finally {
                closer.close();
            }
        }

        closer.close();
    }

    @CanIgnoreReturnValue
    public long transferFrom(Readable from) throws IOException {
        Preconditions.checkNotNull(from);
        Closer closer = Closer.create();

        long copied;
        try {
            Writer out = closer.register(this.openWriter());
            // The number of characters CharStreams.copy reports is returned to the caller after
            // the writer is flushed and closed.
            copied = CharStreams.copy(from, out);
            out.flush();
        } catch (Throwable e) {
            try {
                throw closer.rethrow(e);
            } finally {
                closer.close();
            }
        }

        closer.close();
        return copied;
    }

    public void writeLines(Iterable<? extends CharSequence> lines) throws IOException {
        // The system property is read on each call, not cached.
        this.writeLines(lines, System.getProperty("line.separator"));
    }

    public void writeLines(Iterable<? extends CharSequence> lines, String lineSeparator) throws IOException {
        this.writeEach(lines.iterator(), lineSeparator);
    }

    @Beta
    public void writeLines(Stream<? extends CharSequence> lines) throws IOException {
        this.writeLines(lines, System.getProperty("line.separator"));
    }

    public abstract Writer openWriter() throws IOException;
}

/*
 * Provides static helpers for character streams: reading all lines, copying a Readable into an
 * Appendable, draining, skipping, and turning a stream into a String, plus a writer that discards
 * its input. copy chooses a path by runtime type. Readers are copied with a char array into a
 * StringBuilder or a Writer, and any other Readable goes through a CharBuffer that is flipped and
 * cleared on each pass. Every buffer holds 2048 chars, and no state is shared between calls.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.Buffer;
import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.List;
import com.google.common.base.Preconditions;
import com.google.common.io.LineReader;
import com.google.common.io.LineProcessor;

@Beta
@GwtIncompatible
public final class CharStreams {
    /**
     * 0x800 is 2048 chars, the size of both the char arrays and the CharBuffers.
     */
    private static final int BUFFER_SIZE = 0x800;
    private CharStreams() {}
    /**
     * Reads through Guava's LineReader, which strips line terminators. Empty input gives an empty
     * list.
     */
    public static List<String> readLines(Readable r) throws IOException {
        List<String> result = new ArrayList<>();
        LineReader lineReader = new LineReader(r);
        for (String line; (line = lineReader.readLine()) != null; ) {
            result.add(line);
        }
        return result;
    }
    /**
     * Returns a Writer unchanged; any other Appendable is wrapped.
     */
    public static Writer asWriter(Appendable target) {
        if (target instanceof Writer) {
            return (Writer) target;
        }
        return new AppendableWriter(target);
    }
    @CanIgnoreReturnValue
    public static long copy(Readable from, Appendable to) throws IOException {
        // Only a Reader takes the fast paths. A null source is not a Reader, so it falls through
        // to the null checks below.
        if (from instanceof Reader) {
            if (to instanceof StringBuilder) {
                return copyReaderToBuilder((Reader) from, (StringBuilder) to);
            } else {
                return copyReaderToWriter((Reader) from, asWriter(to));
            }
        }
        Preconditions.checkNotNull(from);
        Preconditions.checkNotNull(to);
        long total = 0;
        CharBuffer buf = createBuffer();
        // A read that returns 0 simply loops again; only -1 ends the copy.
        while (from.read(buf) != -1) {
            // Calling flip and clear through the Buffer type binds to Buffer's own methods rather
            // than to CharBuffer's covariant overrides added in later Java releases.
            Buffer tmp = buf;
            // flip sets the limit to the position and the position to zero, so exactly the chars
            // just read are appended.
            tmp.flip();
            to.append(buf);
            // Counted after append, this relies on append reading the buffer without moving its
            // position.
            total += buf.remaining();
            tmp.clear();
        }
        return total;
    }
    @CanIgnoreReturnValue
    public static long copyReaderToBuilder(Reader from, StringBuilder to) throws IOException {
        Preconditions.checkNotNull(from);
        Preconditions.checkNotNull(to);
        char[] buf = new char[BUFFER_SIZE];
        long total = 0;
        // Copies in chunks of up to 2048. For example, 5000 chars arrive as 2048, 2048 and 904
        // before -1, giving a total of 5000.
        for (int r; (r = from.read(buf)) != -1; ) {
            to.append(buf, 0, r);
            total += r;
        }
        return total;
    }
    @CanIgnoreReturnValue
    public static long copyReaderToWriter(Reader from, Writer to) throws IOException {
        Preconditions.checkNotNull(from);
        Preconditions.checkNotNull(to);
        char[] buf = new char[BUFFER_SIZE];
        long total = 0;
        for (int r; (r = from.read(buf)) != -1; ) {
            to.write(buf, 0, r);
            total += r;
        }
        return total;
    }
    @CanIgnoreReturnValue
    public static long exhaust(Readable readable) throws IOException {
        long total = 0;
        long read;
        CharBuffer buf = createBuffer();
        while ((read = readable.read(buf)) != -1) {
            // The clear that follows resets the buffer so that it is reused on each pass.
            total += read;
            ((Buffer) buf).clear();
        }
        return total;
    }
    public static CharBuffer createBuffer() {
        return CharBuffer.allocate(BUFFER_SIZE);
    }
    public static Writer nullWriter() {
        return NullWriter.getInstance();
    }
    /**
     * Drops all output but still validates arguments, so misuse throws as it would on a real
     * writer. For example, off 2 and len 5 on a 6-char array gives an end of 7 > 6 and an
     * IndexOutOfBoundsException.
     */
    public static final class NullWriter extends Writer {
        private static final NullWriter INSTANCE = new NullWriter();
        private NullWriter() {}
        public static NullWriter getInstance() {
            return INSTANCE;
        }
        @Override
        public void write(int c) {
        }
        @Override
        public void write(char[] cbuf) {
            Preconditions.checkNotNull(cbuf);
        }
        @Override
        public void write(char[] cbuf, int off, int len) {
            Preconditions.checkPositionIndexes(off, off + len, cbuf.length);
        }
        @Override
        public void write(String str) {
            Preconditions.checkNotNull(str);
        }
        @Override
        public void write(String str, int off, int len) {
            Preconditions.checkPositionIndexes(off, off + len, str.length());
        }
        @Override
        public Writer append(CharSequence csq) {
            Preconditions.checkNotNull(csq);
            return this;
        }
        @Override
        public Writer append(CharSequence csq, int start, int end) {
            Preconditions.checkPositionIndexes(start, end, csq.length());
            return this;
        }
        @Override
        public Writer append(char c) {
            return this;
        }
        @Override
        public void flush() {
        }
        @Override
        public void close() {
        }
        @Override
        public String toString() {
            return "CharStreams.nullWriter()";
        }
    }
    @CanIgnoreReturnValue
    public static <T> T processLines(Readable readable, LineProcessor<T> processor) throws IOException {
        Preconditions.checkNotNull(readable);
        Preconditions.checkNotNull(processor);
        LineReader lineReader = new LineReader(readable);
        String line;
        while ((line = lineReader.readLine()) != null) {
            if (!processor.processLine(line)) {
                break;
            }
        }
        return processor.getResult();
    }
    /**
     * skip may skip fewer chars than asked, so the method loops. For example, n=10 could go 6 then
     * 4. A skip of 0 is treated as end of stream and throws EOFException. An n of 0 or less does
     * nothing.
     */
    public static void skipFully(Reader reader, long n) throws IOException {
        Preconditions.checkNotNull(reader);
        while (n > 0) {
            long amt = reader.skip(n);
            if (amt == 0) {
                throw new EOFException();
            }
            n -= amt;
        }
    }
    public static String toString2(Readable r) throws IOException {
        return toStringBuilder(r).toString();
    }
    private static StringBuilder toStringBuilder(Readable r) throws IOException {
        StringBuilder sb = new StringBuilder();
        // A Reader goes straight to the char-array copy; any other Readable goes through copy's
        // CharBuffer path.
        if (r instanceof Reader) {
            copyReaderToBuilder((Reader) r, sb);
        } else {
            copy(r, sb);
        }
        return sb;
    }
}

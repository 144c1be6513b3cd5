/*
 * Wraps an okio Sink so that IOExceptions from write, flush or close are passed to onError instead
 * of being thrown. After an error, later writes discard their bytes.
 */
package app.diskcache;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

import kotlin.jvm.functions.Function1;

public final class FaultHidingSink extends ForwardingSink {
    private final Function1 onError;
    /**
     * Set by an error from write, flush or close. From then on write drops data, while flush and
     * close still reach the wrapped sink.
     */
    private boolean failed;

    public FaultHidingSink(Sink sink, Function1 onError) {
        super(sink);
        this.onError = onError;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        if (failed) {
            // Skipping consumes the bytes from source, so the caller's buffer drains as if the
            // write had succeeded.
            source.skip(byteCount);
        } else {
            try {
                super.write(source, byteCount);
            } catch (IOException e) {
                failed = true;
                onError.invoke(e);
            }
        }

    }

    @Override
    public void flush() {
        try {
            super.flush();
        } catch (IOException e) {
            failed = true;
            onError.invoke(e);
        }

    }

    @Override
    public void close() {
        try {
            // makes the IOException catch below legal for the compiler
            if (false) {
                throw (IOException) null;
            }
            super.close();
        } catch (IOException e) {
            failed = true;
            onError.invoke(e);
        }


    }
}

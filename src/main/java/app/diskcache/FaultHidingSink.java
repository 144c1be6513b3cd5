package app.diskcache;

import java.io.IOException;

import okio.e_2;
import okio.i0_2;
import okio.n_2;

import kotlin.jvm.functions.Function1;

/**
 * Reports IOExceptions to onError instead of throwing them, and remembers that a failure happened.
 */
public final class FaultHidingSink extends n_2 {
    private final Function1 onError;
    private boolean failed;

    public FaultHidingSink(i0_2 sink, Function1 onError) {
        super(sink);
        this.onError = onError;
    }

    @Override
    public void write(e_2 source, long byteCount) {
        // After any failure, later writes never reach the delegate and never throw.
        if (failed) {
            source.g0(byteCount);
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
            // Errors from flush and close also mark the sink failed, so later writes stop reaching
            // the delegate.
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

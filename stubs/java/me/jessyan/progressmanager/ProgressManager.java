// Stand-in for ProgressManager: an OkHttp interceptor that reports the bytes written of each request
// body to the listeners added for that request's URL.
package me.jessyan.progressmanager;

import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public final class ProgressManager {

    private static final ProgressManager INSTANCE = new ProgressManager();

    private final Map<String, List<ProgressListener>> mRequestListeners = new HashMap<>();

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        // Only request bodies are wrapped in this stub; ProgressManager also wraps response bodies
        // for listeners added with addResponseListener.
        return builder.addInterceptor(chain -> {
            Request request = chain.request();
            List<ProgressListener> listeners = listenersFor(request.url().toString());
            if (request.body() == null || listeners.isEmpty()) {
                return chain.proceed(request);
            }
            RequestBody body = new ProgressRequestBody(request.body(), listeners);
            return chain.proceed(request.newBuilder().method(request.method(), body).build());
        });
    }

    public synchronized void addRequestListener(String url, ProgressListener listener) {
        List<ProgressListener> listeners = mRequestListeners.get(url);
        if (listeners == null) {
            listeners = new ArrayList<>();
            mRequestListeners.put(url, listeners);
        }
        listeners.add(listener);
    }

    private synchronized List<ProgressListener> listenersFor(String url) {
        List<ProgressListener> listeners = mRequestListeners.get(url);
        return listeners == null ? new ArrayList<ProgressListener>() : new ArrayList<>(listeners);
    }

    private static final class ProgressRequestBody extends RequestBody {

        private final RequestBody mDelegate;
        private final List<ProgressListener> mListeners;
        private final long mId = SystemClock.elapsedRealtime();

        ProgressRequestBody(RequestBody delegate, List<ProgressListener> listeners) {
            mDelegate = delegate;
            mListeners = listeners;
        }

        @Override
        public MediaType contentType() {
            return mDelegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mDelegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long mWritten;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    mWritten += byteCount;
                    for (ProgressListener listener : mListeners) {
                        // Every write is reported here with only the bytes written so far;
                        // ProgressManager limits calls to a refresh interval and also reports the
                        // total length and speed.
                        listener.onProgress(new ProgressInfo(mWritten));
                    }
                }
            });
            try {
                mDelegate.writeTo(counting);
                counting.flush();
            } catch (IOException e) {
                for (ProgressListener listener : mListeners) {
                    listener.onError(mId, e);
                }
                throw e;
            }
        }
    }
}

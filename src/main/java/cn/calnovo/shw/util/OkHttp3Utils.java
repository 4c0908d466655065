/*
 * A single shared wrapper around one OkHttpClient with a 15 s connect timeout and 30 s read and
 * write timeouts. get, post and upload each build a Request.Builder and pass it to request.
 * request applies and clears the pending headers, posts onPreStart to the main thread and enqueues
 * the call. OkHttp's worker thread sends the outcome to sendSuccess or sendError, which post
 * onResponse or onError, followed by onFinish, to the main-thread Handler. mHeads is shared, so
 * headers set by addHeads go to whichever request is built next.
 */
package cn.calnovo.shw.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp3网络请求：get（参数拼到url）、post（表单）、upload（文件字段"file"）。
 * addHeads添加的请求头只用于下一个请求；回调全部在主线程执行，回调可以为null。
 */
public class OkHttp3Utils {

    /**
     * Created lazily inside getInstance, which is synchronized on the class, so only one instance
     * exists.
     */
    private static OkHttp3Utils mInstance;
    private OkHttpClient mOkHttpClient;
    private Handler mHandler;
    /**
     * Pending headers; request copies them into the next request and then empties the map.
     */
    private Map<String, String> mHeads = new HashMap<>();

    private OkHttp3Utils() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // Bound to the main looper, so every callback runs on the UI thread whichever thread
        // started the request.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized OkHttp3Utils getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttp3Utils();
        }
        return mInstance;
    }

    /**
     * 添加请求头（下一个请求使用）
     */
    public OkHttp3Utils addHeads(String key, String value) {
        mHeads.put(key, value);
        return this;
    }

    /**
     * GET
     */
    public void get(String url, Map<String, String> params, ResultCallback callback) {
        // url must be a valid http or https URL, because HttpUrl.parse returns null otherwise.
        // addQueryParameter percent-encodes each key and value.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
        request(builder, callback);
    }

    /**
     * POST 表单
     */
    public void post(String url, Map<String, String> params, ResultCallback callback) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value is sent as an empty field, since FormBody.Builder does not accept null.
            formBuilder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        Request.Builder builder = new Request.Builder().url(url).post(formBuilder.build());
        request(builder, callback);
    }

    /**
     * 上传文件
     */
    public void upload(String url, File file, ResultCallback callback) {
        // The part is always labelled image/jpeg and sent in the form field "file" under the
        // file's own name.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        Request.Builder builder = new Request.Builder().url(url).post(body);
        request(builder, callback);
    }

    private void request(Request.Builder builder, final ResultCallback callback) {
        for (Map.Entry<String, String> entry : mHeads.entrySet()) {
            // header() replaces any earlier value with the same name instead of adding a second
            // one.
            builder.header(entry.getKey(), entry.getValue());
        }
        // Clearing here keeps these headers from being sent again with the next request.
        mHeads.clear();
        Request request = builder.build();

        // The Handler runs posts in order, and this one is queued before the call starts, so
        // onPreStart always runs before onResponse or onError.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPreStart();
                }
            }
        });
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status, for example 404, becomes an IOException with the
                        // message "Unexpected code 404" and is passed to onError.
                        sendError(call, new IOException("Unexpected code " + response.code()), callback);
                        return;
                    }
                    // string() reads the whole body on the worker thread; only the finished text
                    // is passed to the main thread.
                    sendSuccess(response.body().string(), callback);
                } catch (IOException e) {
                    sendError(call, e, callback);
                } finally {
                    // Closing in finally releases the connection on every path, including the
                    // early return for a bad status.
                    response.close();
                }
            }
        });
    }

    private void sendError(final Call call, final Exception e, final ResultCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(call, e);
                    // onFinish always runs right after onError or onResponse, in the same
                    // main-thread Runnable.
                    callback.onFinish();
                }
            }
        });
    }

    private void sendSuccess(final String response, final ResultCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResponse(response);
                    callback.onFinish();
                }
            }
        });
    }

    /**
     * 请求回调（主线程）
     */
    public abstract static class ResultCallback {

        /**
         * 请求开始
         */
        public void onPreStart() {
        }

        /**
         * 请求结束（在onResponse/onError之后）
         */
        public void onFinish() {
        }

        public abstract void onError(Call call, Exception e);

        public abstract void onResponse(String response);
    }
}

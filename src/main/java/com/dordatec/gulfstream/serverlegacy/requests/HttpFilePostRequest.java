/*
 * Uploads a stream as the raw request body. setFile or setStream must be called first; otherwise
 * execute sends nothing and returns null. execute sends a FilePostRequestBody that draws its
 * length and bytes from the stream, reads the whole reply as text, and wraps it with its status
 * and content type. parseResponse reduces the outcome to code 0 for a 200 or cached reply and 100
 * otherwise. Copies share one stream object.
 */
package com.dordatec.gulfstream.serverlegacy.requests;

import com.gallarix.server.ResponseInfo;
import com.gallarix.server.data.ApiResult;
import com.gallarix.server.http.HttpHelper;
import com.gallarix.server.http.HttpRequest;
import com.gallarix.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;

public class HttpFilePostRequest extends HttpRequest {
    private InputStream is = null;

    public HttpFilePostRequest(String action) {
        super(action);
    }

    public HttpFilePostRequest(HttpFilePostRequest request) {
        super(request);
        // The copy shares this stream object, so bytes read by one request are gone for the other.
        this.is = request.is;
    }

    public HttpFilePostRequest setFile(File file) {
        try {
            is = new BufferedInputStream(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return this;
    }

    public HttpFilePostRequest setStream(InputStream stream) {
        is = new BufferedInputStream(stream);
        return this;
    }

    @Override
    protected ResponseInfo execute() {
        // No stream means no network call, and the caller gets a null response.
        if (is == null)
            return null;

        ResponseBody body = null;
        ResponseInfo requestResult = null;
        try {
            Response response = HttpHelper.execute(getAction(), getHttpMethod(), new FilePostRequestBody(this), getHeaders(), getTimeout());
            body = response.body();
            String data = FileUtils.readStream(body.byteStream());
            // A 304 yields null; any other status is wrapped with its own code.
            if (response.code() != 304)
                requestResult = new ResponseInfo(response.code(), data, HttpHelper.getContentType(body.contentType()));
        } catch (Exception e) {
            // Any exception while sending or reading is logged and becomes a null result. The
            // finally block still closes the body.
            e.printStackTrace();
            return null;
        } finally {
            if (body != null)
                body.close();
        }

        return requestResult;
    }

    @Override
    public ApiResult parseResponse(ResponseInfo response) {
        // For example, a fresh 201 reply maps to code 100, while a 200 or any cached reply maps to
        // 0. The reply text itself is never parsed.
        return ApiResult.create(!response.isFromCache() && response.getCode() != 200 ? 100 : 0);
    }

    @Override
    protected HttpFilePostRequest copy() {
        return new HttpFilePostRequest(this);
    }

    private static class FilePostRequestBody extends RequestBody {
        private HttpFilePostRequest request;

        private FilePostRequestBody(HttpFilePostRequest request) {
            this.request = request;
        }

        @Override
        public long contentLength() throws IOException {
            // The length is what available() reports when OkHttp asks: the bytes the stream can
            // supply without blocking.
            return request.is.available();
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse(request.getContentType());
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Copies from the stream's current position to its end into the request sink.
            FileUtils.copyStream(request.is, sink.outputStream());
        }
    }
}

/*
 * Turns an HttpRequest into an OkHttp request body. A multipart body is sent only when the content
 * type exactly matches the multipart constant. Otherwise GET sends nothing and other methods send
 * the request's pre-serialized parameter string. Both write paths go through a
 * ProgressOutputStream, given the request's task, the expected size and its publish-progress flag.
 */
package com.gallarix.server.http;

import android.text.TextUtils;

import com.gallarix.server.ProgressOutputStream;
import com.gallarix.server.serializers.MultipartSerializer;
import com.gallarix.utils.FileUtils;

import java.io.IOException;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class HttpRequestBody extends RequestBody {

    /**
     * Multipart is detected by exact string equality with this whole value, boundary included, so
     * any other boundary falls through to the serialized-params path.
     */
    private static final String MULTIPART_CONTENT_TYPE = "multipart/form-data; boundary=731585a800ab43229f520cdc49452eb3";

    private final HttpRequest request;

    public HttpRequestBody(HttpRequest request) {
        this.request = request;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(request.getContentType());
    }

    @Override
    public long contentLength() throws IOException {
        if (request.getContentType().equals(MULTIPART_CONTENT_TYPE)) {
            return MultipartSerializer.sizeOf(request.getParams());
        }

        switch (request.getHttpMethod()) {
            default: break;
            case "GET": // params added to url
                // OkHttp's default contentLength is -1, meaning the length is unknown.
                return super.contentLength();
        }

        // Counts UTF-8 bytes, not chars, so "é" adds 2; an empty or null parameter string gives 0.
        return !TextUtils.isEmpty(request.getSerializedParams()) ? request.getSerializedParams().getBytes("UTF-8").length : 0;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (request.getContentType().equals(MULTIPART_CONTENT_TYPE)) {
            OutputStream stream = ProgressOutputStream.create(request.getTask(),
                    sink.outputStream(), MultipartSerializer.sizeOf(request.getParams()), request.isPublishProgress());
            new MultipartSerializer(stream).write(request.getParams());
            return;
        }

        // GET requests carry no body
        if (!request.getHttpMethod().equals("GET") && !TextUtils.isEmpty(request.getSerializedParams())) {
            FileUtils.writeStream(ProgressOutputStream.create(request.getTask(), sink.outputStream(),
                    request.getSerializedParams().length(), request.isPublishProgress()), request.getSerializedParams());
        }
    }
}

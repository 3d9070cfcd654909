package com.telvito.qyyz.core.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Uploads a picked picture (the avatar) and reports the URL it can be read from.
 * <p>
 * The app once sent the file to an Aliyun OSS bucket; that service is not available, so the file
 * goes to the app's own server instead: {@code POST <base URL>}{@value #UPLOAD_PATH} as
 * multipart/form-data with the image in the part named {@value #FILE_PART}, sent with the same
 * client (and login token header) as the API. The server answers with the usual envelope whose
 * data is the URL of the stored picture: {"code":200,"msg":"...","data":"http://..."}.
 * <p>
 * On success the LocalMedia's path is set to that URL and handed to UploadSuccess; any failure
 * reaches Uploaddefeated with a message. Callbacks arrive on an OkHttp worker thread.
 */
public class AliyunUploadFile {
    /**
     * Upload endpoint, relative to the API base URL.
     */
    public static final String UPLOAD_PATH = "upload/image";
    /**
     * Name of the multipart part carrying the file.
     */
    public static final String FILE_PART = "file";

    /**
     * The TypeToken keeps the generic type, so Gson reads data as a String. A plain class literal
     * would lose it to erasure.
     */
    private static final Type RESPONSE_TYPE = new TypeToken<BaseResponse<String>>() {
    }.getType();

    private final AliyunUploadView view;

    public AliyunUploadFile(AliyunUploadView view) {
        this.view = view;
    }

    /**
     * Starts the upload of the media's local file; returns at once.
     */
    public void upload(final LocalMedia media) {
        // localFile returns null for null media or when no candidate path is an existing file.
        File file = localFile(media);
        if (file == null) {
            view.Uploaddefeated("图片文件不存在");
            return;
        }
        String mimeType = media.getMimeType();
        // MediaType.parse returns null for text that is not type/subtype, so a missing or
        // malformed type falls back to JPEG.
        if (TextUtils.isEmpty(mimeType) || !mimeType.contains("/")) {
            mimeType = "image/jpeg";
        }
        // The file is read when the request body is written, not here, so it must still exist at
        // send time.
        RequestBody fileBody = RequestBody.create(file, MediaType.parse(mimeType));
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(FILE_PART, file.getName(), fileBody)
                .build();
        RetrofitManager manager = RetrofitManager.getInstance();
        Request request = new Request.Builder()
                .url(manager.getBaseUrl() + UPLOAD_PATH)
                .post(body)
                .build();
        // Not tied to any lifecycle: the callback can arrive after the calling screen is gone.
        manager.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.Uploaddefeated("图片上传失败，请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path and accepts a null body, which
                // is checked right after.
                try (ResponseBody responseBody = response.body()) {
                    // A non-2xx answer, for example 500, appends the HTTP code to the message.
                    if (!response.isSuccessful() || responseBody == null) {
                        view.Uploaddefeated("图片上传失败(" + response.code() + ")");
                        return;
                    }
                    BaseResponse<String> result = new Gson().fromJson(responseBody.string(), RESPONSE_TYPE);
                    // Both a server failure and a success with empty data count as failed. The
                    // envelope's msg is shown when it has text.
                    if (result == null || !result.isSuccess() || TextUtils.isEmpty(result.getData())) {
                        String msg = result == null ? null : result.getMsg();
                        view.Uploaddefeated(TextUtils.isEmpty(msg) ? "图片上传失败" : msg);
                        return;
                    }
                    // The path is overwritten with the remote URL, so the media no longer points
                    // at the local file.
                    media.setPath(result.getData());
                    view.UploadSuccess(media);
                } catch (IOException | JsonParseException e) {
                    view.Uploaddefeated("图片上传失败");
                }
            }
        });
    }

    /**
     * The file to send: the compressed copy, else the cropped one, else the original.
     */
    private static File localFile(LocalMedia media) {
        if (media == null) {
            return null;
        }
        // Order matters: the compressed copy is tried first, then the crop, then the other paths.
        // isFile rejects missing files and directories, so the loop falls through to the next
        // candidate.
        String[] candidates = {
                media.isCompressed() ? media.getCompressPath() : null,
                media.isCut() ? media.getCutPath() : null,
                media.getAndroidQToPath(),
                media.getRealPath(),
                media.getPath()
        };
        for (String path : candidates) {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.isFile()) {
                    return file;
                }
            }
        }
        return null;
    }

    /**
     * Result of an upload.
     */
    public interface AliyunUploadView {
        /**
         * The upload succeeded; result.getPath() is the URL of the stored picture.
         */
        void UploadSuccess(LocalMedia result);

        void Uploaddefeated(String s);
    }
}

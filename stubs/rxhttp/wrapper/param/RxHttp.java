/*
 * Stand-in for RxHttp's form request (not served): collects form fields and posts them with OkHttp
 * to the base URL (string resource base_url) plus the path, parsing the JSON answer with Gson.
 */
package rxhttp.wrapper.param;

import com.calnera.infection.swtich.App;
import com.google.gson.Gson;

import calnera.infection.swtich.R;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class RxHttp {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();

    RxHttp(String url) {
        this.url = url;
    }

    public RxHttp add(String key, Object value) {
        form.add(key, String.valueOf(value));
        return this;
    }

    /** Runs the request on the io scheduler; an HTTP error status ends in onError. */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder()
                    .url(App.getContext().getString(R.string.base_url) + url)
                    .post(form.build()).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                return new Gson().fromJson(response.body().string(), type);
            }
        }).subscribeOn(Schedulers.io());
    }
}

package network;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's shared OkHttpClient, used by every Retrofit instance.
 * When the system property buzzline.stub.url is set (e.g. http://127.0.0.1:PORT/, the address of
 * stubserver.StubServer), https://host/path?query is sent to <stub.url>host/path?query instead;
 * without it the hosts are called as written.
 */
public final class RetrofitClientHolder {

    public static final String STUB_URL_PROPERTY = "buzzline.stub.url";

    private static OkHttpClient client;

    private RetrofitClientHolder() {
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        HttpUrl target = toStub(request.url());
                        if (target != null) {
                            request = request.newBuilder().url(target).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
        }
        return client;
    }

    /** The stub server's address for url, or null when no stub is set or url is not https. */
    private static HttpUrl toStub(HttpUrl url) {
        String stub = System.getProperty(STUB_URL_PROPERTY);
        if (stub == null || stub.isEmpty() || !url.isHttps()) {
            return null;
        }
        String base = stub.endsWith("/") ? stub : stub + "/";
        String query = url.encodedQuery();
        return HttpUrl.get(base + url.host() + url.encodedPath() + (query != null ? "?" + query : ""));
    }
}

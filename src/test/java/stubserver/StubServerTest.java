/*
 * Starts the stub server and points the app's OkHttpClient at it through a system property. It
 * then follows one request chain: an RSS search, a decoder that answers 429 once and then returns
 * a page address, that page's image meta tag and paragraphs, and a counter's get and increment.
 * The finally block clears the property and stops the server.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import network.RetrofitClientHolder;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.google.gson.JsonParser;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The stub server, reached through the app's client with buzzline.stub.url set. */
public class StubServerTest {

    @Test
    public void feedLinkDecodesToPageAndCounterIncrements() throws Exception {
        StubServer server = StubServer.start();
        // The property is set before getClient is called, so the client is obtained with the stub
        // address already in place.
        System.setProperty(RetrofitClientHolder.STUB_URL_PROPERTY, server.url());
        try {
            OkHttpClient client = RetrofitClientHolder.getClient();

            String rss = body(client, new Request.Builder().url("https://news.google.com/rss/search?q=World").build(), 200);
            // Captures the link of the first item whose title directly precedes its link, allowing
            // whitespace between the tags.
            Matcher m = Pattern.compile("<item>\\s*<title>[^<]*</title>\\s*<link>([^<]+)</link>").matcher(rss);
            assertTrue(rss, m.find());
            String link = m.group(1);

            // The first World item is marked busy: one 429, then the decoded address.
            HttpUrl decode = HttpUrl.get("https://decoder.example/decode").newBuilder().addQueryParameter("url", link).build();
            // The first decode call must get 429 and the repeated call 200, so these two calls
            // cannot be swapped.
            body(client, new Request.Builder().url(decode).build(), 429);
            String page = JsonParser.parseString(body(client, new Request.Builder().url(decode).build(), 200)).getAsJsonObject().get("decoded_url").getAsString();
            assertTrue(page, page.startsWith(server.url() + "pages/"));

            // Passing the page address as the base URI lets relative addresses in the document
            // resolve against it.
            Document doc = Jsoup.parse(body(client, new Request.Builder().url(page).build(), 200), page);
            assertNotNull(doc.selectFirst("meta[property=og:image]"));
            assertTrue(doc.select("article p").text().length() > 0);

            String key = "https://counter.example/api/";
            String md5 = "0123456789abcdef0123456789abcdef";
            // The count reads 0 before the empty-body POST and 1 after it, so the increment is
            // counted exactly once.
            assertEquals(0, JsonParser.parseString(body(client, new Request.Builder().url(key + "get/" + md5).build(), 200)).getAsJsonObject().get("accessCount").getAsInt());
            body(client, new Request.Builder().url(key + "increment/" + md5).post(RequestBody.create(new byte[0])).build(), 200);
            assertEquals(1, JsonParser.parseString(body(client, new Request.Builder().url(key + "get/" + md5).build(), 200)).getAsJsonObject().get("accessCount").getAsInt());
        } finally {
            System.clearProperty(RetrofitClientHolder.STUB_URL_PROPERTY);
            server.stop();
        }
    }

    /**
     * Executes the call synchronously and asserts the status code, using the URL as the failure
     * message. It returns the body text, and try-with-resources closes the response.
     */
    private static String body(OkHttpClient client, Request request, int expectedCode) throws Exception {
        try (Response response = client.newCall(request).execute()) {
            assertEquals(request.url().toString(), expectedCode, response.code());
            return response.body().string();
        }
    }
}

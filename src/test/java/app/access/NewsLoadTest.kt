/*
 * End-to-end Robolectric tests of loading news. Some launch the app against local HTTP servers,
 * reached through the buzzline.stub.url property, and wait until rows appear in the database, the
 * list, a snackbar or the error dialog. Others call the fetcher's decode and scrape steps directly
 * and read the stored rows back through ArticleQuery.
 */
package app.access

import android.app.Dialog
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.performSuspending
import org.robolectric.RuntimeEnvironment
import app.core.ActionDispatcher
import app.core.NewsFetcher
import com.cydevik.buzzline.AppTestSupport
import com.cydevik.buzzline.MainActivity
import com.cydevik.buzzline.R
import com.cydevik.buzzline.room.MyDatabase
import com.cydevik.buzzline.viewmodels.NewsItemViewModel
import entity.ArticleEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import queries.ArticleQuery
import stubserver.StubServer
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class NewsLoadTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = AppTestSupport.closeDatabase()

    /**
     * Reads one stored article by id with an ArticleQuery of kind 1, run through Room on the test
     * database; the result is null when no such row exists.
     */
    private fun stored(id: String) = runBlocking {
        performSuspending(MyDatabase.getInstance(app), true, false, ArticleQuery(id, 1)) as ArticleEntity?
    }

    @Test
    fun sectionsLoadTheirArticlesIntoTheDatabaseAndTheList() {
        AppTestSupport.server()
        val activity = AppTestSupport.launch().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Both the stored Home rows and the list must reach three, so the data has passed through
        // the database into the adapter.
        AppTestSupport.waitFor("home rows") { AppTestSupport.count(app, "Home") >= 3 && list.adapter!!.itemCount >= 3 }
        ViewModelProvider(activity)[NewsItemViewModel::class.java].updateCurrentNewsItem("World")
        AppTestSupport.waitFor("world articles") { AppTestSupport.count(app, "World") >= 3 }
        // Kind 3 lists Home articles whose content is NULL or empty, so an empty list means each
        // one was filled.
        val feed = runBlocking { performSuspending(MyDatabase.getInstance(app), true, false, ArticleQuery("Home", 3)) }
        assertEquals("every stored article has its scraped content", emptyList<Any>(), feed)
        AppTestSupport.waitFor("the world list") { list.adapter!!.itemCount == AppTestSupport.count(app, "World") }
    }

    @Test
    fun offlineShowsTheNoInternetSnackbar() {
        AppTestSupport.server()
        // The file named by jdk.net.hosts.file serves as the JVM's host table; emptying it makes
        // name lookups fail, and finally writes the old text back.
        val hosts = File(System.getProperty("jdk.net.hosts.file"))
        val saved = hosts.readText()
        hosts.writeText("")
        try {
            val activity = AppTestSupport.launch().get()
            AppTestSupport.waitFor("the snackbar") {
                activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                    ?.text?.startsWith("No internet") == true
            }
        } finally {
            hosts.writeText(saved)
        }
    }

    @Test
    fun aFailingFeedShowsTheErrorDialog() {
        AppTestSupport.server()
        // Every https request goes to port 1 of the loopback address, so feed requests are
        // expected to fail and raise the error dialog.
        System.setProperty("buzzline.stub.url", "http://127.0.0.1:1/")
        try {
            AppTestSupport.launch()
            AppTestSupport.waitFor("the error dialog") {
                val dialog: Dialog? = ShadowDialog.getLatestDialog()
                dialog != null && dialog.isShowing &&
                    dialog.findViewById<TextView>(android.R.id.message)?.text?.startsWith("An error occurred") == true
            }
        } finally {
            AppTestSupport.server()
        }
    }

    @Test
    fun feedItemsWithoutLinkOrDateAreSkippedAndTheNewestIsSavedFirst() {
        val decoded = java.util.Collections.synchronizedList(ArrayList<String>())
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val base = "http://127.0.0.1:${server.address.port}/"
        fun item(link: String?, date: String) = "<item><title>t</title>" + (link?.let { "<link>$it</link>" } ?: "") + "<pubDate>$date</pubDate></item>"
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val body = when {
                // Four items: an older dated one, one with no link, one whose date does not parse,
                // and a newer dated one. Only the two dated items with links should be stored.
                path.startsWith("/news.google.com/") -> "<rss><channel>" + item(base + "older", "Mon, 14 Dec 2026 08:00:00 GMT") +
                    item(null, "Tue, 15 Dec 2026 08:00:00 GMT") + item(base + "undated", "yesterday") +
                    item(base + "newer", "Tue, 15 Dec 2026 09:00:00 GMT") + "</channel></rss>"
                // Each decode request's url parameter is recorded, so the test can see which item
                // the app handled first.
                path.startsWith("/decoder.example/") -> {
                    decoded.add(exchange.requestURI.query.substringAfter("url="))
                    "{\"decoded_url\": \"${base}page\"}"
                }
                path == "/page" -> "<html><body><article><p>text</p></article></body></html>"
                else -> null
            }
            exchange.sendResponseHeaders(if (body == null) 404 else 200, if (body == null) -1 else body.toByteArray().size.toLong())
            body?.let { exchange.responseBody.write(it.toByteArray()) }
            exchange.close()
        }
        server.start()
        System.setProperty("buzzline.stub.url", base)
        try {
            AppTestSupport.launch()
            // Exactly two Home rows means the item without a link and the one with an unparseable
            // date were both skipped.
            AppTestSupport.waitFor("the two dated items") { AppTestSupport.count(app, "Home") == 2 }
            // The newer item is decoded first, so the newest is handled before the older one.
            assertEquals(base + "newer", decoded[0])
            assertNull(stored(base + "undated"))
        } finally {
            server.stop(0)
            AppTestSupport.server()
        }
    }

    @Test
    fun aBusyDecoderIsRetriedOnlyWhileRetriesRemain() {
        // With no retries, the busy decoder yields null; one retry is expected to get the page
        // address back.
        for ((retries, decoded) in listOf(0 to false, 1 to true)) {
            val server = StubServer.start()
            System.setProperty("buzzline.stub.url", server.url())
            val page = server.url() + "pages/summit-climate-agreement"
            // The link ends in the URL-safe Base64 of the page address, without padding, which the
            // decoder is expected to turn back into that address.
            val link = server.url() + "news.google.com/rss/articles/" +
                Base64.getUrlEncoder().withoutPadding().encodeToString(page.toByteArray())
            val result = runBlocking { NewsFetcher().getDecodedNewsUrl(link, retries) }
            if (decoded) assertEquals(page, result) else assertNull(result)
            server.stop()
        }
    }

    @Test
    fun scrapingFillsEmptyContentAndOnlyAMissingImage() {
        val server = AppTestSupport.server()
        val page = server.url() + "pages/summit-climate-agreement"
        val repository = ActionDispatcher(app)
        val withImage = ArticleEntity("a", "A", "World", "kept.png", page, 1L, "")
        // An image URL of a single space counts as missing, so only this article should get the
        // page's image.
        val withoutImage = ArticleEntity("b", "B", "World", " ", page, 2L, "")
        runBlocking {
            NewsFetcher.tryPopulateEmptyArticle(NewsFetcher(), withImage, repository)
            NewsFetcher.tryPopulateEmptyArticle(NewsFetcher(), withoutImage, repository)
        }
        // An existing image is kept while the empty content is still filled.
        assertEquals("kept.png", stored("a")!!.imageUrl)
        assertTrue(stored("a")!!.content.isNotEmpty())
        assertEquals(server.url() + "images/summit-climate-agreement.png", stored("b")!!.imageUrl)
        assertNotNull(stored("b")!!.content)
    }
}

/*
 * Fetches headline lists from a news API, turns them into article entities, resolves each
 * article's source URL through a decoder service, scrapes the page with Jsoup for text and an
 * image, and inserts the result through an ActionDispatcher. The path starts at
 * fetchAndStoreArticles, which hands a sorted list to saveArticles, which calls
 * populateAndSaveArticle for each article; populateEmptyArticles re-scrapes the stored articles
 * that an ArticleQuery returns for a category. The same class also implements several unrelated
 * interfaces: getFlagValue picks a value by the instance's index, create and matchesSocket deal
 * with SSL socket classes, parse returns a fixed one-hour AdConfig, and openAdOverlay either
 * launches an overlay in place or starts an activity. Every network call builds a fresh Retrofit
 * instance on the shared client from RetrofitClientHolder, and most failures are logged and
 * swallowed rather than thrown.
 */
package app.core

import settings.AdsSettings
import adutil.IntentLauncher
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Bundle
import android.util.Log
import api.NewsApiService
import api.NewsCounterService
import api.NewsUrlDecodeService
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import session.FeatureFlagData
import com.google.android.gms.internal.ads.OverlayStartListener
import com.google.android.gms.internal.ads.ClientFlag
import com.google.android.gms.internal.ads.ClientFlags
import com.google.android.gms.internal.measurement.F3_2
import com.google.android.gms.internal.measurement.G3_2
import com.google.android.gms.internal.measurement.H3_2
import com.google.android.gms.internal.measurement.I3_2
import com.google.android.gms.internal.measurement.K3_2
import com.google.android.gms.internal.measurement.L3_2
import com.google.android.gms.internal.measurement.N3_2
import com.google.android.gms.internal.measurement.X3_2
import com.google.android.gms.internal.measurement.Y2
import com.google.android.gms.internal.measurement.Y3_2
import com.google.android.gms.internal.measurement.Z3_2
import com.google.android.gms.internal.measurement.a3
import androidx.room.util.performSuspending
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.j3_2
import com.google.android.gms.internal.measurement.n3_2
import com.google.android.gms.internal.measurement.o3_2
import com.google.android.gms.internal.measurement.p3_2
import com.google.android.gms.internal.measurement.q3
import com.google.android.gms.internal.measurement.r3_2
import com.google.android.gms.internal.measurement.s3_2
import com.cydevik.buzzline.MainActivity
import com.cydevik.buzzline.R
import com.cydevik.buzzline.enums.LambdaCounterAction
import app.config.AdConfig
import app.config.AdParser
import db.NewsDaoImpl
import entity.ArticleEntity
import entity.ArticleStats
import hooks.HookTarget
import hooks.SocketPlatformHook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.RetrofitClientHolder
import org.json.JSONObject
import org.jsoup.Jsoup
import policy.ConnectionPolicyFactory
import queries.ArticleQuery
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.SessionLimits
import timing.TimeProvider
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import util.NewsUtils
import java.net.URL
import java.security.MessageDigest
import javax.net.ssl.SSLSocket
import kotlin.random.Random

/**
 * Fetches news articles from NewsAPI, resolves and scrapes their source pages and saves them.
 * Depending on [index] an instance also serves as a flag value supplier.
 */
class NewsFetcher(@JvmField val index: Int) : FlagValueProvider, AdParser, SocketPlatformHook, DeferredSocketAdapter.Factory, ConnectionPolicyFactory {

    /**
     * The no-argument constructor uses index 23, which matches none of the numbered branches in
     * getFlagValue and so takes its else branch.
     */
    constructor() : this(23)

    companion object {
        // A mutable shared slot that starts as null; nothing in this class assigns or reads it.
        @JvmField
        var instance: NewsFetcher? = null

        // Preallocated instances whose index selects the getFlagValue branch. Index 17 has no
        // branch of its own and falls to else, the same as the no-argument constructor's 23.
        @JvmField val INSTANCE_0: NewsFetcher = NewsFetcher(0)
        @JvmField val INSTANCE_1: NewsFetcher = NewsFetcher(1)
        @JvmField val INSTANCE_2: NewsFetcher = NewsFetcher(2)
        @JvmField val INSTANCE_3: NewsFetcher = NewsFetcher(3)
        @JvmField val INSTANCE_4: NewsFetcher = NewsFetcher(4)
        @JvmField val INSTANCE_5: NewsFetcher = NewsFetcher(5)
        @JvmField val INSTANCE_6: NewsFetcher = NewsFetcher(6)
        @JvmField val INSTANCE_7: NewsFetcher = NewsFetcher(7)
        @JvmField val INSTANCE_8: NewsFetcher = NewsFetcher(8)
        @JvmField val INSTANCE_9: NewsFetcher = NewsFetcher(9)
        @JvmField val INSTANCE_10: NewsFetcher = NewsFetcher(10)
        @JvmField val INSTANCE_11: NewsFetcher = NewsFetcher(11)
        @JvmField val INSTANCE_12: NewsFetcher = NewsFetcher(12)
        @JvmField val INSTANCE_13: NewsFetcher = NewsFetcher(13)
        @JvmField val INSTANCE_14: NewsFetcher = NewsFetcher(14)
        @JvmField val INSTANCE_15: NewsFetcher = NewsFetcher(15)
        @JvmField val INSTANCE_16: NewsFetcher = NewsFetcher(16)
        @JvmField val INSTANCE_17: NewsFetcher = NewsFetcher(17)

        // Base URL of the decoder used by getDecodedNewsUrl. Retrofit requires a base URL to end
        // with a slash, and both constants do.
        private const val LAMBDA_URL       = "https://decoder.example/"
        private const val NEWS_API_BASE_URL = "https://newsapi.org/v2/"

        /**
         * Fetches the headlines of [category] from NewsAPI, maps them to entities (newest first)
         * and hands them to [saveArticles].
         */
        @JvmStatic
        suspend fun fetchAndStoreArticles(
            fetcher: NewsFetcher,
            mainActivity: MainActivity,
            repository: ActionDispatcher,
            category: String,
            shouldSetMarketingToTrue: Boolean
        ) {
            // Any exception from building the client, the request, the mapping or the save is
            // caught and logged here, so callers never see a failure.
            try {
                val builder = Retrofit.Builder()
                builder.baseUrl(NEWS_API_BASE_URL)
                builder.addConverterFactory(GsonConverterFactory.create())
                builder.client(RetrofitClientHolder.getClient())

                val api = builder.build().create(NewsApiService::class.java)

                // The "for you" category id selects the top-headlines endpoint with a fixed "en"
                // second argument. Every other category id is passed as the second argument of the
                // category endpoint.
                val response = if (category == mainActivity.getString(R.string.news_category_for_you_id)
                ) {
                    api.getTopHeadlines(mainActivity.getString(R.string.news_languange), "en")
                } else {
                    api.getCategoryHeadlines(mainActivity.getString(R.string.news_languange), category)
                }

                // On an HTTP failure the error body is turned into an exception only to log its
                // message. If that message is null, the !! throws, and the outer catch logs that
                // instead.
                if (!response.isSuccessful) {
                    Log.d("error", NewsUtils.toException(response.errorBody()).message!!)
                    return
                }
                // A null article list ends the call quietly. A null body throws at !! and is
                // caught below.
                val articles = response.body()!!.getArticles() ?: return

                val entities = ArrayList<ArticleEntity>()
                for (a in articles) {
                    // Articles without a publish time or a URL are dropped. The URL is passed in
                    // two constructor positions, and the missing title and image become empty
                    // strings.
                    if (a.getPublishedAt() != null && a.getUrl() != null) {
                        entities.add(
                            ArticleEntity(
                                a.getUrl(),
                                a.getTitle() ?: "",
                                category,
                                a.getUrlToImage() ?: "",
                                a.getUrl(),
                                NewsUtils.parsePublishedAt(a.getPublishedAt()),
                                ""
                            )
                        )
                    }
                }

                // Newest first matters because saveArticles, in its sequential mode, handles
                // articles in list order and notifies after the first one is stored. The newest
                // article is therefore tried first.
                if (entities.size > 1) {
                    entities.sortWith(compareByDescending { it.publishedAt })
                }
                // This call suspends until saveArticles has handled the whole list, because its
                // concurrent branch also waits for each launch.
                fetcher.saveArticles(mainActivity, entities, shouldSetMarketingToTrue, repository, category)
            } catch (e: Exception) {
                Log.e("Error", "Exception", e)
            }
        }

        /**
         * Loads the stored articles of [category] and launches an attempt to fill in
         * the missing content of each one.
         */
        @JvmStatic
        suspend fun populateEmptyArticles(
            fetcher: NewsFetcher,
            repository: ActionDispatcher,
            scope: CoroutineScope,
            category: String
        ) {
            // repository.target must be a NewsDaoImpl for the cast to hold. This function has no
            // catch, so a different target, or a query result that is not a list, throws to the
            // caller.
            @Suppress("UNCHECKED_CAST")
            val allArticles = performSuspending(
                (repository.target as NewsDaoImpl).db,
                true,
                false,
                ArticleQuery(category, 3)
            ) as List<ArticleEntity>
            // The builder only gathers URLs for the debug log below.
            val sb = StringBuilder()
            Log.d("getAllEmpty", "size " + allArticles.size)
            for (article in allArticles) {
                sb.append(article.articleUrl)
                sb.append(", \n")
                // Each article gets its own coroutine in the caller's scope. This function returns
                // after launching them, not after the scrapes finish, and their cancellation
                // follows that scope.
                scope.launch {
                    tryPopulateEmptyArticle(fetcher, article, repository)
                }
            }
            Log.d("getAllEmpty", sb.toString())
        }

        /**
         * Scrapes the article page again and saves the article if content or image changed.
         */
        @JvmStatic
        suspend fun tryPopulateEmptyArticle(fetcher: NewsFetcher, article: ArticleEntity, repository: ActionDispatcher) {
            try {
                // Articles with an empty articleUrl are skipped because there is no page to
                // scrape.
                if (article.articleUrl.length > 0) {
                    val details = getNewsArticleDetails(article.articleUrl)
                    var modified = false
                    // A null result means the scrape threw and nothing is changed.
                    if (details != null) {
                        val content = details.first
                        val image = details.second
                        // Content is replaced only when the scrape gave non-empty text that
                        // differs from the stored text. For example, stored "" and scraped "Body"
                        // sets modified; scraped "" leaves the article alone.
                        if (content.length > 0 && article.content != content) {
                            article.content = content
                            modified = true
                        }
                        val currentImage = article.imageUrl
                        // The image only fills a null or blank one. An existing non-blank image is
                        // never overwritten here.
                        if (currentImage == null || currentImage.trim().length == 0) {
                            if (!image.isNullOrEmpty()) {
                                article.imageUrl = image ?: ""
                                modified = true
                            }
                        }
                    }
                    if (modified) {
                        Log.d("success", "tryToPopulateEmptyNewsArticles: " + article.articleUrl)
                        // The article is written back only if something changed. The second
                        // argument is true here but false in populateAndSaveArticle, and its
                        // effect is defined by ActionDispatcher.
                        repository.insert(listOf(article), true)
                    }
                }
            } catch (e: Exception) {
                Log.e("error", "tryToPopulateEmptyNewsArticles", e)
            }
        }

        /**
         * Default settings, valid for one hour from now.
         */
        @JvmStatic
        fun createRetryPolicy(timeProvider: TimeProvider): AdConfig {
            // These values are fixed, and parse returns them regardless of its JSON input. Only
            // the expiry depends on the time provider.
            val sessionLimits = SessionLimits(8, 11)
            val featureFlags = FeatureFlagData(true, false, false)
            // 3600000 ms is one hour; a call at 1,000,000 ms expires at 4,600,000 ms.
            val expiresAt = timeProvider.getCurrentTimeMillis() + 3600000
            return AdConfig(expiresAt, sessionLimits, featureFlags, 10.0, 1.2, 60)
        }

        /**
         * Scrapes the page at [url]; returns its text content and image URL, or null on failure.
         */
        @JvmStatic
        fun getNewsArticleDetails(url: String): Pair<String, String?>? {
            // Jsoup's get performs a blocking HTTP request and parses the HTML. This function is
            // not suspend, so it blocks whatever thread its coroutine caller runs on. Any network
            // or parse exception yields null.
            return try {
                val doc = Jsoup.connect(url)
                    .header("User-Agent",
                        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) " +
                                "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36")
                    .header("Referer", "http://www.google.com")
                    .get()

                // --- Step 1: Article content, first selector with text wins ---
                val selectors = listOf(
                    ".entry-content", ".article-content", ".post-content",
                    ".content", "article", "div.story-body", "div#article-body",
                    "div.post-body", "div.text", "section.article-body", ".news-body",
                    ".article-container", ".story-content", "#main-content",
                    ".rich-text-article", ".post-wrapper", ".main-content",
                    "div.article-body", ".main-article", ".postArticle-content",
                    ".paragraph", ".c-article-body", ".field-item"
                )

                // For each selector only the first matching element is inspected. If it has p
                // children, their texts are joined with blank lines; otherwise its whole trimmed
                // text is used. A match that gives empty text leaves content as "" and the next
                // selector is tried.
                var content: String? = null
                for (selector in selectors) {
                    val element = doc.selectFirst(selector) ?: continue
                    val paragraphs = element.select("p")
                    content = if (!paragraphs.isEmpty()) {
                        paragraphs.joinToString("\n\n") { it.text() }
                    } else {
                        element.text().trim()
                    }
                    if (content.length > 0) break
                }

                // The first fallback joins paragraphs from several common containers at once. The
                // next one takes every p on the page. Content can still end up "", and the pair is
                // then returned with empty text.
                if (content == null || content.length == 0) {
                    content = doc.select(
                        "article p, div#article-body p, .story-body p, section p, div.content p, div.post-content p"
                    ).joinToString("\n\n") { it.text() }
                }

                if (content == null || content.length == 0) {
                    content = doc.select("p").joinToString("\n\n") { it.text() }
                }

                // --- Step 2: Image (meta og:image first, then fallback selectors) ---
                var imageUrl: String? = doc
                    .selectFirst("meta[property=og:image]")
                    ?.attr("content")

                // The og:image meta tag is preferred. The fallback selectors run only when that
                // tag is missing or its content attribute is empty.
                if (imageUrl == null || imageUrl.length == 0) {
                    val imageSelectors = listOf(
                        "img.article-image", "img.wp-post-image", "div.article-content img", "div.entry-content img",
                        "figure img", "article img", "img.main-image",
                        ".story-body img", ".news-body img", ".post img", ".content img"
                    )
                    for (selector in imageSelectors) {
                        val img = doc.selectFirst(selector)
                        if (img != null) {
                            // When src is blank, data-src is tried, which covers images whose real
                            // address is set later by script.
                            imageUrl = img.attr("src")
                            if (imageUrl.isBlank()) {
                                imageUrl = img.attr("data-src")
                            }
                            // Relative paths are resolved against doc.location(), the final page
                            // URL. For example, "img/a.jpg" on a page in a /news/ directory
                            // becomes /news/img/a.jpg on the same host. The "http" prefix test
                            // also treats https addresses as absolute.
                            if (imageUrl != null && imageUrl.length != 0 && !imageUrl.startsWith("http")) {
                                imageUrl = URL(URL(doc.location()), imageUrl).toString()
                            }
                            // The loop stops at the first selector that gives a non-empty address.
                            // An element whose src and data-src are both empty moves on to the
                            // next selector.
                            if (imageUrl != null && imageUrl.length != 0) break
                        }
                    }
                }

                // Empty content is only logged; the result is still returned rather than null.
                if (content == null || content.length == 0) {
                    Log.d("GetNewsADetails", "Empty content for URL: $url")
                }

                Pair(content, imageUrl)
            } catch (e: Exception) {
                println("Error fetching the article: " + e.message)
                null
            }
        }

        /**
         * Runs the overlay in place for app-open ads without a listener, otherwise starts the ad activity.
         */
        @JvmStatic
        fun openAdOverlay(context: Context, parcel: AdOverlayInfoParcel, shouldCallOnOverlayOpened: Boolean, startListener: OverlayStartListener) {
            // Type 4 with no overlayListener is handled in-process: the click callbacks fire
            // first, then OverlayLauncher runs with the activity context when launchInfo prefers
            // it and an activity is available, and with the given context otherwise.
            if (parcel.overlayType == 4 && parcel.overlayListener == null) {
                parcel.clickListener?.onAdClicked()
                parcel.overlayHook?.notifyClicked()
                val activity = parcel.activityHolder.getActivity()
                val overlay = parcel.launchInfo
                val targetContext: Context =
                    if (overlay != null && overlay.preferActivityContext && activity != null) activity else context
                OverlayLauncher.launch(targetContext, overlay, parcel.launchListener, overlay?.targetUri, startListener, parcel.tracking)
                return
            }
            // Any other case starts the activity named by class. The parcel is wrapped in a
            // one-entry Bundle and stored under the same key as the extra, so these key strings
            // must stay exactly as the receiving side reads them.
            val intent = Intent()
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity")
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", parcel.versionInfo.useClientJar)
            intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened)
            val bundle = Bundle(1)
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", parcel)
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context; without it, startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The flag's stored value is cast to Boolean, so a value of another type throws
            // ClassCastException here.
            val flag: ClientFlag = ClientFlags.trackedStart
            // The client flag chooses between the tracked start, which also receives startListener and
            // parcel.tracking, and the plain start.
            if (AdsSettings.instance.flags.get(flag) as Boolean) {
                IntentLauncher.startActivityTracked(context, intent, startListener, parcel.tracking)
                return
            }
            IntentLauncher.startActivity(context, intent)
        }
    }

    /**
     * The index selects one branch. Each numbered branch first evaluates FlagRegistry.all and a
     * second holder expression and discards both results, then reads and casts one value. Branches
     * 0, 1, 3, 4, 5, 9 and 16 narrow a Long to Int, which truncates values outside the Int range.
     * Branch 8 returns the Long, branches 2, 6 and 7 return String?, and the rest return Boolean.
     * A stored value of another type throws ClassCastException.
     */
    override fun getFlagValue(): Any? {
        return when (index) {
            0 -> {
                FlagRegistry.all
                Y2.z.get()
                (a3.s0.b() as Long).toInt()
            }
            1 -> {
                FlagRegistry.all
                Y2.z.get()
                (a3.t.b() as Long).toInt()
            }
            2 -> {
                FlagRegistry.all
                I3_2.z.get()
                K3_2.f.b() as String?
            }
            3 -> {
                FlagRegistry.all
                I3_2.z.get()
                (K3_2.d.b() as Long).toInt()
            }
            4 -> {
                FlagRegistry.all
                Y2.z.get()
                (a3.q.b() as Long).toInt()
            }
            5 -> {
                FlagRegistry.all
                Y2.z.get()
                (a3.j0.b() as Long).toInt()
            }
            6 -> {
                FlagRegistry.all
                Y2.z.get()
                a3.Y.b() as String?
            }
            7 -> {
                FlagRegistry.all
                Y2.z.get()
                a3.w0.b() as String?
            }
            8 -> {
                FlagRegistry.all
                Y2.z.get()
                a3.Z.b() as Long
            }
            9 -> {
                FlagRegistry.all
                Y2.z.get()
                (a3.v.b() as Long).toInt()
            }
            10 -> {
                FlagRegistry.all
                q3.z.y.y as r3_2
                s3_2.b.b() as Boolean
            }
            11 -> {
                FlagRegistry.all
                F3_2.z.y.y as G3_2
                H3_2.a.b() as Boolean
            }
            12 -> {
                FlagRegistry.all
                n3_2.z.y.y as o3_2
                p3_2.a.b() as Boolean
            }
            13 -> {
                FlagRegistry.all
                L3_2.z.get()
                N3_2.f.b() as Boolean
            }
            14 -> {
                FlagRegistry.all
                L3_2.z.get()
                N3_2.g.b() as Boolean
            }
            15 -> {
                FlagRegistry.all
                h3_2.z.y.y as i3_2
                j3_2.a.b() as Boolean
            }
            16 -> {
                FlagRegistry.all
                Y2.z.get()
                (a3.n0.b() as Long).toInt()
            }
            else -> {
                // This is the only branch that skips FlagRegistry.all. It serves index 17, the
                // default 23 and any other unmatched index.
                X3_2.z.y.y as Y3_2
                Z3_2.a.b() as Boolean
            }
        }
    }

    /**
     * Eviction is ignored.
     */
    override fun onEvicted(target: HookTarget, z: Boolean) {}

    /**
     * Only classes in this exact package prefix match; SSL socket classes in any other package
     * return false.
     */
    override fun matchesSocket(socket: SSLSocket): Boolean {
        return socket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt.")
    }

    /**
     * The JSON is ignored. Each call builds a new config that expires one hour after the
     * provider's current time.
     */
    override fun parse(timeProvider: TimeProvider, json: JSONObject): AdConfig {
        return createRetryPolicy(timeProvider)
    }

    @Throws(NoSuchMethodException::class)
    override fun create(socket: SSLSocket): SocketAdapter {
        var socketClass: Class<*> = socket.javaClass
        val originalClass = socketClass
        while (socketClass.simpleName != "OpenSSLSocketImpl") {
            socketClass = socketClass.superclass
                ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $originalClass")
        }
        @Suppress("UNCHECKED_CAST") return AndroidSocketAdapter(socketClass as Class<in SSLSocket>)
    }

    /**
     * No target is supported.
     */
    override fun isSupported(target: HookTarget): Boolean {
        return false
    }

    /**
     * Resolves a news redirect URL through the decoder service.
     * On HTTP 429 it waits and retries, at most [maxRetries] more times.
     */
    suspend fun getDecodedNewsUrl(newsUrl: String, maxRetries: Int): String? {
        // Exceptions, including a null success body hitting !!, are logged and give null.
        return try {
            val builder = Retrofit.Builder()
            builder.baseUrl(LAMBDA_URL)
            builder.addConverterFactory(GsonConverterFactory.create())
            builder.client(RetrofitClientHolder.getClient())
            val api = builder.build().create(NewsUrlDecodeService::class.java)

            val response = api.decodeUrl(newsUrl)
            // The cases are checked in order. A success returns the decoded URL, a non-429 failure
            // gives null, and a 429 with no retries left gives null. Otherwise it waits 1000 to
            // 2999 ms and recurses with one fewer retry. For example, maxRetries 2 allows up to
            // three requests and two waits, and each attempt builds a fresh Retrofit instance.
            when {
                response.isSuccessful -> response.body()!!.getDecoded_url()
                response.code() != 429 -> {
                    Log.d("Error", "getDecodedNewsUrl is not successful")
                    null
                }
                maxRetries <= 0 -> null
                else -> {
                    val retryDelay = Random.nextLong(1000, 3000)
                    delay(retryDelay)
                    getDecodedNewsUrl(newsUrl, maxRetries - 1)
                }
            }
        } catch (e: Exception) {
            Log.e("Error", "getDecodedNewsUrl", e)
            null
        }
    }

    /**
     * Increments or reads the access counter of an article (keyed by the MD5 of its URL)
     * and stores the returned count.
     */
    suspend fun getNewsCounter(application: Application, article: ArticleEntity, action: LambdaCounterAction) {
        try {
            val builder = Retrofit.Builder()
            builder.baseUrl("https://counter.example/api/")
            builder.addConverterFactory(GsonConverterFactory.create())
            builder.client(RetrofitClientHolder.getClient())

            val api = builder.build().create(NewsCounterService::class.java)
            val input = article.url
            // The key is the MD5 of the URL's UTF-8 bytes, written as two lowercase hex digits per
            // byte, which gives 32 characters for the 16-byte digest.
            val digest = MessageDigest.getInstance("MD5")
            val bytes = input.toByteArray(Charsets.UTF_8)
            val hash = digest.digest(bytes).joinToString("") { "%02x".format(it) }

            // Any action other than INCREMENT only reads the counter.
            val response = if (action == LambdaCounterAction.INCREMENT) {
                api.incrementCounter(hash)
            } else {
                api.getCounter(hash)
            }

            // On success the count, widened to Long, is stored with the article URL through a new
            // CounterStore. On failure nothing is stored.
            if (response.isSuccessful) {
                val body = response.body()!!
                val stats = ArticleStats(article.url, body.getAccessCount().toLong())
                val counterStore =  CounterStore(application)
                counterStore.insert(stats)
            } else {
                Log.e("error", "Failed to getNewsCounter count: ${article.url}")
            }
        } catch (e: Exception) {
            Log.e("error", "getNewsCounter", e)
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed. The
     * signatures array is returned as PackageInfo provides it and may be null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    /**
     * Skips articles already stored; otherwise resolves the article URL, scrapes the page
     * and saves the article.
     */
    suspend fun populateAndSaveArticle(article: ArticleEntity, repository: ActionDispatcher) {
        // A single lookup by article URL. If a stored article is found, this returns early, so
        // already-stored articles are neither re-scraped nor overwritten. The cast has the same
        // NewsDaoImpl precondition as in populateEmptyArticles, but here a failure is caught.
        try {
            val existing = performSuspending(
                (repository.target as NewsDaoImpl).db,
                true,
                false,
                ArticleQuery(article.url, 1)
            ) as ArticleEntity?
            if (existing != null) return

            val currentUrl = article.articleUrl
            // An existing non-blank articleUrl is kept. Otherwise the decoder is asked with 2
            // retries, which is up to three requests. A null result means the article is not saved
            // at all.
            val resolvedUrl: String? = if (currentUrl != null && currentUrl.trim().length != 0) {
                article.articleUrl
            } else {
                getDecodedNewsUrl(article.url, 2)
            }
            if (resolvedUrl == null) return

            article.articleUrl = resolvedUrl
            // Unlike tryPopulateEmptyArticle, this overwrites content even when the scrape text is
            // empty, and only fills the image when it is blank. A failed scrape still saves the
            // article with its resolved URL.
            val details = getNewsArticleDetails(resolvedUrl)
            if (details != null) {
                article.content = details.first
                val currentImage = article.imageUrl
                if (currentImage == null || currentImage.trim().length == 0) {
                    article.imageUrl = details.second ?: ""
                }
            }
            repository.insert(listOf(article), false)
        } catch (e: Exception) {
            Log.e("error", "populateThenSaveNewsArticle", e)
        }
    }

    /**
     * Populates and saves every article. While [shouldSetMarketingToTrue] is set and the category
     * has no stored articles yet, articles are handled one after another and the activity is
     * notified once the first one is stored.
     */
    suspend fun saveArticles(
        activity: MainActivity,
        list: ArrayList<ArticleEntity>,
        shouldSetMarketingToTrue: Boolean,
        repository: ActionDispatcher,
        category: String
    ) {
        // The category count is read once up front. In sequential mode it is read again after each
        // article until one is stored. From then on the first branch is no longer taken, so
        // onNewsAvailable fires at most once per call. For example, with an empty category, if the
        // first article fails to decode and the second is stored, the activity is notified and the
        // remaining articles use the other branch.
        var hasArticles = repository.getCountByCategory(category).toLong() > 0L
        for (article in list) {
            if (shouldSetMarketingToTrue && !hasArticles) {
                populateAndSaveArticle(article, repository)
                hasArticles = repository.getCountByCategory(category).toLong() > 0L
                if (hasArticles) {
                    // The activity callback is switched to the main dispatcher.
                    withContext(Dispatchers.Main) {
                        activity.onNewsAvailable()
                    }
                }
            } else {
                // coroutineScope waits for its launched child before returning, so this branch
                // also handles one article at a time. populateAndSaveArticle catches its own
                // exceptions, so one failing article does not cancel the rest.
                coroutineScope {
                    launch {
                        populateAndSaveArticle(article, repository)
                    }
                }
            }
        }
    }
}

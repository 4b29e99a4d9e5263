package util;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.Locale;

import okhttp3.ResponseBody;

/** Error mapping and the date formats of the news services. */
public final class NewsUtils {
    private NewsUtils() {
    }

    /** The error body's text as an exception message (null without a body). */
    public static Exception toException(ResponseBody body) {
        try {
            return new Exception(body == null ? null : body.string());
        } catch (IOException e) {
            return e;
        }
    }

    /** An ISO-8601 instant (NewsAPI's publishedAt) in epoch ms, or null. */
    public static Long parsePublishedAt(String value) {
        try {
            return Instant.parse(value).toEpochMilli();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** An RFC-822 date (RSS pubDate) in epoch ms, or null when missing or unparseable. */
    public static Long parseDate(String value) {
        if (value == null) return null;
        try {
            return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(value).getTime();
        } catch (ParseException e) {
            return null;
        }
    }
}

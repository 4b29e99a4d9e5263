/*
 * Data holder the converter fills by field name from a NewsAPI answer; each article gives its
 * title, link, image link and publication time as strings.
 */
package api;

import java.util.List;

/** A NewsAPI answer: its articles. */
public class NewsResponse {
    /**
     * Stays null when the answer carries no articles.
     */
    private List<Article> articles;

    public List<Article> getArticles() {
        return articles;
    }

    public static class Article {
        private String title;
        private String url;
        private String urlToImage;
        /**
         * Kept as the text sent, not parsed into a time.
         */
        private String publishedAt;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getUrlToImage() {
            return urlToImage;
        }

        public String getPublishedAt() {
            return publishedAt;
        }
    }
}

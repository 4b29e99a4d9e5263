/*
 * Immutable record of one ad creative: its text fields, image URL, link, source image info,
 * category, publish time as a string, and rank, all set once by the constructor.
 */
package app.config;

import media.ImageInfo;

public final class AdCreative {
    public final String category;
    public final String description;
    public final String id;
    public final String imageUrl;
    public final String link;
    public final String name;
    public final int rank;
    public final String publishedAt;
    public final ImageInfo source;

    /**
     * Most arguments are strings, so swapping two of them still compiles; imageUrl comes third and
     * source fifth.
     */
    public AdCreative(String id, String name, String imageUrl, String description, ImageInfo source, String category, String link, String publishedAt, int rank) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.description = description;
        this.source = source;
        this.category = category;
        this.link = link;
        this.publishedAt = publishedAt;
        this.rank = rank;
    }
}

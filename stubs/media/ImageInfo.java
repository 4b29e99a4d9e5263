// Stand-in for the value type AdCreative keeps as its source (an ads-side type, not rebuilt):
// AdCreative only stores it.
package media;

/**
 * Opaque source/image descriptor of an ad creative.
 */
public final class ImageInfo {
}

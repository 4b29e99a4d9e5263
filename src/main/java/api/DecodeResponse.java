/*
 * Holds the article address the decoder returns, read through getDecoded_url.
 */
package api;

/** The decoder's answer. */
public class DecodeResponse {
    private String decoded_url;

    public String getDecoded_url() {
        return decoded_url;
    }
}

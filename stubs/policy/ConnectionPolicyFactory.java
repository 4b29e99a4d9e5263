package policy;

/** Stand-in for an unidentified library marker interface merged into NewsFetcher (no member is used). */
public interface ConnectionPolicyFactory {
}

package request;

/** Stand-in for the Mobile Ads load request parameters (not served here). */
public class RequestParams {
    public final Object payload;

    public RequestParams(Object payload) {
        this.payload = payload;
    }
}

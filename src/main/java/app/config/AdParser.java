/*
 * Contract for building an AdConfig from a JSONObject and a TimeProvider, with parse errors raised
 * as JSONException.
 */
package app.config;

import timing.TimeProvider;

import org.json.JSONException;
import org.json.JSONObject;

public interface AdParser {
    AdConfig parse(TimeProvider jsonReader, JSONObject json) throws JSONException;
}

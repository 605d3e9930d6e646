/* Stand-in for the device SDK's JSON object, on org.json. */
package com.fenrofen.sdk.json;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseJSONObject extends JSONObject {
    public BaseJSONObject(String json) throws JSONException {
        super(json);
    }

    /** The object under name, or an empty one. */
    public BaseJSONObject optBaseJSONObject(String name) throws JSONException {
        JSONObject object = optJSONObject(name);
        return new BaseJSONObject(object == null ? "{}" : object.toString());
    }
}

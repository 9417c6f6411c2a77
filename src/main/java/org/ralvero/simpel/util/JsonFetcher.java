/*
 * Performs a blocking GET or POST with the Apache HttpClient and parses the whole reply body as
 * one JSON object. Every failure, from network errors to a body that is not a JSON object, prints
 * a stack trace and returns null, so callers must check for null.
 */
package org.ralvero.simpel.util;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import java.util.List;

public class JsonFetcher {

    // Sends params by GET (in the query string) or POST (as a form); null when the request or the JSON fails.
    public JSONObject fetchJson(String url, String method, List<NameValuePair> params) {
        try {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpResponse response;
            // Any method other than the exact string POST is sent as GET; a null method throws and
            // returns null.
            if (method.equals("POST")) {
                HttpPost httpPost = new HttpPost(url);
                httpPost.setEntity(new UrlEncodedFormEntity(params));
                response = httpClient.execute(httpPost);
            } else {
                String query = URLEncodedUtils.format(params, "utf-8");
                // Example: url a.php with params id=5 gives a.php?id=5, while a.php?x=1 becomes
                // a.php?x=1&id=5.
                response = httpClient.execute(new HttpGet(url + (url.contains("?") ? "&" : "?") + query));
            }
            // The body must be a JSON object; an array or an HTML error page throws here and
            // yields null.
            return new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

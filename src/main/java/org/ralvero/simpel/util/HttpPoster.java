/*
 * Sends form data with a blocking HttpURLConnection POST and gathers the reply as one string. post
 * encodes each map entry as key=value in UTF-8, joins the pairs with &, writes that body, then
 * reads the response line by line. On Android it must run off the main thread.
 */
package org.ralvero.simpel.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpPoster {

    // Urlencoded POST of params; returns the response text ("" when the request fails).
    public String post(String requestUrl, HashMap<String, String> params) {
        StringBuilder result = new StringBuilder();
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // An ampersand goes only between pairs. Example: {a=1, b="x y"} gives a=1&b=x+y,
                // with the pairs in HashMap iteration order, not insertion order.
                if (body.length() > 0) body.append('&');
                // A null key or value makes URLEncoder throw; the catch below handles it, so
                // nothing is sent.
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(requestUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream os = conn.getOutputStream();
            os.write(body.toString().getBytes("UTF-8"));
            os.close();
            // getInputStream throws for HTTP error statuses, which also ends in the catch and
            // yields whatever text was read.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            // readLine drops line breaks, so a multi-line reply comes back joined into one line.
            String line;
            while ((line = reader.readLine()) != null) result.append(line);
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}

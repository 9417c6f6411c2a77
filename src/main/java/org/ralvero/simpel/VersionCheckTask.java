/*
 * Runs on a background thread, downloads the store page as UTF-8 text line by line, then scans the
 * text with a regular expression. The task's params are not read.
 */
package org.ralvero.simpel;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// newest version name shown on the app's store page; null when it cannot be read
public class VersionCheckTask extends AsyncTask<String, String, String> {

    @Override
    protected String doInBackground(String... params) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL("https://play.google.com/store/apps/details?id=org.ralvero.simpel").openConnection();
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder page = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined again with '\n', so the pattern can match across line breaks in
                // the page.
                page.append(line).append('\n');
            }
            reader.close();
            // The lazy group between the \s* parts trims surrounding whitespace; for the text ">
            // 1.2.3 <", group 1 is "1.2.3". Only the first match is used.
            Matcher m = Pattern.compile("itemprop=\"softwareVersion\">\\s*([^<]+?)\\s*<").matcher(page);
            return m.find() ? m.group(1) : null;
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Runs a blocking HTTP GET and returns the whole response body as one string.
 */
package org.cocos2dx.lua.center;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class PayContent {
	
	// Returns null when the request fails
	public static String executeHttpGet(String urlPath) {
        HttpURLConnection conn = null;
        InputStreamReader is = null;
        BufferedReader buffer = null;
        String line = null;
        String content = null;
        StringBuffer result = new StringBuffer();
        try {
            URL url = new URL(urlPath);
            conn = (HttpURLConnection) url.openConnection();
            is = new InputStreamReader(conn.getInputStream());
            buffer = new BufferedReader(is);
            // readLine strips line terminators, so a body "a\nb" becomes "ab".
            while ((line = buffer.readLine()) != null) {
                result.append(line);
            }
            // Set only after the full body is read, so an error mid-read still returns null.
            content = result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block disconnects and closes the reader on both success and failure.
            if (conn != null)
                conn.disconnect();
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return content;
	}
}

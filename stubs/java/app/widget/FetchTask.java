package app.widget;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/* Stands in for the nFilter keypad SDK's key download: reads the text at a URL into result
 * ("" when it can't be had). */
public final class FetchTask extends AsyncTask<String, Void, String> {
    public int timeout;
    public volatile String result;

    @Override
    protected String doInBackground(String... urls) {
        String text = "";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                text = out.toString("UTF-8").trim();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            text = "";
        }
        result = text;
        return text;
    }
}

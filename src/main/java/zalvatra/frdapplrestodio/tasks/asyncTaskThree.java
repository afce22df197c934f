/*
 * Fetches a page from the service address, passing the licence number as the sh_govahiname query
 * parameter. The view's progress widget shows while the request runs. Afterwards the result
 * TextView gets the page rendered from HTML, or the no_answer text.
 */
package zalvatra.frdapplrestodio.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import zalvatra.frdapplrestodio.R;

public class asyncTaskThree extends AsyncTask<Void, Void, String> {
    private final Context context;
    private final View view;
    private final String sh_govahiname;
    private final String html;

    public asyncTaskThree(Context context, View view, String sh_govahiname, String html) {
        this.context = context;
        this.view = view;
        this.sh_govahiname = sh_govahiname;
        this.html = html;
    }

    @Override
    protected void onPreExecute() {
        view.findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }

    @Override
    protected String doInBackground(Void... params) {
        // The number is URL-encoded so that spaces and symbols survive the query. For example, "12
        // 3" is sent as sh_govahiname=12+3.
        try (InputStream in = new URL(html + "?sh_govahiname=" + URLEncoder.encode(sh_govahiname, "UTF-8")).openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token. An empty body throws NoSuchElementException, which the catch
            // below turns into null.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String page) {
        view.findViewById(R.id.progress).setVisibility(View.GONE);
        TextView result = view.findViewById(R.id.result);
        if (page == null) {
            result.setText(context.getString(R.string.no_answer));
        } else {
            result.setText(Html.fromHtml(page));
        }
    }
}

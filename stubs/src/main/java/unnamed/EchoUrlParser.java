package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the host app's echo page opener: it views the page's address.
 */
public class EchoUrlParser {
    private final String mUrl;

    public EchoUrlParser(String url) {
        mUrl = url;
    }

    public void open(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)));
    }
}

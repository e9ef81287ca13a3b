/*
 * Wraps a single android Uri fixed at construction; there is no setter, so it never changes.
 */
package calvovo.ctf.smartlearning.events;

import android.net.Uri;

public class VideoSelectEvent {

    private Uri uri;

    public VideoSelectEvent(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}

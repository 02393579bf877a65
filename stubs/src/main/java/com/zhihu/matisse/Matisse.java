// Small stand-in for Matisse 0.5.x, written for this app, because the library is not served on Maven Central.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    /** Key of the picked Uris in the result Intent. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    /** The most photos the pick in progress may hand back, as its SelectionCreator set. */
    static int maxSelectable = 1;

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * The picked Uris: Matisse's own list, else those of a system picker (ClipData or data),
     * no more than maxSelectable. Null when the Intent holds none.
     */
    public static List<Uri> obtainResult(Intent data) {
        if (data == null) {
            return null;
        }
        List<Uri> uris = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        if (uris != null) {
            return uris.size() > maxSelectable ? new ArrayList<>(uris.subList(0, maxSelectable)) : uris;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            uris = new ArrayList<>();
            for (int i = 0; i < clipData.getItemCount() && i < maxSelectable; i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
            return uris;
        }
        if (data.getData() != null) {
            uris = new ArrayList<>();
            uris.add(data.getData());
            return uris;
        }
        return null;
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return activity;
    }
}

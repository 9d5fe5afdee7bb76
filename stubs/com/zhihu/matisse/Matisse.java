package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Matisse image picker (not the real library). forResult() starts the stand-in
 * picker com.zhihu.matisse.ui.MatisseActivity, which answers at once with the image files of the
 * folder named by the Java system property {@code hk.matisse.dir} (or with nothing: RESULT_CANCELED).
 * The chosen images travel in the result intent as an ArrayList of Uri under the extra
 * {@link #EXTRA_RESULT_SELECTION} = "extra_result_selection", which obtainResult() reads; a test
 * can answer a pick request itself by putting such a list under that key on its result intent.
 */
public class Matisse {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    final Activity activity;
    final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    public static List<Uri> obtainResult(Intent data) {
        return data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }
}

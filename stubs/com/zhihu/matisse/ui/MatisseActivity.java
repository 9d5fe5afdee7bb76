package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Matisse picker screen (not the real library): shows nothing and answers at once
 * with the file Uris of the image files (of the asked types, by name, at most the asked count) in
 * the folder named by the Java system property {@code hk.matisse.dir}; with no such folder or no
 * image in it, it answers RESULT_CANCELED.
 */
public class MatisseActivity extends Activity {

    public static final String EXTRA_EXTENSIONS = "extra_extensions";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";
    private static final String DIR_PROPERTY = "hk.matisse.dir";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> extensions = getIntent().getStringArrayListExtra(EXTRA_EXTENSIONS);
        int max = getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        ArrayList<Uri> chosen = new ArrayList<>();
        String dir = System.getProperty(DIR_PROPERTY);
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files != null && extensions != null) {
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase(Locale.ROOT);
                String extension = name.substring(name.lastIndexOf('.') + 1);
                if (file.isFile() && extensions.contains(extension) && chosen.size() < max) {
                    chosen.add(Uri.fromFile(file));
                }
            }
        }
        if (chosen.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            // Puts only the Uri list in the result, unlike Matisse, which also adds the file
            // paths.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, chosen));
        }
        finish();
    }
}

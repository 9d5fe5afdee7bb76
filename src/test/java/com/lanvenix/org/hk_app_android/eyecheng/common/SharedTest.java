/*
 * Prepares a device with a known position and camera and photo access before each shared-screen
 * test, and lets a test answer the image picker. pick finds the request the screen sent to
 * MatisseActivity and returns the chosen files as RESULT_OK with their Uris under Matisse's
 * selection extra. It then idles the main looper so the screen handles the result before the test
 * reads it. The request is returned so callers can check the picker's limits.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.lanvenix.org.hk_app_android.AppTest;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;

import java.io.File;
import java.util.ArrayList;

/**
 * Base of the shared screens' tests: a device that knows its position and allows the camera and photos,
 * and the image picker answered with chosen photos.
 */
public abstract class SharedTest extends AppTest {

    @Before
    public void device() {
        located();
        mediaAllowed();
    }

    /** Answers the image picker the screen has just opened, as the user choosing these photos; its request. */
    protected Intent pick(Activity host, File... files) {
        ArrayList<Uri> chosen = new ArrayList<>();
        for (File file : files) {
            chosen.add(Uri.fromFile(file));
        }
        Intent request = started(MatisseActivity.class);
        shadowOf(host).receiveResult(request, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, chosen));
        shadowOf(Looper.getMainLooper()).idle();
        return request;
    }
}

/*
 * Drives the page's file chooser: onShowFileChooser opens a dialog whose item 0 picks from the
 * album and item 1 takes a photo, each gated by runtime permissions, and the chosen Uri, or null,
 * goes back through the callback the page supplied. mAnswers collects every value passed to those
 * callbacks in order, so a test can check what the page got and how often.
 */
package com.soltefen.hckj.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.webkit.ValueCallback;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PhotoUploadTest extends WebScreenTest {
    private final List<Object> mAnswers = new ArrayList<>();

    private ShadowActivity.IntentForResult choose(int which) {
        // mAnswers::add plays the page's ValueCallback, and null is passed for the chooser
        // parameters.
        web.getWebChromeClient().onShowFileChooser(page, mAnswers::add, null);
        return pick(which);
    }

    private ShadowActivity.IntentForResult pick(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        return shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    public void albumAsksPermissionThenHandsPickedPictureToPage() {
        choose(0);
        // Without READ_EXTERNAL_STORAGE, choosing the album asks for that permission.
        assertEquals(READ_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        web.getWebChromeClient().onShowFileChooser(page, mAnswers::add, null);
        ShadowDialog.getLatestDialog().cancel();
        idle(0);
        // After the permission request and a cancelled dialog the page has been answered null
        // twice, so neither chooser is left waiting.
        assertEquals(Arrays.asList(null, null), mAnswers);
        shadowOf(main).grantPermissions(READ_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult pick = choose(0);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(259, pick.requestCode);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The picked Uri comes back as the result's data and reaches the page as a one-element
        // array, the third answer.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, (Uri[]) mAnswers.get(2));
    }

    @Test
    public void cameraHandsTakenPictureOrNullToPage() throws Exception {
        shadowOf(main).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Capture";
        // ACTION_IMAGE_CAPTURE needs an app to resolve it, so a camera activity is registered with
        // the package manager.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ShadowActivity.IntentForResult take = choose(1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
        assertEquals(256, take.requestCode);
        Uri output = take.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written to a FileProvider Uri passed in EXTRA_OUTPUT, built with
        // MyFileUtils' authority.
        assertEquals("content://com.soltefen.hckj.fileprovider", output.getScheme() + "://" + output.getAuthority());
        // The camera returns no data Intent, yet the page still receives the output Uri chosen
        // before launch.
        shadowOf(main).receiveResult(take.intent, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{output}, (Uri[]) mAnswers.get(0));

        // the old kernel's chooser, cancelled
        ValueCallback<Uri> old = mAnswers::add;
        // openFileChooser is not declared on WebChromeClient, so it is found by reflection; it
        // takes a callback for a single Uri.
        Method openFileChooser = web.getWebChromeClient().getClass().getMethod("openFileChooser", ValueCallback.class, String.class, String.class);
        openFileChooser.setAccessible(true);
        openFileChooser.invoke(web.getWebChromeClient(), old, "image/*", "");
        // Cancelling the camera answers that callback with null, which becomes the second entry.
        shadowOf(main).receiveResult(pick(1).intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, mAnswers.size());
        assertNull(mAnswers.get(1));
    }
}

/*
 * Exercises how MainActivity's WebChromeClient answers a page's location prompt and file chooser,
 * checking what the page receives and what the activity clears. Each test gets its activity from
 * ScreenTest.start(). Both page callbacks write into answer, whose starting value "none" tells a
 * callback that never ran from one that gave null. Location runs prompt, permission request, then
 * onRequestPermissionsResult; files run onShowFileChooser, the intent started for a result, then
 * receiveResult with that intent.
 */
package com.teldavan.cliente;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    final MainActivity a = ScreenTest.start();
    Object answer = "none";

    void askLocation(boolean granted) {
        shadowOf(a.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://cliente-portal.example", (o, allow, retain) -> answer = allow);
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, r.requestedPermissions);
        // Coarse is always refused, so a grant of fine location alone must let the page get true.
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{granted ? 0 : -1, -1});
    }

    /** Opens the page's file chooser and gives the intent it launched. */
    Intent choose() {
        shadowOf(a.webView).getWebChromeClient().onShowFileChooser(a.webView, uris -> answer = uris, null);
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    void answer(int resultCode, Intent data) { shadowOf(a).receiveResult(choose(), resultCode, data); }

    @Test public void grantedLocationAnswersThePage() {
        askLocation(true);
        assertEquals(true, answer);
        // Once answered, the stored callback and origin are cleared.
        assertNull(a.geoCallback);
        assertNull(a.geoOrigin);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test public void deniedLocationAnswersFalseWithToastInTheStoredLanguage() {
        askLocation(false);
        assertEquals(false, answer);
        // With no language set the refusal is in Spanish; after setIdioma("pt") the next one is in
        // Portuguese.
        assertEquals("Sin permiso de ubicaci\u00f3n no puedes crear tu cuenta", ShadowToast.getTextOfLatestToast());
        new JsBridge(a, a.webView).setIdioma("pt");
        askLocation(false);
        assertEquals("Sem permiss\u00e3o de localiza\u00e7\u00e3o voc\u00ea n\u00e3o pode criar sua conta", ShadowToast.getTextOfLatestToast());
    }

    @Test public void chooserOffersTheCameraAndPassesThePickedFile() {
        Intent chooser = choose();
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals(a.cameraUri, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // Authority plus the file's bare name, matching how getUriForFile builds it here.
        assertEquals("content://com.teldavan.cliente.fileprovider/" + a.cameraFile.getName(), a.cameraUri.toString());
        Uri picked = Uri.parse("content://media/external/images/7");
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, (Uri[]) answer);
    }

    @Test public void photoReachesThePageAsCameraUri() throws Exception {
        Intent chooser = choose();
        // Read before the result, since the activity clears cameraUri once it answers, as
        // resultBranches checks.
        Uri photo = a.cameraUri;
        // Three bytes make the camera file non-empty, so a result with no data then counts as a
        // photo.
        Files.write(a.cameraFile.toPath(), new byte[]{1, 2, 3});
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{photo}, (Uri[]) answer);
    }

    @Test public void resultBranches() {
        Uri first = Uri.parse("content://media/1");
        ClipData several = ClipData.newRawUri("", first);
        several.addItem(new ClipData.Item(Uri.parse("content://media/2")));
        Intent data = new Intent();
        data.setClipData(several);
        answer(Activity.RESULT_OK, data);
        // Two clip items still give a one-element array holding only the first.
        assertArrayEquals(new Uri[]{first}, (Uri[]) answer);
        answer(Activity.RESULT_OK, null);
        assertNull("an empty camera file is no photo", answer);
        answer(Activity.RESULT_CANCELED, null);
        assertNull(answer);
        assertNull(a.filePathCallback);
        assertNull(a.cameraFile);
        assertNull(a.cameraUri);
    }
}

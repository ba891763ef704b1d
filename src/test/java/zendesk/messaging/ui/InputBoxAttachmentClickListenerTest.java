/*
 * Robolectric tests of the attachment button. Each test fakes the installed apps, the camera
 * feature and the granted permissions, builds MessagingActivity, taps the indicator, and then
 * checks the ImageStream popup, the started intents, the permission requests and the toasts. The
 * helpers reach the popup through ImageStreams.install, which returns the fragment that onCreate
 * already added. Permission answers are fed straight into the activity, whose
 * d_2.onRequestPermissionsResult routes them to that fragment by the upper bits of the request
 * code.
 */
package zendesk.messaging.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import zendesk.belvedere.MediaResult;
import zendesk.messaging.MessagingActivity;
import zendesk.messaging.R;

@RunWith(RobolectricTestRunner.class)
public class InputBoxAttachmentClickListenerTest {

    private static final String STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String CAMERA = "android.permission.CAMERA";
    /**
     * Actions the fake apps answer to; started intents are compared against them.
     */
    private static final String CAPTURE = "android.media.action.IMAGE_CAPTURE";
    private static final String DOCUMENTS = "android.intent.action.GET_CONTENT";

    private MessagingActivity activity;

    // Fake apps for documents and, with a camera, for pictures; then the start activity.
    private void start(boolean camera, String... granted) throws Exception {
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        IntentFilter documents = new IntentFilter(DOCUMENTS, "*/*");
        documents.addCategory("android.intent.category.OPENABLE");
        // The documents filter is always registered, and the capture filter only with a camera.
        for (IntentFilter filter : camera ? new IntentFilter[] {documents, new IntentFilter(CAPTURE)} : new IntentFilter[] {documents}) {
            // Each app is named after its filter's action, so the two never clash.
            ComponentName app = new ComponentName("test." + filter.getAction(0), "Main");
            // An implicit intent resolves only to activities whose filter has CATEGORY_DEFAULT.
            filter.addCategory("android.intent.category.DEFAULT");
            apps.addActivityIfNotPresent(app);
            apps.addIntentFilterForActivity(app, filter);
        }
        // With camera false, the device also reports no camera feature.
        apps.setSystemFeature("android.hardware.camera", camera);
        // With no names given, nothing is granted and a tap asks for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        // setup runs onCreate, which installs the ImageStream and the click listener.
        activity = Robolectric.buildActivity(MessagingActivity.class).setup().get();
    }

    // FileProvider keeps the first test's cache directory.
    @After
    public void forgetProviderPaths() throws Exception {
        // sCache is a private static map, so only reflection reaches it; clearing it makes the
        // next test build provider roots from its own cache directory.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    private void tap() {
        activity.findViewById(R.id.input_box_attachments_indicator).performClick();
    }

    private PopupWindow picker() {
        // install finds the existing fragment, so this is the popup the tap showed, or null if
        // show never ran.
        return d.x.b.ImageStreams.install(activity).popup;
    }

    private int sources() {
        return ((ViewGroup) picker().getContentView()).getChildCount();
    }

    private IntentForResult pick(int i) {
        ((ViewGroup) picker().getContentView()).getChildAt(i).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void tapOpensPickerWithCameraAndDocuments() throws Exception {
        start(true, STORAGE, CAMERA);
        tap();
        assertTrue(picker().isShowing());
        assertEquals(2, sources());
        // Button 0 is the first intent shown, the camera.
        IntentForResult camera = pick(0);
        assertEquals(CAPTURE, camera.intent.getAction());
        tap();
        assertEquals(DOCUMENTS, pick(1).intent.getAction());

        // The capture intent carries its target uri in the output extra, made through the
        // .attachments provider.
        Uri output = camera.intent.getParcelableExtra("output");
        assertEquals(activity.getPackageName() + ".attachments", output.getAuthority());
        File file = new File(activity.getCacheDir(), output.getPath());
        // camera_image_, then 17 digits, then .jpg; the file already exists before any camera has
        // run.
        assertTrue(file.getName().matches("camera_image_\\d{17}\\.jpg") && file.isFile());
        MediaResult pending = o.a.MediaLibrary.from(activity).requests.pending.get(camera.requestCode);
        assertEquals(output, pending.uri);
        assertEquals("image/jpeg", pending.mimeType);
        // Size 0 matches the empty file just checked.
        assertEquals(0, pending.size);
    }

    @Test
    public void cameraWithoutStorageOffersDocumentsOnly() throws Exception {
        start(true, STORAGE, CAMERA);
        // A plain file named media makes cacheDirectory(context, "media") give null, since the
        // path is no directory and mkdirs fails; only one source is expected then.
        new File(activity.getCacheDir(), "media").createNewFile();
        tap();
        assertEquals(1, sources());
    }

    // Without a camera, only documents are offered.
    @Test
    public void tapWhilePickerShowsClosesIt() throws Exception {
        start(false, STORAGE, CAMERA);
        tap();
        // The second tap closes the shown popup, and the third opens a new one.
        tap();
        assertFalse(picker().isShowing());
        tap();
        assertTrue(picker().isShowing());
        assertEquals(1, sources());
    }

    @Test
    public void missingPermissionsAreAskedForAndTheAnswerOpensThePicker() throws Exception {
        start(true);
        tap();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 75378 is (1 << 16) + 9842: d_2 takes index (75378 >> 16) - 1 = 0, the ImageStream added
        // first, and hands it 75378 & 0xffff = 9842, the code ImageStream accepts.
        assertEquals(75378, request.requestCode);
        assertArrayEquals(new String[] {STORAGE, CAMERA}, request.requestedPermissions);

        // The answer array does not change what checkSelfPermission reports, so STORAGE is granted
        // on the app too; CAMERA stays missing, so usable drops an intent needing it and one
        // source remains.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0, -1});
        assertEquals(1, sources());
    }

    @Test
    public void cameraGrantedInTheAnswerIsOffered() throws Exception {
        start(true);
        tap();
        shadowOf(activity.getApplication()).grantPermissions(STORAGE, CAMERA);
        // Both are granted on the app and in the answer, so both sources pass usable.
        activity.onRequestPermissionsResult(75378, new String[] {STORAGE, CAMERA}, new int[] {0, 0});
        assertEquals(2, sources());
    }

    @Test
    public void deniedPermissionIsNotAskedAgain() throws Exception {
        // Without a camera, only STORAGE is asked for.
        start(false);
        tap();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {STORAGE}, request.requestedPermissions);
        // -1 records STORAGE as denied, and without storage access the denied toast is shown.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {-1});
        assertEquals(activity.getString(R.string.belvedere_permissions_denied), ShadowToast.getTextOfLatestToast());

        tap();
        // The second tap asks for nothing new, so the last request is the same object, but it
        // shows a second toast; show never ran, so there is no popup.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(picker());
    }
}

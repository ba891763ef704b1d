package zendesk.messaging.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import b.b.k.h_2;
import b.n.d.n_2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import o.a.a0;
import o.a.a_2;
import o.a.b0;
import o.a.c0;
import o.a.c_2;
import o.a.d0;
import o.a.d_2;
import o.a.e0;
import o.a.g_2;
import o.a.i0;
import o.a.x;

import zendesk.belvedere.MediaIntent;
import zendesk.belvedere.MediaResult;
import zendesk.messaging.BelvedereMediaHolder;
import zendesk.messaging.R;

public class InputBoxAttachmentClickListener implements View.OnClickListener {

    public final g_2 imageStream;

    public final h_2 activity;

    public final BelvedereMediaHolder belvedereMediaHolder;

    public InputBoxAttachmentClickListener(h_2 activity, g_2 imageStream, BelvedereMediaHolder belvedereMediaHolder) {
        this.activity = activity;
        this.imageStream = imageStream;
        this.belvedereMediaHolder = belvedereMediaHolder;
    }

    @Override
    public void onClick(View v) {
        // When imageStream.x0() is true, a click dismisses imageStream.Y instead of opening the
        // picker again, so the button toggles.
        if (!imageStream.x0()) {
            showAttachmentPicker(activity);
        } else {
            if (imageStream.x0()) {
                imageStream.Y.dismiss();
            }
        }
    }

    private void showAttachmentPicker(h_2 activity) {
        d_2 builder = new d_2(activity, null);

        // Camera intent
        a_2 belvedere = a_2.a(builder.a);
        int cameraRequestId = belvedere.c.b();
        b0 mediaSource = belvedere.d_5;
        x storage = belvedere.c;
        Context mediaContext = mediaSource.c;
        Intent captureIntent = new Intent();
        captureIntent.setAction("android.media.action.IMAGE_CAPTURE");
        PackageManager packageManager = mediaContext.getPackageManager();
        // The capture intent is offered only if the device has a back or front camera and some app
        // resolves IMAGE_CAPTURE.
        boolean hasCamera = packageManager.hasSystemFeature("android.hardware.camera")
                || packageManager.hasSystemFeature("android.hardware.camera.front");
        boolean hasCameraApp = captureIntent.resolveActivity(mediaContext.getPackageManager()) != null;
        a0.a("Belvedere",
                String.format(Locale.US, "Camera present: %b, Camera App present: %b", Boolean.valueOf(hasCamera),
                Boolean.valueOf(hasCameraApp)));
        Pair<MediaIntent, MediaResult> cameraPair;
        if (hasCamera && hasCameraApp) {
            Context cameraContext = mediaSource.c;
            i0 fileProvider = mediaSource.a;
            File cacheDir = fileProvider.b(cameraContext, "media");
            File imageFile;
            if (cacheDir == null) {
                a0.c("Belvedere", "Error creating cache directory");
                imageFile = null;
            } else {
                // The timestamp goes down to milliseconds (17 digits), so two captures within the
                // same second still get distinct file names.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
                imageFile = fileProvider.a(cacheDir,
                        String.format(Locale.US, "camera_image_%s",
                        format.format(new Date(System.currentTimeMillis()))), ".jpg");
            }
            if (imageFile == null) {
                a0.c("Belvedere", "Camera Intent: Image path is null. There's something wrong with the storage.");
                cameraPair = new Pair<>(new MediaIntent(-1, null, null, false, -1), null);
            } else {
                Uri uri = mediaSource.a.d(cameraContext, imageFile);
                if (uri != null) {
                    a0.a("Belvedere",
                            String.format(Locale.US, "Camera Intent: Request Id: %s - File: %s - Uri: %s",
                            Integer.valueOf(cameraRequestId), imageFile, uri));
                    Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // The camera app writes the full image to this content Uri, which is why the
                    // file is created before the intent.
                    cameraIntent.putExtra("output", uri);
                    if (Build.VERSION.SDK_INT >= 23) {
                        // 3 is FLAG_GRANT_READ_URI_PERMISSION | FLAG_GRANT_WRITE_URI_PERMISSION.
                        // On older releases the grant is given to each resolving package instead;
                        // 65536 is MATCH_DEFAULT_ONLY.
                        cameraIntent.addFlags(3);
                    } else {
                        for (ResolveInfo info : cameraContext.getPackageManager().queryIntentActivities(cameraIntent, 65536)) {
                            cameraContext.grantUriPermission(info.activityInfo.packageName, uri, 3);
                        }
                    }
                    String packageName = cameraContext.getPackageName();
                    boolean cameraPermissionDeclared = false;
                    try {
                        // 4096 is GET_PERMISSIONS. Any lookup failure leaves
                        // cameraPermissionDeclared false, so no CAMERA request is added.
                        String[] requestedPermissions = cameraContext.getPackageManager().getPackageInfo(packageName, 4096).requestedPermissions;
                        if (requestedPermissions != null && requestedPermissions.length > 0) {
                            for (String permission : requestedPermissions) {
                                if (permission.equals("android.permission.CAMERA")) {
                                    cameraPermissionDeclared = true;
                                    break;
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    // CAMERA is requested only when the manifest declares it and the check returns
                    // nonzero.
                    boolean needsCameraPermission = cameraPermissionDeclared
                            && ContextCompat.checkSelfPermission(cameraContext, "android.permission.CAMERA") != 0;
                    MediaResult fileInfo = i0.e(cameraContext, uri);
                    MediaResult result = new MediaResult(imageFile, uri, uri, imageFile.getName(), fileInfo.f, fileInfo.g,
                            fileInfo.h, fileInfo.i);
                    MediaIntent mediaIntent = new MediaIntent(cameraRequestId, cameraIntent,
                            needsCameraPermission ? "android.permission.CAMERA" : null, true, 2);
                    cameraPair = new Pair<>(mediaIntent, result);
                } else {
                    a0.c("Belvedere",
                            "Camera Intent: Uri to file is null. There's something wrong with the storage or FileProvider configuration.");
                    cameraPair = new Pair<>(new MediaIntent(-1, null, null, false, -1), null);
                }
            }
        } else {
            // The placeholder has id -1, a null intent and b false, so it is never stored and
            // never triggers a permission request.
            cameraPair = new Pair<>(new MediaIntent(-1, null, null, false, -1), null);
        }
        MediaIntent cameraMediaIntent = cameraPair.first;
        MediaResult pendingResult = cameraPair.second;
        // The pending result is kept under the request id only for a usable intent, so the
        // captured file can be matched to its result later.
        if (cameraMediaIntent.b) {
            synchronized (storage) {
                storage.a.put(cameraRequestId, pendingResult);
            }
        }
        builder.c.add(cameraMediaIntent);

        // Document intent
        a_2 documentBelvedere = a_2.a(builder.a);
        int documentRequestId = documentBelvedere.c.b();
        b0 documentSource = documentBelvedere.d_5;
        ArrayList<String> mimeTypes = new ArrayList<>();
        Context documentContext = documentSource.c;
        MediaIntent documentIntent = documentSource.a("*/*", false, new ArrayList<>())
                .resolveActivity(documentContext.getPackageManager()) != null
                ? new MediaIntent(documentRequestId, documentSource.a("*/*", true, mimeTypes), null, true, 1)
                : new MediaIntent(-1, null, null, false, -1);
        builder.c.add(documentIntent);

        // The list is copied, so the picker does not share the holder's list.
        builder.d = new ArrayList<>(belvedereMediaHolder.selectedMedia);
        int[] touchableViewIds = {R.id.input_box_attachments_indicator, R.id.input_box_send_btn};
        ArrayList<Integer> touchableIds = new ArrayList<>(2);
        // The bound 2 must match the length of touchableViewIds.
        for (int i = 0; i < 2; i++) {
            touchableIds.add(Integer.valueOf(touchableViewIds[i]));
        }
        builder.f = touchableIds;
        builder.h = true;

        g_2 fragment = d.x.b.a_2.O(activity);
        List<MediaIntent> mediaIntents = builder.c;
        c_2 callback = new c_2(builder, fragment);
        e0 permissionsHelper = fragment.a0_2;
        Context fragmentContext = fragment.j();

        ArrayList<String> permissions = new ArrayList<>();
        ArrayList<String> storagePermissions = new ArrayList<>();
        boolean hasStorageAccess = permissionsHelper.a(fragmentContext);
        boolean storagePermissionNotListed = !permissionsHelper.a.a.contains("android.permission.READ_EXTERNAL_STORAGE");
        // READ_EXTERNAL_STORAGE is added only when access is missing and it is not already in
        // permissionsHelper.a.a.
        if (!hasStorageAccess && storagePermissionNotListed) {
            storagePermissions.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        permissions.addAll(storagePermissions);

        ArrayList<String> mediaPermissions = new ArrayList<>();
        for (MediaIntent mediaIntent : mediaIntents) {
            if (!TextUtils.isEmpty(mediaIntent.e)) {
                // Permissions of unavailable intents (b false) or ones already in the store are
                // skipped.
                if (!permissionsHelper.a.a.contains(mediaIntent.e) && mediaIntent.b) {
                    mediaPermissions.add(mediaIntent.e);
                }
            }
        }
        permissions.addAll(mediaPermissions);

        // With access and nothing to ask, the callback runs at once. Without access and nothing to
        // ask, only a toast is shown, and only while the fragment has an activity.
        if (permissionsHelper.a(fragmentContext) && permissions.isEmpty()) {
            callback.a(permissionsHelper.b(fragmentContext, mediaIntents));
        } else if (!permissionsHelper.a(fragmentContext) && permissions.isEmpty()) {
            b.n.d.d_2 hostActivity = callback.a.g();
            if (hostActivity != null) {
                Toast.makeText(hostActivity, R.string.belvedere_permissions_denied, Toast.LENGTH_SHORT).show();
            }
        } else {
            c0 permissionsResultHandler = new c0(permissionsHelper, fragmentContext, mediaIntents, callback);
            // The result handler is installed before the request is sent, so the permission
            // response has a receiver.
            permissionsHelper.b_4 = new d0(permissionsHelper, permissionsResultHandler);
            String[] permissionsToRequest = permissions.toArray(new String[permissions.size()]);
            n_2 host = fragment.t;
            // Requesting from a detached fragment throws here.
            if (host == null) {
                throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
            }
            b.n.d.d_2 hostActivity = ((b.n.d.d_2.a_2) host).this$0;
            // 9842 must fit in the lower 16 bits. For request index 0 the code sent is (1 << 16) +
            // 9842 = 75378.
            b.n.d.d_2.checkForValidRequestCode(9842);
            try {
                // The flag is set only for the duration of the request and is always cleared in
                // finally, even if the call throws.
                hostActivity.mRequestedPermissionsFromFragment = true;
                // The fragment's request index goes into the upper 16 bits of the request code
                ActivityCompat.requestPermissions(hostActivity, permissionsToRequest, (hostActivity.allocateRequestIndex(fragment) + 1 << 16) + 9842);
            } finally {
                hostActivity.mRequestedPermissionsFromFragment = false;
            }
        }
    }
}

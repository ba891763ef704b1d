/*
 * Opens an attachment picker when the input box attachment button is clicked, or closes the
 * picker's popup if it is already showing. On opening, it builds a camera capture intent that
 * writes into a newly created cache file, plus a document picking intent. It records the camera's
 * expected result as pending under its request id and adds both intents, the current selection and
 * two touchable view ids to a PickerBuilder. It then collects missing storage and intent
 * permissions. With none to ask and storage granted it shows the picker; with none to ask but no
 * storage access it shows a toast; otherwise it stores a ResultListener on the PermissionsHelper
 * and requests the permissions through the fragment's host.
 */
package zendesk.messaging.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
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

import o.a.FileStorage;
import o.a.ImageStream;
import o.a.MediaLibrary;
import o.a.MediaSource;
import o.a.PermissionsHelper;
import o.a.PickerBuilder;
import o.a.PickerCallback;
import o.a.RequestStore;
import o.a.ResultHandler;
import o.a.ResultListener;

import zendesk.belvedere.MediaIntent;
import zendesk.belvedere.MediaResult;
import zendesk.messaging.BelvedereMediaHolder;
import zendesk.messaging.R;

public class InputBoxAttachmentClickListener implements View.OnClickListener {

    /**
     * Checked on every click to choose between opening the picker and dismissing its popup.
     */
    public final ImageStream imageStream;

    public final h_2 activity;

    /**
     * Its selectedMedia list is copied into the builder each time the picker opens, so the picker
     * starts from the current selection.
     */
    public final BelvedereMediaHolder belvedereMediaHolder;

    public InputBoxAttachmentClickListener(h_2 activity, ImageStream imageStream, BelvedereMediaHolder belvedereMediaHolder) {
        this.activity = activity;
        this.imageStream = imageStream;
        this.belvedereMediaHolder = belvedereMediaHolder;
    }

    @Override
    public void onClick(View v) {
        // When imageStream.isShowing() is true, a click dismisses imageStream.popup instead of opening the
        // picker again, so the button toggles.
        if (!imageStream.isShowing()) {
            showAttachmentPicker(activity);
        } else {
            if (imageStream.isShowing()) {
                imageStream.popup.dismiss();
            }
        }
    }

    /**
     * Runs entirely within the click; when permissions must be asked, it returns after issuing the
     * request, and the outcome goes to permissionsHelper.pending, which is set just before the
     * request.
     */
    private void showAttachmentPicker(h_2 activity) {
        PickerBuilder builder = new PickerBuilder(activity, null);

        // Camera intent
        MediaLibrary belvedere = MediaLibrary.from(builder.context);
        // The id is drawn before the camera is known to be usable; if it is not, the id goes
        // unused and the placeholder carries -1 instead.
        int cameraRequestId = belvedere.requests.nextId();
        MediaSource mediaSource = belvedere.source;
        RequestStore storage = belvedere.requests;
        Context mediaContext = mediaSource.context;
        Intent captureIntent = new Intent();
        captureIntent.setAction("android.media.action.IMAGE_CAPTURE");
        PackageManager packageManager = mediaContext.getPackageManager();
        // A back or a front camera counts, but a resolving capture app is also required before any
        // file is created.
        boolean hasCamera = packageManager.hasSystemFeature("android.hardware.camera")
                || packageManager.hasSystemFeature("android.hardware.camera.front");
        boolean hasCameraApp = captureIntent.resolveActivity(mediaContext.getPackageManager()) != null;
        Log.d("Belvedere",
                String.format(Locale.US, "Camera present: %b, Camera App present: %b", Boolean.valueOf(hasCamera),
                Boolean.valueOf(hasCameraApp)));
        Pair<MediaIntent, MediaResult> cameraPair;
        if (hasCamera && hasCameraApp) {
            Context cameraContext = mediaSource.context;
            FileStorage fileProvider = mediaSource.storage;
            File cacheDir = fileProvider.cacheDirectory(cameraContext, "media");
            File imageFile;
            if (cacheDir == null) {
                Log.w("Belvedere", "Error creating cache directory");
                imageFile = null;
            } else {
                // The millisecond pattern gives 17 digits, so each file is named camera_image_
                // followed by 17 digits and .jpg, which keeps clicks in different milliseconds
                // from sharing a file.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
                imageFile = fileProvider.createFile(cacheDir,
                        String.format(Locale.US, "camera_image_%s",
                        format.format(new Date(System.currentTimeMillis()))), ".jpg");
            }
            if (imageFile == null) {
                Log.w("Belvedere", "Camera Intent: Image path is null. There's something wrong with the storage.");
                cameraPair = new Pair<>(new MediaIntent(-1, null, null, false, -1), null);
            } else {
                Uri uri = mediaSource.storage.uriFor(cameraContext, imageFile);
                if (uri != null) {
                    Log.d("Belvedere",
                            String.format(Locale.US, "Camera Intent: Request Id: %s - File: %s - Uri: %s",
                            Integer.valueOf(cameraRequestId), imageFile, uri));
                    Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // The output extra makes the camera app write the full image to this uri.
                    cameraIntent.putExtra("output", uri);
                    if (Build.VERSION.SDK_INT >= 23) {
                        // On older releases the grant is given to each resolving package instead.
                        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } else {
                        for (ResolveInfo info : cameraContext.getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
                            cameraContext.grantUriPermission(info.activityInfo.packageName, uri,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }
                    }
                    String packageName = cameraContext.getPackageName();
                    boolean cameraPermissionDeclared = false;
                    try {
                        // Any lookup failure leaves
                        // cameraPermissionDeclared false, so no CAMERA request is added.
                        String[] requestedPermissions = cameraContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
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
                    // CAMERA is requested only if the manifest declares it and checkSelfPermission
                    // does not return 0 (granted); an undeclared CAMERA means the intent is sent
                    // without asking.
                    boolean needsCameraPermission = cameraPermissionDeclared
                            && ContextCompat.checkSelfPermission(cameraContext, "android.permission.CAMERA") != 0;
                    // Reads mime type, size and dimensions through the uri; the pending result
                    // keeps the local file first and the same uri in both uri slots.
                    MediaResult fileInfo = FileStorage.query(cameraContext, uri);
                    MediaResult result = new MediaResult(imageFile, uri, uri, imageFile.getName(), fileInfo.mimeType, fileInfo.size,
                            fileInfo.width, fileInfo.height);
                    // The permission string is left on the intent so the permission loop below can
                    // collect it.
                    MediaIntent mediaIntent = new MediaIntent(cameraRequestId, cameraIntent,
                            needsCameraPermission ? "android.permission.CAMERA" : null, true, 2);
                    cameraPair = new Pair<>(mediaIntent, result);
                } else {
                    Log.w("Belvedere",
                            "Camera Intent: Uri to file is null. There's something wrong with the storage or FileProvider configuration.");
                    cameraPair = new Pair<>(new MediaIntent(-1, null, null, false, -1), null);
                }
            }
        } else {
            // The placeholder has id -1, a null intent and available false, so it is never stored and
            // never triggers a permission request.
            cameraPair = new Pair<>(new MediaIntent(-1, null, null, false, -1), null);
        }
        MediaIntent cameraMediaIntent = cameraPair.first;
        MediaResult pendingResult = cameraPair.second;
        // Only a usable camera intent stores its expected result under cameraRequestId, so a later
        // capture can be matched to the file made here; the lock guards the shared pending map.
        if (cameraMediaIntent.available) {
            synchronized (storage) {
                storage.pending.put(cameraRequestId, pendingResult);
            }
        }
        builder.intents.add(cameraMediaIntent);

        // Document intent
        MediaLibrary documentBelvedere = MediaLibrary.from(builder.context);
        int documentRequestId = documentBelvedere.requests.nextId();
        MediaSource documentSource = documentBelvedere.source;
        ArrayList<String> mimeTypes = new ArrayList<>();
        Context documentContext = documentSource.context;
        MediaIntent documentIntent = documentSource.documentIntent("*/*", false, new ArrayList<>())
                .resolveActivity(documentContext.getPackageManager()) != null
                ? new MediaIntent(documentRequestId, documentSource.documentIntent("*/*", true, mimeTypes), null, true, 1)
                : new MediaIntent(-1, null, null, false, -1);
        builder.intents.add(documentIntent);

        builder.selectedMedia = new ArrayList<>(belvedereMediaHolder.selectedMedia);
        // The loop bound 2 matches this array's length; the ids are boxed into a list because the
        // builder takes a List.
        int[] touchableViewIds = {R.id.input_box_attachments_indicator, R.id.input_box_send_btn};
        ArrayList<Integer> touchableIds = new ArrayList<>(2);
        for (int i = 0; i < 2; i++) {
            touchableIds.add(Integer.valueOf(touchableViewIds[i]));
        }
        builder.touchableIds = touchableIds;
        builder.h = true;

        // The returned fragment supplies the PermissionsHelper and the context used by every
        // permission check below, and must be attached to a host or the request branch throws.
        ImageStream fragment = d.x.b.ImageStreams.install(activity);
        List<MediaIntent> mediaIntents = builder.intents;
        PickerCallback callback = new PickerCallback(builder, fragment);
        PermissionsHelper permissionsHelper = fragment.permissions;
        Context fragmentContext = fragment.getContext();

        ArrayList<String> permissions = new ArrayList<>();
        ArrayList<String> storagePermissions = new ArrayList<>();
        boolean hasStorageAccess = permissionsHelper.hasStorageAccess(fragmentContext);
        boolean storagePermissionNotListed = !permissionsHelper.store.denied.contains("android.permission.READ_EXTERNAL_STORAGE");
        // READ_EXTERNAL_STORAGE is added only when access is missing and it is not already in
        // permissionsHelper.store.denied.
        if (!hasStorageAccess && storagePermissionNotListed) {
            storagePermissions.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        permissions.addAll(storagePermissions);

        ArrayList<String> mediaPermissions = new ArrayList<>();
        // With storage granted and CAMERA declared but not granted, storagePermissions stays empty
        // and this loop adds CAMERA from the camera intent, so the request branch runs with one
        // permission.
        for (MediaIntent mediaIntent : mediaIntents) {
            if (!TextUtils.isEmpty(mediaIntent.permission)) {
                // Permissions of unavailable intents (available false) or ones already in the store are
                // skipped.
                if (!permissionsHelper.store.denied.contains(mediaIntent.permission) && mediaIntent.available) {
                    mediaPermissions.add(mediaIntent.permission);
                }
            }
        }
        permissions.addAll(mediaPermissions);

        // The second branch is reached when storage access is missing and READ_EXTERNAL_STORAGE is
        // already in the denied store while no intent permission remains, so the user only sees a
        // toast.
        if (permissionsHelper.hasStorageAccess(fragmentContext) && permissions.isEmpty()) {
            callback.show(permissionsHelper.usable(fragmentContext, mediaIntents));
        } else if (!permissionsHelper.hasStorageAccess(fragmentContext) && permissions.isEmpty()) {
            // getActivity can return null when the fragment is detached, in which case no toast is
            // shown.
            b.n.d.d_2 hostActivity = callback.fragment.getActivity();
            if (hostActivity != null) {
                Toast.makeText(hostActivity, R.string.belvedere_permissions_denied, Toast.LENGTH_SHORT).show();
            }
        } else {
            ResultHandler permissionsResultHandler = new ResultHandler(permissionsHelper, fragmentContext, mediaIntents, callback);
            // Set before the request is made so the permission result has a listener holding the
            // intents and the callback.
            permissionsHelper.pending = new ResultListener(permissionsHelper, permissionsResultHandler);
            String[] permissionsToRequest = permissions.toArray(new String[permissions.size()]);
            n_2 host = fragment.mHost;
            if (host == null) {
                throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
            }
            b.n.d.d_2 hostActivity = ((b.n.d.d_2.HostCallbacks) host).this$0;
            b.n.d.d_2.checkForValidRequestCode(9842);
            try {
                // Cleared in the finally block so the flag never stays set, even if
                // requestPermissions throws.
                hostActivity.mRequestedPermissionsFromFragment = true;
                // The fragment's request index goes into the upper 16 bits of the request code
                ActivityCompat.requestPermissions(hostActivity, permissionsToRequest, (hostActivity.allocateRequestIndex(fragment) + 1 << 16) + 9842);
            } finally {
                hostActivity.mRequestedPermissionsFromFragment = false;
            }
        }
    }
}

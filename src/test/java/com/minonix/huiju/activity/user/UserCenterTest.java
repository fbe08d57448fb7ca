/*
 * Tests the avatar flow of the user center. The photo option starts a camera intent that writes to
 * the activity's showImagePath; the test writes a real PNG there and returns RESULT_OK. The center
 * then opens ShowTargetImageActivity to preview and upload the photo, and that screen's result
 * comes back to the center for display. The second test recreates the center between the camera
 * and the result to check that the pending photo path survives.
 */
package com.minonix.huiju.activity.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.minonix.huiju.App;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.login.AccountTestBase;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.model.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

public class UserCenterTest extends AccountTestBase {

    @Test
    public void uploadsAPhotoAsTheAvatar() throws IOException {
        UserInfo user = logIn("13906010401", "secret1");
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        assertEquals(user.getNickName(), ((TextView) center.findViewById(R.id.textview_user_nickname_id)).getText().toString());

        center.findViewById(R.id.layout_user_photo_id).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textview_take_photo_id).performClick();
        Intent camera = shadowOf(center).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // No camera app runs, so the test writes the photo itself: a 640 by 480 solid blue PNG at
        // the path the activity chose. The result intent is null, so that path is the only link to
        // the photo.
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(center.showImagePath)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(center).receiveResult(camera, Activity.RESULT_OK, null);

        Intent show = shadowOf(center).getNextStartedActivity();
        ShowTargetImageActivity shower = Robolectric.buildActivity(ShowTargetImageActivity.class, show).setup().get();
        waitFor(() -> shower.loadingDialog == null);
        ((TextView) ReflectionHelpers.getField(shower, "confirmView")).performClick();
        waitFor(shower::isFinishing);

        assertEquals("上传头像成功.", latestToast());
        // The path to compare comes from the shower's result under resultImagePathKey, not from
        // showImagePath.
        String uploaded = shadowOf(shower).getResultIntent().getStringExtra(ShowTargetImageActivity.resultImagePathKey);
        String avatar = UserManager.getInstance().getUserInfo().getAvatar();
        // The avatar URL is expected to contain the customer id followed by a dash under
        // /eshop/upload/avatar/; the message argument prints the actual URL if the check fails.
        assertTrue(avatar, avatar.contains("/eshop/upload/avatar/" + user.getCustomerId() + "-"));
        // Fetching the avatar URL and comparing bytes proves the server holds exactly the uploaded
        // file.
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(Files.readAllBytes(Paths.get(uploaded)), in.readAllBytes());
        }
        // The shower's result is passed back to the center by hand, because the two activities
        // were built separately.
        shadowOf(center).receiveResult(show, Activity.RESULT_OK, shadowOf(shower).getResultIntent());
        String shown = App.imageLoader.getLoadingUriForView((ImageView) center.findViewById(R.id.imageview_user_photo_id));
        // startsWith rather than equals allows for anything the image loader adds after the file
        // URI.
        assertTrue(shown, shown.startsWith("file://" + uploaded));
    }

    @Test
    public void aPhotoTakenWhileTheProfileIsRecreatedIsShown() {
        logIn("13906010402", "secret1");
        ActivityController<UserCenterActivity> screen = Robolectric.buildActivity(UserCenterActivity.class).setup();
        screen.get().findViewById(R.id.layout_user_photo_id).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textview_take_photo_id).performClick();
        Intent camera = shadowOf(screen.get()).getNextStartedActivity();
        // The path is read before recreate, because the rebuilt activity is a different object.
        String photoPath = screen.get().showImagePath;

        // recreate destroys and rebuilds the activity with its saved state, and the camera result
        // then arrives at the new instance, which must still know the path.
        UserCenterActivity center = screen.recreate().get();
        shadowOf(center).receiveResult(camera, Activity.RESULT_OK, null);
        Intent show = shadowOf(center).getNextStartedActivity();
        assertEquals(photoPath, show.getStringExtra(UserCenterActivity.extraShowImagePath));
    }
}

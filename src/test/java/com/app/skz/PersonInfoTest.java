/*
 * Edits the profile of a phone login through input popups. It checks the empty and too-long
 * refusals and the saved values, then picks a gallery image as the avatar and waits for the upload
 * toast. A new MainActivity must then show the new name and preview an uploaded avatar. A second
 * test, run after StandIn.pointNowhere(), checks that the name and signature popups open with
 * empty text.
 */
package com.app.skz;

import static com.app.skz.StandIn.click;
import static com.app.skz.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.skz.activity.my.PersonMsgActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.impl.InputConfirmPopupView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Nickname and signature edits with their limits, and an avatar from the gallery uploaded. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoTest {

    @Test
    public void editsAreCheckedSavedAndShown() throws Exception {
        StandIn.phoneLogin("13900000019");
        PersonMsgActivity person = Robolectric.buildActivity(PersonMsgActivity.class).setup().get();
        TextView name = person.findViewById(R.id.tv_name);
        // The mobile number showing means the profile reply has been applied before any edit
        // starts.
        waitFor(() -> "13900000019".equals(((TextView) person.findViewById(R.id.tv_mobile)).getText().toString()));

        // Three cases in order: empty, 16 characters (one over the 15 limit), and a valid name.
        // answers holds the toast expected for each.
        String[] names = {"", "一二三四五六七八九十一二三四五六", "小李"};
        String[] answers = {"昵称不能为空~~~", "昵称最多15个字~~~", "昵称修改成功"};
        for (int i = 0; i < names.length; i++) {
            edit(person, R.id.ll_user_name, names[i]);
            String answer = answers[i];
            waitFor(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals("小李", name.getText().toString());
        // 51 copies of one character is one over the 50 limit. It is refused at once, so no wait
        // is needed.
        edit(person, R.id.ll_user_sign, String.join("", Collections.nCopies(51, "字")));
        assertEquals("签名最多50个字~~~", ShadowToast.getTextOfLatestToast());
        edit(person, R.id.ll_user_sign, "天天向上");
        waitFor(() -> "签名修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("天天向上", ((TextView) person.findViewById(R.id.tv_signature)).getText().toString());

        // Storage permissions are granted up front so that choosing the gallery is not held up by
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(person.findViewById(R.id.ll_user_image));
        // Child 0 of the popup holds the choices: child 1 is the camera entry and child 2 the
        // gallery.
        ViewGroup list = (ViewGroup) ((ViewGroup) StandIn.popup()).getChildAt(0);
        assertEquals("拍照", ((TextView) list.getChildAt(1)).getText().toString());
        click(list.getChildAt(2));
        Intent gallery = shadowOf(person).getNextStartedActivityForResult().intent;
        assertEquals("com.luck.picture.lib.PictureSelectorWeChatStyleActivity", gallery.getComponent().getClassName());

        // A real temp file is written so the upload has bytes to send. The path and the cut path
        // both point to it, so whichever one is read finds the same file.
        File picture = File.createTempFile("crop", ".png");
        Files.write(picture.toPath(), "picked picture".getBytes());
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setCutPath(picture.getPath());
        // The result is delivered as a list holding one LocalMedia, built with
        // PictureSelector.putIntentResult.
        shadowOf(person).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_main_tab_4));
        TextView shownName = main.getSupportFragmentManager().findFragmentByTag("tag_me").getView().findViewById(R.id.tv_name);
        waitFor(() -> "小李".equals(shownName.getText().toString()));
        click(main.findViewById(R.id.riv_avatar));
        // The server gives the uploaded avatar a new file name, so only its prefix is checked.
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("image").contains("/files/avatar-"));
    }

    @Test
    public void rowsOpenWhenTheProfileFailedToLoad() throws Exception {
        StandIn.pointNowhere();
        PersonMsgActivity person = Robolectric.buildActivity(PersonMsgActivity.class).setup().get();
        click(person.findViewById(R.id.ll_user_name));
        // Both popups start with empty text after StandIn.pointNowhere().
        assertEquals("", ((InputConfirmPopupView) StandIn.popup()).etInput.getText().toString());
        click(person.findViewById(R.id.ll_user_sign));
        assertEquals("", ((InputConfirmPopupView) StandIn.popup()).etInput.getText().toString());
    }

    /**
     * Opens the row's input popup, types the text and confirms. Callers wait for or check the
     * toast themselves.
     */
    private static void edit(PersonMsgActivity person, int row, String text) {
        click(person.findViewById(row));
        InputConfirmPopupView input = (InputConfirmPopupView) StandIn.popup();
        input.etInput.setText(text);
        click(input.tvConfirm);
    }
}

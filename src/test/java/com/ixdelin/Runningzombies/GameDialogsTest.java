/*
 * Checks, on a plain Robolectric activity, the pieces the game shows outside the engine: a counter
 * kept by GuddAgentData, the two-line tip dialog and the two progress dialogs. Each dialog test
 * builds its dialog on the activity made in start, shows it, and reads its views back through
 * Phone.views, which walks the window's decor view in order.
 */
package com.ixdelin.Runningzombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Lxd.Bearsfantasyspace.mi.R;
import com.PRILEVO.LoadingProgressDialog;
import com.PRILEVO.MyProgressDialog;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameDialogsTest {
    private Activity activity;

    @Before
    public void start() {
        // Taken through create, start and resume so the activity has a window that dialogs can
        // attach to.
        activity = Robolectric.buildActivity(Activity.class).create().start().resume().get();
    }

    @Test
    public void guddAgentDataCountsTheStarts() {
        // The count goes up by one per call on the same application: the first call returns 1 and
        // the third returns 3.
        assertEquals(1, GuddAgentData.getData(RuntimeEnvironment.getApplication()));
        assertEquals(2, GuddAgentData.getData(RuntimeEnvironment.getApplication()));
        assertEquals(3, GuddAgentData.getData(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void gameTipShowsItsTwoLinesAndClosesOnIKnow() {
        GameTipDialog tip = new GameTipDialog(activity);
        tip.show();
        List<String> texts = Phone.views(tip, TextView.class).stream().map(t -> t.getText().toString()).toList();
        assertTrue(texts.containsAll(List.of("适度游戏益脑，沉迷游戏伤身。", "合理安排时间，享受健康生活。", "我知道了")));
        // The button is picked by its label, not by position, because a Button is also a TextView
        // and so is already among the texts collected above.
        Button iKnow = Phone.views(tip, Button.class).stream().filter(b -> b.getText().toString().equals("我知道了")).findFirst().get();
        iKnow.performClick();
        assertFalse(tip.isShowing());
    }

    @Test
    public void progressDialogsOpenWithTheirArt() {
        LoadingProgressDialog loading = new LoadingProgressDialog(activity);
        loading.show();
        BitmapDrawable art = (BitmapDrawable) Phone.views(loading, ProgressBar.class).get(0).getProgressDrawable();
        assertEquals(48, art.getBitmap().getWidth());
        MyProgressDialog progress = new MyProgressDialog(activity);
        progress.show();
        // The ProgressBar's grandparent is taken as the dialog's panel, and its background must be
        // built from the dialog_cm drawable.
        View root = (View) Phone.views(progress, ProgressBar.class).get(0).getParent().getParent();
        assertEquals(R.drawable.dialog_cm, shadowOf(root.getBackground()).getCreatedFromResId());
        // Both dialogs are still shown together, so showing the second one does not close the
        // first.
        assertTrue(loading.isShowing() && progress.isShowing());
    }
}

/*
 * Robolectric tests of the exit-ads page. With storage unreadable the grid shows a built-in list
 * of nine apps, each opening a store link through ACTION_VIEW. When READ_EXTERNAL_STORAGE is
 * granted and a JSON file exists on external storage, the grid shows that file's apps instead.
 * Static counters carry across openings, so each opening steps the theme colour teal, pink,
 * orange, then teal again. The yes and back actions return RESULT_OK, while no returns
 * RESULT_CANCELED. Destroying the page must shut its scheduler down.
 */
package com.velnelin.mynameringtonemaker.my.name.ringtone.maker.exit_adds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ExitAddsActivityTest {

    @Before
    public void firstOpening() {
        // These counters are static and drive the theme cycle, so each test counts openings from
        // zero.
        ExitAddsActivity.back_click = 0;
        ExitAddsActivity.back_second = 0;
        ExitAddsActivity.back_third = 0;
    }

    private static ExitAddsActivity open() {
        ExitAddsActivity page = Robolectric.buildActivity(ExitAddsActivity.class).setup().get();
        // Runs the work queued during setup so the grid is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static String name(ExitAddsActivity page, int position) {
        MyGridView grid = page.findViewById(R.id.gridView);
        return ((TextView) grid.getChildAt(position).findViewById(R.id.grid_text)).getText().toString();
    }

    private static String tapped(ExitAddsActivity page, int position) {
        MyGridView grid = page.findViewById(R.id.gridView);
        // performItemClick runs the grid's item listener with that cell and position, which should
        // start an ACTION_VIEW intent.
        grid.performItemClick(grid.getChildAt(position), position, 0);
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    @Test
    public void showsTheBuiltInAppsAndOpensTheTappedOnesStoreLink() {
        ExitAddsActivity page = open();
        assertEquals(9, ((MyGridView) page.findViewById(R.id.gridView)).getAdapter().getCount());
        assertEquals("Trending Apps (Ads)", ((TextView) page.findViewById(R.id.textdes)).getText().toString());
        assertEquals("Name Art Editor", name(page, 1));
        // Only the link's ending is checked, not its scheme or host.
        assertTrue(tapped(page, 1).endsWith("nameart.name.art.photo.editor.write.name.on.pics"));
    }

    @Test
    public void showsTheAppsOfTheAdsFileOnceStorageMayBeRead() throws IOException {
        // The path is relative to the external storage root, and its parent folder must exist
        // before writing.
        File file = new File(Environment.getExternalStorageDirectory(), ".SampleStudio/ExitPageAds.txt");
        file.getParentFile().mkdirs();
        StringBuilder json = new StringBuilder("{\"exit_ads\":[");
        for (int i = 0; i < 9; i++) {
            json.append(i == 0 ? "" : ",").append("{\"app_name\":\"App ").append(i)
                    .append("\",\"app_icon_link\":\"http://localhost/icon").append(i)
                    .append("\",\"app_play_store_link\":\"market://details?id=app").append(i)
                    .append("\",\"version_number\":1}");
        }
        try (FileWriter out = new FileWriter(file)) {
            out.write(json.append("]}").toString());
        }
        // Without the grant the page keeps the built-in list, so position 1 is still Name Art
        // Editor despite the file.
        assertEquals("without the grant the file is not read", "Name Art Editor", name(open(), 1));

        // After this grant on the shadow application, permission checks report storage as readable
        // for the next opening.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ExitAddsActivity page = open();
        assertEquals("App 2", name(page, 2));
        assertEquals("market://details?id=app2", tapped(page, 2));
    }

    private static int themeColour(ExitAddsActivity page) {
        return ((ColorDrawable) page.findViewById(R.id.darkbluecolor_1).getBackground()).getColor();
    }

    @Test
    public void eachCloseStepsTheThemeAndOnlyNoGivesNoOk() {
        ExitAddsActivity page = open();
        // The first opening is teal, and the fourth must return to it after the cycle of three.
        int teal = page.getColor(R.color.tealcolorprimarydark);
        assertEquals(teal, themeColour(page));
        page.findViewById(R.id.btnyes).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());

        page = open();
        assertEquals(page.getColor(R.color.pinkcolorprimarydark), themeColour(page));
        page.findViewById(R.id.btnno).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());

        page = open();
        assertEquals(page.getColor(R.color.orangecolorprimarydark), themeColour(page));
        // Back ends with RESULT_OK like yes, so only no gives a cancelled result.
        page.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        assertEquals(teal, themeColour(open()));
    }

    @Test
    public void destroyingThePageStopsItsScheduler() {
        ActivityController<ExitAddsActivity> page = Robolectric.buildActivity(ExitAddsActivity.class).setup();
        page.destroy();
        // A shut-down scheduler after destroy shows that the page's teardown stops it. The field
        // is read directly from the same package.
        assertTrue(page.get().scheduler.isShutdown());
    }
}

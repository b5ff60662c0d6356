/*
 * Robolectric tests that drive PromoteAppActivity through intents. open puts a title and a
 * parcelable list of PromoteAppData into the intent, starts the activity, checks the title, and
 * waits until the RecyclerView shows one row per package. tap clicks a row's root view, and each
 * test then reads the activity the app started from the application shadow. waitFor and
 * onlyBrowserOpens are inherited from AppTestCase.
 */
package com.pelnevik.apppromote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbera.apps.countereasy.AppTestCase;
import com.belbera.apps.countereasy.pro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

public class PromoteAppActivityTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    private RecyclerView open(String... packages) throws Exception {
        Intent intent = new Intent(app, PromoteAppActivity.class).putExtra("TITLE", "More apps");
        ArrayList<PromoteAppData> apps = new ArrayList<>();
        for (String name : packages) {
            apps.add(new PromoteAppData(name));
        }
        intent.putParcelableArrayListExtra("APP_LIST", apps);
        PromoteAppActivity activity = Robolectric.buildActivity(PromoteAppActivity.class, intent).setup().get();
        assertEquals("More apps", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rvPromoteApp);
        // tap and the row checks pick children by position, so this waits until one child per
        // package is shown.
        waitFor(() -> list.getChildCount() == packages.length);
        return list;
    }

    private static void tap(RecyclerView list, int row) {
        list.getChildAt(row).findViewById(R.id.rlPromoteAppRoot).performClick();
    }

    @Test
    public void listsAppsAndTapOpensThatAppsStorePage() throws Exception {
        RecyclerView list = open("org.example.notes", "org.example.tasks");
        // Row 1 holds the second package, so the tap below must open the store page for
        // org.example.tasks.
        assertEquals("org.example.tasks", ((TextView) list.getChildAt(1).findViewById(R.id.tvPackageName)).getText().toString());
        tap(list, 1);
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=org.example.tasks", market.getDataString());
    }

    @Test
    public void tapWithoutStoreAppOpensWebPage() throws Exception {
        String web = "http://play.google.com/store/apps/details?id=org.example.notes";
        // After this call, the tap is expected to open the http store page with the same package
        // id.
        onlyBrowserOpens(web);
        tap(open("org.example.notes"), 0);
        assertEquals(web, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void finishesWithoutAppsToList() {
        // The activity must finish both with no APP_LIST extra and with an empty list.
        assertTrue(Robolectric.buildActivity(PromoteAppActivity.class).setup().get().isFinishing());
        Intent empty = new Intent(app, PromoteAppActivity.class).putParcelableArrayListExtra("APP_LIST", new ArrayList<PromoteAppData>());
        assertTrue(Robolectric.buildActivity(PromoteAppActivity.class, empty).setup().get().isFinishing());
    }
}

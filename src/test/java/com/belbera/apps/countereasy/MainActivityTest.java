package com.belbera.apps.countereasy;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.belbera.apps.countereasy.pro.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startsAndCountsOnce() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView count = activity.findViewById(R.id.tvCount);
        assertEquals("0", count.getText().toString());
        activity.findViewById(R.id.btnPlus).performClick();
        assertEquals("1", count.getText().toString());
        assertEquals("Counter Easy", ((TextView) activity.findViewById(R.id.tvCounterName)).getText().toString());
    }
}

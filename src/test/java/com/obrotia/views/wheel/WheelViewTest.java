package com.obrotia.views.wheel;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    @Test
    public void changingTheCurrentItemTellsOldAndNewIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity, null);
        wheel.setViewAdapter(new ArrayWheelAdapter<String>(activity, new String[] {"微信", "支付宝"}));
        final int[] change = new int[2];
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                change[0] = oldValue;
                change[1] = newValue;
            }
        });

        wheel.setCurrentItem(1);

        assertArrayEquals(new int[] {0, 1}, change);
    }
}

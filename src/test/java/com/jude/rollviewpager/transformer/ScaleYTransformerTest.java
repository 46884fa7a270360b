package com.jude.rollviewpager.transformer;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScaleYTransformerTest {

    @Test
    public void pagesShrinkNearCentreButNeverBelowTheMinimum() {
        View page = new View(RuntimeEnvironment.getApplication());
        ScaleYTransformer transformer = new ScaleYTransformer();

        // Even slightly off centre the page shrinks: 0.05 gives 0.95.
        transformer.transformPage(page, 0.05f);
        assertEquals(0.95f, page.getScaleY(), 0.0001f);

        // Both -0.5 and 3 end at the 0.9 floor, one on each side.
        transformer.transformPage(page, -0.5f);
        assertEquals(0.9f, page.getScaleY(), 0.0001f);

        transformer.transformPage(page, 3f);
        assertEquals(0.9f, page.getScaleY(), 0.0001f);
    }
}

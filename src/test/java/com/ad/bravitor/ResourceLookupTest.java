/*
 * Checks name-based resource lookup against the generated ids. ResUtils is checked after
 * setPkgName and GetResourceUtil through a context; unknown layouts and ids give 0 and an unknown
 * string gives an empty string.
 */
package com.ad.bravitor;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ad.bravitor.utils.GetResourceUtil;
import com.ad.bravitor.utils.ResUtils;
import com.norlator.elsfk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's resources are found by name; a missing one gives 0 or "". */
@RunWith(RobolectricTestRunner.class)
public class ResourceLookupTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void resUtilsFindsIdsInAppRClass() {
        // setPkgName is called first so that later lookups resolve in this app's own package.
        ResUtils.setPkgName(context, context.getPackageName());
        assertEquals(R.layout.activity_terms, ResUtils.getLayout("activity_terms"));
        assertEquals(R.id.ad_title, ResUtils.getId("ad_title"));
        assertEquals(0, ResUtils.getLayout("no_such_layout"));
    }

    @Test
    public void getResourceUtilFindsByName() {
        assertEquals(R.layout.native_small_template, GetResourceUtil.getResourceLayoutID(context, "native_small_template"));
        assertEquals(R.drawable.native_button_rounded_corners_shape, GetResourceUtil.getResourceDrawableID(context, "native_button_rounded_corners_shape"));
        assertEquals("elsfk", GetResourceUtil.getResourceString(context, "app_name"));
        assertEquals(0, GetResourceUtil.getResourceID(context, "no_such_id"));
        assertEquals("", GetResourceUtil.getResourceString(context, "no_such_string"));
    }
}

package com.brareno.crotune;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Shadows with nothing of their own (only their parents' view and activity plumbing) that replace Robolectric's own for TabActivity, TabHost and TabSpec, so the real
 * framework code puts the app's tabs in the window (registered in robolectric.properties).
 */
public class RealTabs
{
	@Implements(TabActivity.class)
	public static class TabActivityShadow extends ShadowActivityGroup
	{
	}

	@Implements(TabHost.class)
	public static class TabHostShadow extends ShadowViewGroup
	{
	}

	@Implements(TabHost.TabSpec.class)
	public static class TabSpecShadow
	{
	}
}

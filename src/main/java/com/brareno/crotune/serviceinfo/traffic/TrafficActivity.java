/*
 * Builds the traffic screen in code, with no layout resource. It reads a Traffic snapshot once in
 * onCreate. It then stacks a last-update line and five title and content pairs (conditions, delay,
 * boats, other, info) in a vertical LinearLayout inside a ScrollView. Titles come from Messages
 * and content comes from the Traffic getters. Because onResume rebuilds nothing, the text reflects
 * the database as it was when the activity was created.
 */
package com.brareno.crotune.serviceinfo.traffic;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brareno.crotune.Utils;
import com.brareno.crotune.language.Messages;

public class TrafficActivity extends Activity {
	/**
	 * These hold the content views so they stay reachable after onCreate; the shown code only
	 * assigns them.
	 */
	private TextView m_conditionsTextView;
	private TextView m_delayTextView;
	private TextView m_boatsTextView;
	private TextView m_otherTextView;
	private TextView m_infoTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The Traffic constructor reads the database synchronously, before any view is built.
		Traffic traffic = new Traffic(this);
		
		LinearLayout vertical = new LinearLayout(this);
		vertical.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		vertical.setOrientation(LinearLayout.VERTICAL);
		vertical.setScrollContainer(true);
		vertical.setVerticalScrollBarEnabled(true);
		vertical.setGravity(Gravity.CENTER_HORIZONTAL);

		vertical.addView(Utils.getLastUpdateTextView(this));
		
		// conditions title
		vertical.addView(getTitleTextView(Messages.getInstance().conditions()));
		m_conditionsTextView = getContentTextView(traffic.getConditions());
		vertical.addView(m_conditionsTextView);

		// delay title
		vertical.addView(getTitleTextView(Messages.getInstance().delay()));
		m_delayTextView = getContentTextView(traffic.getDelay());
		vertical.addView(m_delayTextView);

		// boats title
		vertical.addView(getTitleTextView(Messages.getInstance().boats()));
		m_boatsTextView = getContentTextView(traffic.getBoats());
		vertical.addView(m_boatsTextView);

		// other title
		vertical.addView(getTitleTextView(Messages.getInstance().other()));
		m_otherTextView = getContentTextView(traffic.getOther());
		vertical.addView(m_otherTextView);

		// info title
		vertical.addView(getTitleTextView(Messages.getInstance().info()));
		m_infoTextView = getContentTextView(traffic.getInfo());
		vertical.addView(m_infoTextView);

		// A ScrollView takes a single direct child, which is why all rows are first grouped in the
		// LinearLayout.
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(vertical);
		
		setContentView(scrollView);
		super.onCreate(savedInstanceState);
	}

	/**
	 * Builds a section header: 18-size white text on dark grey, padding of 10 on the sides and 3
	 * above and below, filling the width.
	 */
	private TextView getTitleTextView(String title) {
		TextView textView = new TextView(this);
		textView.setPadding(10, 3, 10, 3);
		textView.setTextSize(18);
		textView.setTextColor(Color.WHITE);
		textView.setBackgroundColor(Color.DKGRAY);
		textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		textView.setText(title);

		return textView;
	}

	/**
	 * Builds a content row styled like a title but with no background and a padding of 10 all
	 * round; a null value is shown as an empty string instead.
	 */
	private TextView getContentTextView(String text) {

		TextView textView = new TextView(this);
		textView.setPadding(10, 10, 10, 10);
		textView.setTextSize(18);
		textView.setTextColor(Color.WHITE);
		textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		if (text != null) {
			textView.setText(text);
		} else {
			textView.setText("");
		}
		return textView;
	}
	
	/**
	 * Only delegates to the superclass; the views are not refreshed here.
	 */
	@Override
	protected void onResume() {
		
		super.onResume();
	}
}

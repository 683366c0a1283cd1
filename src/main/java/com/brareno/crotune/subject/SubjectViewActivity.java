/*
 * Shows one subject's details as a list and turns a tap on a row into an action. onCreate reads
 * the "id" extra, loads that Subject and binds it to a SubjectAdapter. The click listener switches
 * on the tapped row index against the adapter's row constants for map, price list, website, phone,
 * email, rating and favorites. Each action first checks that the field it needs is present, and
 * shows a localized toast if it is not; otherwise it opens a map, a dialog or an external intent.
 * The rating dialog writes the chosen value back through Subject.saveRating.
 */
package com.brareno.crotune.subject;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brareno.crotune.Dialogs;
import com.brareno.crotune.R;
import com.brareno.crotune.Utils;
import com.brareno.crotune.favorites.SubjectFavorites;
import com.brareno.crotune.gmap.GMapActivity;
import com.brareno.crotune.language.Messages;
import com.brareno.crotune.pricelist.PriceList;
import com.brareno.crotune.pricelist.PriceListAdapter;

public class SubjectViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.subjectview);
		setDefaultKeyMode(DEFAULT_KEYS_DISABLE);
		// When the intent carries no "id" extra, subject 1 is loaded.
		Integer subjectID = getIntent().getIntExtra("id", 1);
		final Subject subject = new Subject(this, subjectID);
		
		// A null id means no record matched the requested id, so the activity is finished and a
		// toast explains why.
		if(subject.getId() == null) {
			finish();
			Toast.makeText(getInstance(), 
					Messages.getInstance().subj_not_in_list(),
					Toast.LENGTH_SHORT).show();
		}
		
		
		ListView subjectListView = (ListView)findViewById(R.id.SubjectListView);
		subjectListView.setBackgroundColor(Color.BLACK);
		subjectListView.setAdapter(new SubjectAdapter(subject));
		
		subjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int index, long id) {
				// The subject is read back from the adapter at the tapped position rather than
				// taken from the outer variable.
				Subject subject = (Subject)adapter.getItemAtPosition(index);
				
				// Row positions map straight to actions, so the row order in SubjectAdapter must
				// match these constants.
				switch(index) {
				case SubjectAdapter.MAP:
					if(subject.getGeoPoint() != null) {
						// The map activity is started only from the dialog's positive click and is
						// keyed by subject id, so nothing opens if the user dismisses the dialog.
						Dialogs.showInternetConnectionDialog(view.getContext(), null, 
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											GMapActivity.startGMapActivity(view.getContext(), GMapActivity.KEY_SUBJECT_ID, subject.getId());
										}
						});
					}
					else
						Toast.makeText(getInstance(), 
										Messages.getInstance().unknown_geo_point(),
										Toast.LENGTH_SHORT).show();
					break;
					
				case SubjectAdapter.PRICE_LIST:
					// The price list is loaded anew on each tap; an empty list gives a toast
					// instead of an empty dialog.
					PriceList priceList = new PriceList(getInstance(), subject.getId());
					if(priceList.getPrices().size() > 0)
						showPriceListDialogView(priceList);
					else
						Toast.makeText(getInstance(), 
										Messages.getInstance().price_list_not_added(), 
										Toast.LENGTH_SHORT).show();
					break;
					
				case SubjectAdapter.WEB_SITE:
					// return ends onItemClick here; since nothing follows the switch, it has the
					// same effect as break.
					if(Utils.isNullOrEmpty(subject.getLink())) {
						Toast.makeText(getInstance(),
								Messages.getInstance().website_not_added(),
								Toast.LENGTH_SHORT).show();
						return;
					}
					
					String link;
					if(subject.getLink().startsWith("http://") || subject.getLink().startsWith("https://"))
						link = subject.getLink();
					else
						link = "http://" + subject.getLink();
					
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					startActivity(intent);
					
					break;
					
				case SubjectAdapter.PHONE_CALL:
					if(Utils.isNullOrEmpty(subject.getPhone())) {
						Toast.makeText(getInstance(), 
								Messages.getInstance().phone_num_not_added(),
								Toast.LENGTH_SHORT).show();
						return;
					}
					
						
					String uri = "tel:" + subject.getPhone();
					// ACTION_DIAL only opens the dialer with the number filled in and does not
					// place the call.
					Intent intentCall = new Intent(Intent.ACTION_DIAL);
					intentCall.setData(Uri.parse(uri));
					startActivity(intentCall);
					break;
					
				case SubjectAdapter.EMAIL:
					if(Utils.isNullOrEmpty(subject.getEmail())) {
						Toast.makeText(getInstance(), 
								Messages.getInstance().email_not_added(),
								Toast.LENGTH_SHORT).show();
						return;
					}
					
					// The address is wrapped in a mailto URI so a mail app can handle the VIEW
					// intent.
					Intent intentEmail = new Intent(Intent.ACTION_VIEW, 
							Uri.parse("mailto:" + subject.getEmail()));
					intentEmail.addCategory(Intent.CATEGORY_BROWSABLE);
					startActivity(intentEmail);
					break;
					
				case SubjectAdapter.RATING:
					showRatingBarDialog(subject);
					break;
				case SubjectAdapter.FAVORITES:
					// Acts as a toggle: each tap flips membership and shows the matching toast.
					boolean isInFavorites = SubjectFavorites.isInFavorites(view.getContext(), subject.getId());
					if(isInFavorites) {
						SubjectFavorites.remove(view.getContext(), subject.getId());
						Toast.makeText(getInstance(), 
								Messages.getInstance().sub_removed_from_fav(), Toast.LENGTH_SHORT).show();
					}
					else {
						SubjectFavorites.add(view.getContext(), subject.getId());
						Toast.makeText(getInstance(), 
								Messages.getInstance().sub_added_to_fav(), Toast.LENGTH_SHORT).show();
					}
					break;
				}	
			}
		});
	}
	
	/**
	 * Returns the activity as a Context so the anonymous listeners above can pass it without
	 * naming the outer class.
	 */
	public Context getInstance() {
		return this;
	}
	
	/**
	 * Lists the prices through PriceListAdapter; the item listener is null, so tapping a row does
	 * nothing, and the button only closes the dialog.
	 */
	private void showPriceListDialogView(PriceList priceList) {
		AlertDialog.Builder builder = 
			new AlertDialog.Builder(getInstance());
		builder.setTitle(Messages.getInstance().price_list());
		builder.setAdapter(new PriceListAdapter(priceList), null);
		builder.setPositiveButton(Messages.getInstance().OK(), null);
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
	
	
	/**
	 * Builds the dialog from a vertical layout that holds an optional current-rating line above a
	 * five-star bar.
	 */
	private void showRatingBarDialog(final Subject subject) {
		String oldRate = subject.getRating(this);
		final RatingBar ratingBar = new RatingBar(getInstance());
		
		// Max 5 with step 1 makes getProgress equal to the number of whole stars chosen; three
		// stars give 3.
		ratingBar.setMax(5);
		ratingBar.setNumStars(5);
		ratingBar.setStepSize(1);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		ratingBar.setLayoutParams(params);
		
		LinearLayout linearLayout = new LinearLayout(getInstance());
		linearLayout.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.CENTER_VERTICAL);
		
		// The current-rating line is added only when a stored rating exists.
		if(oldRate != null) {
			TextView rating = new TextView(getInstance());
			rating.setPadding(10, 0, 10, 10);
			rating.setTextSize(18);
			rating.setTextColor(Color.WHITE);
			rating.setText(Messages.getInstance().current_rating()+ subject.getRating(this));
			
			linearLayout.addView(rating);
		}
		
		linearLayout.addView(ratingBar);
		
		
		AlertDialog.Builder builder = 
			new AlertDialog.Builder(getInstance());
		builder.setTitle(Messages.getInstance().rate_subj());
		builder.setView(linearLayout);
		
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The progress is saved as the rating; if the user picks no star it is 0.
				int rate = ratingBar.getProgress();
				subject.saveRating(getInstance(), rate);
			}
		});
		
		builder.setNegativeButton(Messages.getInstance().cancel(), null);
	
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
}

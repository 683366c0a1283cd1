/*
 * Fills the map filter list with one row per subject, showing its pin image, title and a check
 * mark. Whether a row is shown is stored per subject color, so subjects of one color share a
 * single state. checkOrUncheck flips that state, getView reads it when a row is drawn, and
 * getPinsThatShowing returns the same map to callers.
 */
package com.brareno.crotune.gmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareno.crotune.R;
import com.brareno.crotune.subject.Subject;

import java.util.HashMap;

public class FilterAdapter extends ArrayAdapter<Subject> {

    private final Context context;
    private final Subject[] subjects;
    
    // Holds information which category was checked(checked - shown, else hidden)
    private HashMap<String, Boolean> isCheckedInList;

    public FilterAdapter (Context context, Subject[] subjs) {
    	
        super(context, R.layout.filter_list_item, subjs);
        this.context = context;
        subjects = subjs;
        
        // Keyed by color, so three subjects with two distinct colors give two keys, and every key
        // starts as shown.
        isCheckedInList = new HashMap<String, Boolean>(); 
        for (int i = 0; i < subjs.length; i++)
        {
        	// Make all marks visible
        	isCheckedInList.put(subjs[i].getColor(), Boolean.TRUE);
        }
        
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.filter_list_item, parent, false);
        
        ImageView imageView = (ImageView) rowView.findViewById(R.id.filter_image);
        TextView textView = (TextView) rowView.findViewById(R.id.tvCategory);
        ImageView ivCheck = (ImageView) rowView.findViewById(R.id.ivCheck);
        
        
        Subject subject = subjects[position];
        imageView.setImageDrawable(subject.getAppropriatePinForSubject(context));
        
        textView.setText(subject.getTitle());
        
		// Comparing references works here because values come from Boolean.TRUE or autoboxing,
		// which returns the cached Boolean constants.
		if (isCheckedInList.get(subjects[position].getColor()) == Boolean.TRUE) {
			ivCheck.setVisibility(View.VISIBLE);}
		else {
			ivCheck.setVisibility(View.INVISIBLE);}

        return rowView;
    }
    
    // Used to inform that category need to be shown/hidden
    public void checkOrUncheck(int position)
    {
    	String keyOfSubject = subjects[position].getColor();
    	// Never null for a valid position, since the constructor stored every subject's color;
    	// flipping one row also flips every row of that color.
    	Boolean isShowing = isCheckedInList.get(keyOfSubject);

    	isCheckedInList.put(keyOfSubject, !isShowing);
    }
    
    public HashMap<String, Boolean> getPinsThatShowing()
    {
    	return isCheckedInList;
    }
}

/*
 * Lists one row per ServiceInfoType constant, each with an icon and a localized title from
 * Messages. A list position is turned into a type through ServiceInfoType.valueOf, and two
 * switches map each type to its resources. getInfoData supplies the drawable and title for
 * getView, while getBitmap renders the same drawable and title into a full-width banner bitmap.
 * The constructor builds one banner per type up front and keeps them in a map keyed by type index.
 */
package com.brareno.crotune.serviceinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareno.crotune.AdapterWithComercId;
import com.brareno.crotune.IConstants;
import com.brareno.crotune.R;
import com.brareno.crotune.Utils;
import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;
import com.brareno.crotune.language.Messages;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Adapter for displaying service info entries in list.
 */
public class ServiceInfoAdapter extends AdapterWithComercId
{	
	/**
	 * Keyed by the ServiceInfoType index; soft references let the garbage collector reclaim the
	 * banners when memory runs low, so a stored entry may later read as null.
	 */
	private HashMap<Integer, SoftReference<Bitmap>> m_imageViewMap = new HashMap<Integer, SoftReference<Bitmap>>();
	
	public ServiceInfoAdapter(Context c) throws CrotuneException
	{
		super(null);
		
		// Runs once per enum constant, calling getBitmap with indexes 0 up to values().length - 1,
		// so every constant needs a case in getBitmap or construction fails with its exception.
		for(Integer i = 0; i < ServiceInfoType.values().length; ++i)
		{
			m_imageViewMap.put(i, new SoftReference<Bitmap>(getBitmap(c, i)));
		}
	}
	
	/**
	 * Renders the type's drawable stretched to the display width and to 5/16 of that width in
	 * height, then stamps the localized title on it in black and white through
	 * Utils.addTitleToBitmap.
	 */
	private Bitmap getBitmap(Context c, int i)
	{
		// Converts the index to a type; the switch below then picks the drawable and title for it.
		ServiceInfoType t = ServiceInfoType.valueOf(i);
		
		switch(t)
		{					
			case BUS:
			{
				Drawable d = c.getResources().getDrawable(R.drawable.bus);
				// Integer arithmetic truncates the height: a 1080-pixel-wide display gives
				// 1080*5/16 = 337, and a 480-pixel one gives exactly 150.
				Bitmap b = Bitmap.createBitmap(Utils.getDisplayWidth(c), (Utils.getDisplayWidth(c)*5)/16, IConstants.BITMAP_CONFIG);
				Canvas canvas = new Canvas(b);			
				// The bounds must match the bitmap size so the drawable fills the whole canvas
				// instead of drawing at its intrinsic size.
				d.setBounds(0, 0, Utils.getDisplayWidth(c), (Utils.getDisplayWidth(c)*5)/16);
				d.draw(canvas);	
				return Utils.addTitleToBitmap(b, Messages.getInstance().bus_timetable(), Color.BLACK, Color.WHITE);
			}
			
			// This case and each later one repeat the BUS steps with their own drawable and
			// Messages title; only those two arguments differ.
			case TRAIN:
			{
				Drawable d = c.getResources().getDrawable(R.drawable.vlak);
				Bitmap b = Bitmap.createBitmap(Utils.getDisplayWidth(c), (Utils.getDisplayWidth(c)*5)/16, IConstants.BITMAP_CONFIG);
				Canvas canvas = new Canvas(b);			
				d.setBounds(0, 0, Utils.getDisplayWidth(c), (Utils.getDisplayWidth(c)*5)/16);
				d.draw(canvas);	
				return Utils.addTitleToBitmap(b, Messages.getInstance().train_timetable(), Color.BLACK, Color.WHITE);
			}
				
			case FERRY:
			{
				Drawable d = c.getResources().getDrawable(R.drawable.ferry);
				Bitmap b = Bitmap.createBitmap(Utils.getDisplayWidth(c), (Utils.getDisplayWidth(c)*5)/16, IConstants.BITMAP_CONFIG);
				Canvas canvas = new Canvas(b);			
				d.setBounds(0, 0, Utils.getDisplayWidth(c), (Utils.getDisplayWidth(c)*5)/16);
				d.draw(canvas);	
				return Utils.addTitleToBitmap(b, Messages.getInstance().ferry_timetable(), Color.BLACK, Color.WHITE);
			}
						
			case FUEL:
			{
				Drawable d = c.getResources().getDrawable(R.drawable.fuel);
				Bitmap b = Bitmap.createBitmap(Utils.getDisplayWidth(c), (Utils.getDisplayWidth(c)*5)/16, IConstants.BITMAP_CONFIG);
				Canvas canvas = new Canvas(b);			
				d.setBounds(0, 0, Utils.getDisplayWidth(c), (Utils.getDisplayWidth(c)*5)/16);
				d.draw(canvas);	
				return Utils.addTitleToBitmap(b, Messages.getInstance().fuel_prices(), Color.BLACK, Color.WHITE);
			}
			
			case EVENTS:
			{
	        	Drawable d = c.getResources().getDrawable(R.drawable.events);
				Bitmap b = Bitmap.createBitmap(Utils.getDisplayWidth(c), (Utils.getDisplayWidth(c)*5)/16, IConstants.BITMAP_CONFIG);
				Canvas canvas = new Canvas(b);			
				d.setBounds(0, 0, Utils.getDisplayWidth(c), (Utils.getDisplayWidth(c)*5)/16);
				d.draw(canvas);	
				return Utils.addTitleToBitmap(b, Messages.getInstance().events_timetable(), Color.BLACK, Color.WHITE);
			}
			
			case FLIGHT:
			{
	        	Drawable d = c.getResources().getDrawable(R.drawable.flight);
				Bitmap b = Bitmap.createBitmap(Utils.getDisplayWidth(c), (Utils.getDisplayWidth(c)*5)/16, IConstants.BITMAP_CONFIG);
				Canvas canvas = new Canvas(b);			
				d.setBounds(0, 0, Utils.getDisplayWidth(c), (Utils.getDisplayWidth(c)*5)/16);
				d.draw(canvas);	
				return Utils.addTitleToBitmap(b, Messages.getInstance().flights(), Color.BLACK, Color.WHITE);
			}
			
			
			case HOLIDAYS:
			{
				Drawable d = c.getResources().getDrawable(R.drawable.calendar);
				Bitmap b = Bitmap.createBitmap(Utils.getDisplayWidth(c), (Utils.getDisplayWidth(c)*5)/16, IConstants.BITMAP_CONFIG);
				Canvas canvas = new Canvas(b);			
				d.setBounds(0, 0, Utils.getDisplayWidth(c), (Utils.getDisplayWidth(c)*5)/16);
				d.draw(canvas);	
				return Utils.addTitleToBitmap(b, Messages.getInstance().state_holidays(), Color.BLACK, Color.WHITE);
			}
						
			case EXCHANGE_RATE:
			{
				Drawable d = c.getResources().getDrawable(R.drawable.money);
				Bitmap b = Bitmap.createBitmap(Utils.getDisplayWidth(c), (Utils.getDisplayWidth(c)*5)/16, IConstants.BITMAP_CONFIG);
				Canvas canvas = new Canvas(b);			
				d.setBounds(0, 0, Utils.getDisplayWidth(c), (Utils.getDisplayWidth(c)*5)/16);
				d.draw(canvas);	
				return Utils.addTitleToBitmap(b, Messages.getInstance().currency_report(), Color.BLACK, Color.WHITE);
			}
			
			case TOLL:
			{
				Drawable d = c.getResources().getDrawable(R.drawable.hac);
				Bitmap b = Bitmap.createBitmap(Utils.getDisplayWidth(c), (Utils.getDisplayWidth(c)*5)/16, IConstants.BITMAP_CONFIG);
				Canvas canvas = new Canvas(b);			
				d.setBounds(0, 0, Utils.getDisplayWidth(c), (Utils.getDisplayWidth(c)*5)/16);
				d.draw(canvas);	
				return Utils.addTitleToBitmap(b, Messages.getInstance().distances_and_toll(), Color.BLACK, Color.WHITE);
			}
			
			case WEATHER:
			{
				Drawable d = c.getResources().getDrawable(R.drawable.weather);
				Bitmap b = Bitmap.createBitmap(Utils.getDisplayWidth(c), (Utils.getDisplayWidth(c)*5)/16, IConstants.BITMAP_CONFIG);
				Canvas canvas = new Canvas(b);			
				d.setBounds(0, 0, Utils.getDisplayWidth(c), (Utils.getDisplayWidth(c)*5)/16);
				d.draw(canvas);	
				return Utils.addTitleToBitmap(b, Messages.getInstance().weather_report(), Color.BLACK, Color.WHITE);
			}
			
			// Reached only for a type with no case here; CrotuneException is unchecked, since this
			// private method throws it without a throws clause.
			default:
				throw new CrotuneException("Service info not implemented", ErrorCode.ERROR_38);
		}
	}
	
	/**
	 * Pairs the type at a position with its drawable and localized title; the cases mirror
	 * getBitmap, so a new type needs a case in both switches.
	 */
	private ServiceInfoHelperObject getInfoData(Context c, int position)
	{
		ServiceInfoType t = ServiceInfoType.valueOf(position);
		
		switch(t)
		{					
			case BUS:     
				return new ServiceInfoHelperObject(c.getResources().getDrawable(R.drawable.bus), 
						Messages.getInstance().bus_timetable());
				
			case TRAIN:
				return new ServiceInfoHelperObject(c.getResources().getDrawable(R.drawable.vlak), 
						Messages.getInstance().train_timetable());
				
			case FERRY:
				return new ServiceInfoHelperObject(c.getResources().getDrawable(R.drawable.ferry), 
						Messages.getInstance().ferry_timetable());
				
			case FUEL:
				return new ServiceInfoHelperObject(c.getResources().getDrawable(R.drawable.fuel), 
						Messages.getInstance().fuel_prices());
							
			case EVENTS:
				return new ServiceInfoHelperObject(c.getResources().getDrawable(R.drawable.events), 
						Messages.getInstance().events_timetable());
			
			case FLIGHT:
				return new ServiceInfoHelperObject(c.getResources().getDrawable(R.drawable.flight), 
						Messages.getInstance().flights());
				
			case HOLIDAYS:
				return new ServiceInfoHelperObject(c.getResources().getDrawable(R.drawable.calendar), 
						Messages.getInstance().state_holidays());
				
			case EXCHANGE_RATE:
				return new ServiceInfoHelperObject(c.getResources().getDrawable(R.drawable.money), 
						Messages.getInstance().currency_report());
							
			case TOLL:
				return new ServiceInfoHelperObject(c.getResources().getDrawable(R.drawable.hac), 
						Messages.getInstance().distances_and_toll());					
				
			case WEATHER:
				return new ServiceInfoHelperObject(c.getResources().getDrawable(R.drawable.weather), 
						Messages.getInstance().weather_report());
	
			// Same ERROR_38 exception as getBitmap, for a type with no case.
			default:
				throw new CrotuneException("Service info not implemented", ErrorCode.ERROR_38);
		}
	}

	@Override
	public int getCount() 
	{
		// One row per enum constant, so positions 0 to length - 1 are exactly the indexes valueOf
		// receives.
		return ServiceInfoType.values().length;
	}
	
	@Override
	public Object getItem(int position)
	{
		// The item is the position itself, boxed as an Integer, since the type is derived from it.
		return position;
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
        LayoutInflater inflater = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);            
        // attachToRoot is false so the list view, not the inflater, adds the row to the parent,
        // while parent still supplies layout parameters for item_list.
        View rowView = inflater.inflate(R.layout.item_list, parent, false);
        
        TextView tvListText = (TextView)rowView.findViewById(R.id.tvListText);
        ImageView ivListImage = (ImageView)rowView.findViewById(R.id.ivListImage);
        
        // Image and text both come from the same type, so a row's icon and title always match.
        ivListImage.setImageDrawable(getInfoData(parent.getContext(), position).getDrawable());
        tvListText.setText(getInfoData(parent.getContext(), position).getTitleValue());
        
        return rowView;
	}
}

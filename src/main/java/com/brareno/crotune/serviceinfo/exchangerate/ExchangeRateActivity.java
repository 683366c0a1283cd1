/*
 * Shows each stored exchange rate as a list row: a currency image beside the unit and name, with
 * the foreign buy, mean and sell rates in a line beneath. onCreate loads all rates once into a
 * final array that the anonymous adapter reads. New rows are built by getItemView and recycled
 * rows are refreshed in place, which works only because both paths agree on the child order.
 * setImageViewResource picks the image on both paths, and a last-update line sits above the list.
 */
package com.brareno.crotune.serviceinfo.exchangerate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brareno.crotune.R;
import com.brareno.crotune.Utils;

public class ExchangeRateActivity extends Activity
{
 @Override 
 protected void onCreate(Bundle savedInstanceState)
 {
     super.onCreate(savedInstanceState);
  // Typed keys with no handler are dropped instead of starting a default action such as search.
  setDefaultKeyMode(DEFAULT_KEYS_DISABLE);

     ListView exchangeRateListView = new ListView(this);

     // Captured by the anonymous adapter, hence final. It is not reloaded anywhere else in this
     // class.
     final ExchangeRate[] exchangeRate = ExchangeRate.getAll(this);
     BaseAdapter adapter = new BaseAdapter()
     {
        public long getItemId(int position) {
            return position;
        }

        // Returns the boxed position, not the ExchangeRate; the rate is found by indexing the
        // array.
        public Object getItem(int position) {
            return position;
        }

        public int getCount() {
            return exchangeRate.length;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
         if (convertView == null)
         {
             // getInstance supplies the activity, because this inside the anonymous class is the
             // adapter.
             return getItemView(exchangeRate, position, getInstance());
         }
         else
         {
          //reuse the existing row and refresh its content
          LinearLayout mainHorizontalLayout = (LinearLayout)convertView;
          // Child indexes mirror getItemView: 0 is the image and 1 the vertical layout, which
          // holds the name at 0 and the rate line at 1. The rate line holds buy, mean and sell in
          // that order. Reordering views there must be mirrored here or these casts fail.
          ImageView imageView = (ImageView)mainHorizontalLayout.getChildAt(0);
          setImageViewResource(exchangeRate, position, imageView);
          LinearLayout verticalLayout = (LinearLayout)mainHorizontalLayout.getChildAt(1);
          TextView nameTextView = (TextView)verticalLayout.getChildAt(0);
          // The label is unit, space, name; e.g. unit "100" and name "JPY" give "100 JPY".
          nameTextView.setText(exchangeRate[position].getunit() + " " + exchangeRate[position].getname());
          LinearLayout smallHorizontalLayout = (LinearLayout)verticalLayout.getChildAt(1);
          TextView buyRateForeignTextView = (TextView)smallHorizontalLayout.getChildAt(0);
          // The cache buy and sell rates are loaded but shown on neither path.
          buyRateForeignTextView.setText(exchangeRate[position].getbuyRateForeign());
          TextView meanRateTextView = (TextView)smallHorizontalLayout.getChildAt(1);
          meanRateTextView.setText(exchangeRate[position].getmeanRate());
          TextView sellRateForeignTextView = (TextView)smallHorizontalLayout.getChildAt(2);
          sellRateForeignTextView.setText(exchangeRate[position].getsellRateForeign());
          return mainHorizontalLayout;
         }
        }
     };

     exchangeRateListView.setAdapter(adapter);
     LinearLayout mainVerticalLayout = new LinearLayout(this);
     mainVerticalLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
     mainVerticalLayout.setOrientation(LinearLayout.VERTICAL);
     mainVerticalLayout.setScrollContainer(true);
     mainVerticalLayout.setVerticalScrollBarEnabled(true);
     mainVerticalLayout.setGravity(Gravity.CENTER_HORIZONTAL);
     // The last-update line is added first so it sits above the list.
     mainVerticalLayout.addView(Utils.getLastUpdateTextView(this));
     mainVerticalLayout.addView(exchangeRateListView);
     setContentView(mainVerticalLayout);
 }

 /**
  * Builds a fresh row for entry i: the image on the left, then a vertical layout of a bold white
  * name over a centred line of three size-14 rates. This structure is what getView's reuse branch
  * expects.
  */
 private LinearLayout getItemView(ExchangeRate[] exchangeRate, int i, Context context)
 {
  ImageView imageView = new ImageView(context);
  imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
  imageView.setScaleType(ImageView.ScaleType.CENTER);
  setImageViewResource(exchangeRate, i, imageView);

  TextView nameTextView = new TextView(context);
     nameTextView.setPadding(15, 5, 0, 5);
  nameTextView.setTextSize(18);
  nameTextView.setTypeface(Typeface.DEFAULT_BOLD);
     nameTextView.setTextColor(Color.WHITE);
     nameTextView.setText(exchangeRate[i].getunit() + " " + exchangeRate[i].getname());

  TextView buyRateForeignTextView = new TextView(context);
    buyRateForeignTextView.setPadding(10, 0, 10, 5);
    buyRateForeignTextView.setTextSize(14);
    buyRateForeignTextView.setTextColor(Color.WHITE);
    buyRateForeignTextView.setText(exchangeRate[i].getbuyRateForeign());

  TextView meanRateTextView = new TextView(context);
    meanRateTextView.setPadding(10, 0, 10, 5);
    meanRateTextView.setTextSize(14);
    meanRateTextView.setTextColor(Color.WHITE);
    meanRateTextView.setText(exchangeRate[i].getmeanRate());

  TextView sellRateForeignTextView = new TextView(context);
    sellRateForeignTextView.setPadding(10, 0, 10, 5);
    sellRateForeignTextView.setTextSize(14);
    sellRateForeignTextView.setTextColor(Color.WHITE);
    sellRateForeignTextView.setText(exchangeRate[i].getsellRateForeign());

  LinearLayout smallHorizontalLayout = new LinearLayout(context);
  // The line fills the width, so centre gravity places the three rates in the middle of the row,
  // under the name.
  smallHorizontalLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  smallHorizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
  smallHorizontalLayout.setGravity(Gravity.CENTER);
  smallHorizontalLayout.addView(buyRateForeignTextView);
  smallHorizontalLayout.addView(meanRateTextView);
  smallHorizontalLayout.addView(sellRateForeignTextView);

  LinearLayout verticalLayout = new LinearLayout(context);
  verticalLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  verticalLayout.setOrientation(LinearLayout.VERTICAL);
  verticalLayout.setGravity(Gravity.CENTER_VERTICAL);
  verticalLayout.addView(nameTextView);
  verticalLayout.addView(smallHorizontalLayout);

  LinearLayout mainHorizontalLayout = new LinearLayout(context);
  mainHorizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
  mainHorizontalLayout.setGravity(Gravity.CENTER_VERTICAL);
  mainHorizontalLayout.addView(imageView);
  mainHorizontalLayout.addView(verticalLayout);

  return mainHorizontalLayout;
 }

 /**
  * Picks the image by exact, case-sensitive match on the name. Names not listed here clear the image.
  * A null name throws.
  */
 private void setImageViewResource(ExchangeRate[] exchangeRate, int i, ImageView imageView)
 {
  // Cleared first so that a recycled row whose new name matches no case shows no image, rather
  // than the previous row's flag.
  imageView.setImageDrawable(null);
  if (exchangeRate[i].getname().equals("AUD"))
  {
   imageView.setImageResource(R.drawable.aud);
  }
  else if (exchangeRate[i].getname().equals("CAD"))
  {
   imageView.setImageResource(R.drawable.cad);
  }
  else if (exchangeRate[i].getname().equals("CHF"))
  {
   imageView.setImageResource(R.drawable.chf);
  }
  else if (exchangeRate[i].getname().equals("CZK"))
  {
   imageView.setImageResource(R.drawable.czk);
  }
  else if (exchangeRate[i].getname().equals("DKK"))
  {
   imageView.setImageResource(R.drawable.dkk);
  }
  else if (exchangeRate[i].getname().equals("EUR"))
  {
   imageView.setImageResource(R.drawable.eur);
  }
  else if (exchangeRate[i].getname().equals("GBP"))
  {
   imageView.setImageResource(R.drawable.gbp);
  }
  else if (exchangeRate[i].getname().equals("HUF"))
  {
   imageView.setImageResource(R.drawable.huf);
  }
  else if (exchangeRate[i].getname().equals("JPY"))
  {
   imageView.setImageResource(R.drawable.jpy);
  }
  else if (exchangeRate[i].getname().equals("NOK"))
  {
   imageView.setImageResource(R.drawable.nok);
  }
  else if (exchangeRate[i].getname().equals("PLN"))
  {
   imageView.setImageResource(R.drawable.pln);
  }
  else if (exchangeRate[i].getname().equals("SEK"))
  {
   imageView.setImageResource(R.drawable.sek);
  }
  else if (exchangeRate[i].getname().equals("USD"))
  {
   imageView.setImageResource(R.drawable.usd);
  }
 }

    /**
     * Lets the anonymous adapter reach the activity as a Context.
     */
    private Context getInstance()
    {
    return this;
    }
}

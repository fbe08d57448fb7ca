/*
 * Backs the city list of AddressEditActivity. Each row shows a city name and, above it, a header:
 * the first character of the city's short name, upper-cased. The header is visible on the first
 * row and wherever that letter differs from the previous row's letter, so the list must be sorted
 * by short name for the headers to group rows. getPositionForLetter serves a LetterIndexer side
 * bar by returning the first row whose letter matches. A tap on a row goes to a CityClickListener
 * built with that row's AddressInfo.
 */
package com.minonix.huiju.activity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minonix.common.view.LetterIndexer;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.user.AddressEditActivity;
import com.minonix.huiju.model.AddressInfo;

import java.util.List;

public class CityListAdapter extends BaseAdapter implements LetterIndexer
{
    private List<AddressInfo> cityList = null;

    AddressEditActivity activity;

    public CityListAdapter(AddressEditActivity activity, List<AddressInfo> cityList)
    {
        this.cityList = cityList;
        this.activity = activity;
    }

    @Override
    public int getPositionForLetter(String letter)
    {
        int position = 0;
        // The located-city index entry always maps to row 0, so the list is expected to hold that
        // entry first.
        if (letter.equals(activity.getString(R.string.huiju_located_city)))
        {
            return position;
        }
        // A linear scan returns the first match. For example, short names "bj", "sh", "sz" with
        // letter "S" give 1. Rows whose short name is null or empty are skipped.
        for (int i = 0; i < cityList.size(); i++)
        {
            String tempCityCapital = cityList.get(i).getCityShortName();
            if (tempCityCapital != null) 
            {
                if(tempCityCapital.length() < 1) continue;
                String capital = String.valueOf(tempCityCapital.toUpperCase().charAt(0));
                
                if (capital.equals(letter))
                {
                    position = i;
                    return position;
                }
            }
        }
        // -1 means no city starts with the letter, so callers must not scroll to it.
        return -1;
    }

    @Override
    public int getCount()
    {
        return cityList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return cityList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        // A recycled row carries its TextPairHolder in the view tag, so findViewById runs only
        // when a new row is inflated.
        TextPairHolder holder = null;
        if (view == null)
        {
            holder = new TextPairHolder(this);
            view = activity.getLayoutInflater().inflate(R.layout.layout_groupon_city_item, null);
            holder.nameView = (TextView) view.findViewById(R.id.text);
            holder.separatorView = (TextView) view.findViewById(R.id.textSeparator);
            view.setTag(holder);
        }
        else
        {
            holder = (TextPairHolder) view.getTag();
        }
        AddressInfo city = cityList.get(position);
        String name = city.getCityName();
        
        // A city without a short name has no letter and gets a blank one.
        String namePinyin = TextUtils.isEmpty(city.getCityShortName()) ? " " : city.getCityShortName();
        // For example, "sh" gives 'S', and the blank fallback gives ' '.
        char firstLetter = namePinyin.toUpperCase().charAt(0);//获得首字母
        
	     // 如果是第一个，或者首字母不同则显示分割条        
	    if(position == 0) {
	        holder.separatorView.setVisibility(View.VISIBLE);
	    }else{
	       // The header shows only when the letter changes. "sh" after "bj" shows "S", while "sz"
	       // after "sh" hides its header with GONE.
	       AddressInfo cityFront  = cityList.get(position - 1);
	       String frontPinyin = TextUtils.isEmpty(cityFront.getCityShortName()) ? " " : cityFront.getCityShortName();
	       String letterFront = String.valueOf(frontPinyin.toUpperCase().charAt(0));
	       int visibility = letterFront.equals(String.valueOf(firstLetter)) ? View.GONE:View.VISIBLE;
	       holder.separatorView.setVisibility(visibility);
	    }
       
        String separator = null;
        // A short name equal to the located-city string shows that whole string as the header
        // instead of a single letter.
        if(namePinyin.equals(activity.getString(R.string.huiju_located_city))){
            separator = namePinyin;
        }else{
            separator = String.valueOf(firstLetter);
        }
       
        holder.separatorView.setText(separator);
        holder.nameView.setText(name);
        // A new listener is set on every bind, so a recycled row reports the city it shows now,
        // not the one it was inflated for.
        view.setOnClickListener(new CityClickListener(this, city));
        return view;
    }

}

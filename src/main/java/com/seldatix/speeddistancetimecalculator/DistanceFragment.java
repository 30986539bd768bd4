/*
 * Computes distance travelled from a speed and an hours/minutes/seconds duration, and shows it in
 * miles and kilometres. One TextWatcher is attached to all four fields. On each edit it re-reads
 * every field, stores the result in distance and rewrites the result text. A two-entry spinner
 * sets the unit in metric, saves it to the SDTV2 preferences under "Distance", and redisplays the
 * stored distance in the new unit. The spinner listener and the watcher share distance and metric.
 */
package com.seldatix.speeddistancetimecalculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class DistanceFragment extends Fragment {
    EditText edittext1, edittext2,edittext3, edittext4;
    Double totalHour,totalMin;
    TextView resultview,textview1;
    /**
     * distance holds the last result, or 0 when the inputs give none; the spinner listener reads
     * it to redisplay in a new unit.
     */
    Double distance,speed,HH,MM,SS ;
    Double  distance3,time;
    Spinner spinner1;
    String metric;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    boolean miles;
    Integer iHH,iMM;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_distance, container, false);
        edittext1= (EditText) rootView.findViewById(R.id.edittext1);
        edittext2= (EditText) rootView.findViewById(R.id.edittext2);
        edittext3= (EditText) rootView.findViewById(R.id.edittext3);
        edittext4= (EditText) rootView.findViewById(R.id.edittext4);
        resultview=(TextView) rootView.findViewById(R.id.resultview);
        textview1=(TextView) rootView.findViewById(R.id.textView1);
        edittext1.addTextChangedListener(textWatcher);
        edittext2.addTextChangedListener(textWatcher);
        edittext3.addTextChangedListener(textWatcher);
        edittext4.addTextChangedListener(textWatcher);
        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        spinner1=(Spinner) rootView.findViewById(R.id.spinner1);
        List<String> list = new ArrayList<String>();
        list.add("mph");
        list.add("kph");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(dataAdapter);
        // Set before the listener is attached because the listener unboxes distance in its
        // distance > 0 test.
        distance=0.0d;

        // Restores the saved unit, falling back to mph, and then selects that entry by its
        // position in the adapter.
        prefs = getActivity().getSharedPreferences("SDTV2", Context.MODE_PRIVATE);
        metric = prefs.getString("Distance",  "mph");
        ArrayAdapter<String> array_spinner = (ArrayAdapter<String>)spinner1.getAdapter();
        spinner1.setSelection(array_spinner.getPosition(metric));
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,View view,int position,long id){

                metric=parent.getItemAtPosition(position).toString();
                // Saved with commit on every selection so the choice persists when the fragment is
                // recreated.
                editor=   getActivity().getSharedPreferences("SDTV2", Context.MODE_PRIVATE).edit();
                editor.putString("Distance",  metric);
                editor.commit();
                if ("mph".equals(metric)) {
                    edittext1.setHint("mph");
                }
                if ("kph".equals(metric)) {
                    edittext1.setHint("kph");
                }

                // Relabels the stored number rather than recomputing it from the fields: distance
                // 90 shows 90.00 miles and 144.84 km under mph, and 55.92 miles and 90.00 km under
                // kph.
                if(distance>0)
                {
                    if ("mph".equals(metric)) {

                        resultview.setText((new StringBuilder()).append("Your Average Distance is \n").append(String.format("%.2f", distance)).append(" miles\n ")
                        .append(String.format("%.2f",(distance*1.609347218694))).append(" km").toString());
                    }
                    if ("kph".equals(metric)) {

                        resultview.setText((new StringBuilder()).append("Your Average Distance is \n").append(String.format("%.2f", (distance / 1.609347218694))).append(" miles\n ")
                        .append(String.format("%.2f", distance)).append(" km\n").toString());
                    }
                }
                else resultview.setText("Have a nice day!");



            }
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
        return rootView;

    }

    /**
     * Created with the fragment and shared by all four fields, so editing any one of them
     * recomputes from all four.
     */
    TextWatcher textWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            // An empty field, or a lone "." in the speed field, counts as 0.
            speed = ((edittext1.getText().toString().length() >0) && !edittext1.getText().toString().equals(".")) ? Double.parseDouble(edittext1.getText().toString()) : 0;
            HH = ((edittext2.getText().toString().length() > 0)) ? Double.parseDouble(edittext2.getText().toString()) : 0;
            MM = ((edittext3.getText().toString().length() >0)) ? Double.parseDouble(edittext3.getText().toString()) : 0;
            SS = ((edittext4.getText().toString().length() > 0)) ? Double.parseDouble(edittext4.getText().toString()) : 0;

            // Since && binds tighter than ||, a result is shown when speed and hours are both
            // positive, or whenever minutes or seconds are positive; with speed 0 that gives
            // distance 0.
            if((speed>0 && HH>0) || MM>0 ||SS>0)
            {
                // Converts the duration to hours through minutes: 1 h 30 min 0 s gives (60 + 30 +
                // 0) / 60 = 1.5, so speed 60 gives distance 90.
                totalHour = ((HH * 60 + MM + (SS/60)) / 60);
                distance = speed * totalHour;
                // Speed is read in the chosen unit per hour, so distance is in miles for mph and
                // kilometres for kph; the other figure uses the same 1.609347218694 factor as the
                // spinner listener.
                if ("mph".equals(metric)) {

                    resultview.setText((new StringBuilder()).append("Your Average Distance is \n").append(String.format("%.2f", distance)).append(" miles\n ")
                            .append(String.format("%.2f",(distance*1.609347218694))).append(" km").toString());
                }

                else if ("kph".equals(metric)) {

                    resultview.setText( (new StringBuilder()).append("Your Average Distance is \n").append(String.format("%.2f", distance)).append(" km\n ")
                            .append(String.format("%.2f", (distance / 1.609347218694))).append(" miles").toString());

                }

            }else {
                // Drops the last distance, so a unit change shows the greeting too.
                distance = 0.0d;
                resultview.setText("Have a nice day!");
            }
        }
    };




}

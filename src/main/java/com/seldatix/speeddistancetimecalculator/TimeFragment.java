/*
 * Computes how long a trip takes from a speed and a distance and shows the result as hours,
 * minutes and seconds, with a banner ad loaded alongside. onCreateView inflates the layout,
 * attaches one shared TextWatcher to both inputs, and fills two spinners for the speed unit and
 * the distance unit, restoring each choice from the "SDTV2" preferences and saving it back on
 * every selection. The watcher parses both boxes into the speed and distance fields and stores the
 * time in minutes. The spinner listeners recompute from those stored fields, not from the boxes,
 * and only when a positive time already exists.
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

public class TimeFragment extends Fragment {

    EditText edittext1, edittext2;
    TextView resultview;

    Spinner spinner1, spinner2;
    /**
     * speed and distance keep the last parsed inputs, or 0 for an empty box. time is the result in
     * minutes and is 0 whenever no valid result is shown, which is the flag the spinner listeners
     * test.
     */
    Double speed, distance, time;
    /**
     * kph holds the speed unit ("mph" or "kph") and metric holds the distance unit label. Every
     * branch matches them with equals against the exact spinner strings, so a renamed list entry
     * matches no branch and leaves time unchanged.
     */
    String kph, metric;

    SharedPreferences prefs;

    SharedPreferences.Editor editor;

    /**
     * Whole hours, minutes and seconds, each cut down by an int cast rather than rounded.
     */
    Integer iHH, iMM, iSS;

    Double HH,MM,totalMin,totalHour;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.fragment_time, container, false);

        edittext1 = (EditText) rootView.findViewById(R.id.edittext1);
        edittext2 = (EditText) rootView.findViewById(R.id.edittext2);
        resultview = (TextView) rootView.findViewById(R.id.resultview);

        // Sharing one watcher means an edit in either box reparses both boxes.
        edittext1.addTextChangedListener(textWatcher);
        edittext2.addTextChangedListener(textWatcher);

        AdView adView = (AdView) rootView.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        // Zeroed before the listeners are attached, so a selection callback that arrives before
        // any input sees time 0 and shows the greeting.
        speed = 0.00;
        distance = 0.00;

        spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);

        spinner2 = (Spinner) rootView.findViewById(R.id.spinner2);

        List<String> list = new ArrayList<String>();
        list.add("mph");
        list.add("kph");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(dataAdapter);

        // Time in minutes
        time = 0.00;

        // Setting the default data based on the preference
        prefs = getActivity().getSharedPreferences("SDTV2", Context.MODE_PRIVATE);
        // The defaults "Miles" and "mph" must be entries of the spinner lists, or getPosition
        // cannot find them.
        metric = prefs.getString("TimeMetric", "Miles");
        kph = prefs.getString("TimeKph","mph");

        ArrayAdapter<String> array_spinner=(ArrayAdapter<String>)spinner1.getAdapter();
        // The saved selection is applied before the listener is attached below.
        spinner1.setSelection(array_spinner.getPosition(kph));

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // On selecting a spinner item
                kph = parent.getItemAtPosition(position).toString();
                // commit writes synchronously, so the unit read back at startup is the last one
                // picked.
                editor = getActivity().getSharedPreferences("SDTV2", Context.MODE_PRIVATE).edit();
                editor.putString("TimeKph",kph);
                editor.commit();
                if("mph".equals(kph)){
                    edittext1.setHint("mph");
                }
                if("kph".equals(kph)){
                    edittext1.setHint("kph");
                }

                // Recomputes only after a valid time exists, so switching units before both inputs
                // are entered leaves the greeting. Here time holds the previous result, or 0 after
                // the watcher showed the greeting, and speed and distance keep their last parsed
                // values.
                if(time > 0.00){
                    if ("Meter".equals(metric) && "mph".equals(kph)) {
                        // 1 Mile is equal to 1609.344 m
                        time = ((distance / 1609.344) / speed) * 60.00;
                    } else if ("Miles".equals(metric) && "mph".equals(kph)) {
                        // Example: 30 mi at 60 mph gives (30 / 60) * 60 = 30 minutes.
                        time = ((distance) / speed) * 60.00;
                    } else if ("KiloMeter".equals(metric) && "mph".equals(kph)) {
                        time = ((distance / 1.60934) / speed) * 60.00;
                    } else if ("Yards".equals(metric) && "mph".equals(kph)) {
                        time = ((distance / 1760.00) / speed) * 60.00;
                    } else if ("Meter".equals(metric) && "kph".equals(kph)) {
                        time = ((distance / 1000.00) / speed) * 60.00;
                    } else if ("Miles".equals(metric) && "kph".equals(kph)) {
                        // Miles are turned into kilometres here: 10 mi at 80 kph gives (16.0934 /
                        // 80) * 60, about 12.07 minutes.
                        time = ((distance * 1.60934) / speed) * 60.00;
                    } else if ("KiloMeter".equals(metric) && "kph".equals(kph)) {
                        time = ((distance) / speed) * 60.00;
                    } else if ("Yards".equals(metric) && "kph".equals(kph)) {
                        time = ((distance / 1093.613) / speed) * 60.00;
                    }

                    // Example: time 90.5 gives iHH 1, iMM 30 from 90.5 % 60 = 30.5, and iSS 30
                    // from 5430 % 60.
                    iHH = (int)(time/60.00);

                    iMM = (int)(time%60.00);

                    iSS = (int)((time*60)%60.00);

                    resultview.setText("Your Required Time is \n" + iHH + " hour " + iMM + " minutes " + iSS + " seconds");
                }else{
                    resultview.setText("Have a nice day!");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        List<String> list2 = new ArrayList<String>();
        list2.add("Meter");
        list2.add("KiloMeter");
        list2.add("Miles");
        list2.add("Yards");

        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list2);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(dataAdapter2);

        ArrayAdapter<String> array_spinner2=(ArrayAdapter<String>)spinner2.getAdapter();
        spinner2.setSelection(array_spinner2.getPosition(metric));

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // On selecting a spinner item
                metric = parent.getItemAtPosition(position).toString();
                editor = getActivity().getSharedPreferences("SDTV2", Context.MODE_PRIVATE).edit();
                editor.putString("TimeMetric", metric);
                editor.commit();
                if("Meter".equals(metric)){
                    edittext2.setHint("m");
                }
                if("KiloMeter".equals(metric)){
                    edittext2.setHint("km");
                }
                if("Miles".equals(metric)){
                    edittext2.setHint("mi");
                }
                if("Yards".equals(metric)){
                    edittext2.setHint("yd");
                }

                // Same test and same conversion table as the speed-unit listener, so both tables
                // and the watcher's table must change together.
                if(time > 0.00){
                    if ("Meter".equals(metric) && "mph".equals(kph)) {
                        time = ((distance / 1609.344) / speed) * 60.00;
                    } else if ("Miles".equals(metric) && "mph".equals(kph)) {
                        time = ((distance) / speed) * 60.00;
                    } else if ("KiloMeter".equals(metric) && "mph".equals(kph)) {
                        time = ((distance / 1.60934) / speed) * 60.00;
                    } else if ("Yards".equals(metric) && "mph".equals(kph)) {
                        time = ((distance / 1760.00) / speed) * 60.00;
                    } else if ("Meter".equals(metric) && "kph".equals(kph)) {
                        time = ((distance / 1000.00) / speed) * 60.00;
                    } else if ("Miles".equals(metric) && "kph".equals(kph)) {
                        time = ((distance * 1.60934) / speed) * 60.00;
                    } else if ("KiloMeter".equals(metric) && "kph".equals(kph)) {
                        time = ((distance) / speed) * 60.00;
                    } else if ("Yards".equals(metric) && "kph".equals(kph)) {
                        time = ((distance / 1093.613) / speed) * 60.00;
                    }

                    iHH = (int)(time/60.00);

                    iMM = (int)(time%60.00);

                    iSS = (int)((time*60)%60.00);

                    resultview.setText("Your Required Time is \n" + iHH + " hour " + iMM + " minutes " + iSS + " seconds");
                }else{
                    resultview.setText("Have a nice day!");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        return rootView;
    }

    /**
     * Built when the fragment is constructed, before onCreateView. It reads edittext1 and
     * edittext2 only inside its callbacks, after those fields have been set.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only an empty box or a lone "." is mapped to 0; any other text goes straight to
            // Double.parseDouble.
            speed = edittext1.getText().toString().length() > 0 && !edittext1.getText().toString().equals(".") ? Double.parseDouble(edittext1.getText().toString()) : 0.00;
            distance = edittext2.getText().toString().length() > 0 && !edittext2.getText().toString().equals(".") ? Double.parseDouble(edittext2.getText().toString()) : 0.00;

            // Both values must be nonzero, which also keeps a zero speed out of the division.
            // Negative values are not excluded here.
            if(speed!=0.00 && distance!=0.00){
                if("Meter".equals(metric) && "mph".equals(kph)){
                    // 1 Mile is equal to 1609.344 m
                    time = ((distance/1609.344)/speed)*60.00;
                }else if("Miles".equals(metric) && "mph".equals(kph)){
                    time = ((distance)/speed)*60.00;
                }else if("KiloMeter".equals(metric) && "mph".equals(kph)){
                    time = ((distance/1.60934)/speed)*60.00;
                }else if("Yards".equals(metric) && "mph".equals(kph)){
                    time = ((distance/1760.00)/speed)*60.00;
                }else if("Meter".equals(metric) && "kph".equals(kph)){
                    time = ((distance/1000.00)/speed)*60.00;
                }else if("Miles".equals(metric) && "kph".equals(kph)){
                    time = ((distance*1.60934)/speed)*60.00;
                }else if("KiloMeter".equals(metric) && "kph".equals(kph)){
                    time = ((distance)/speed)*60.00;
                }else if("Yards".equals(metric) && "kph".equals(kph)){
                    time = ((distance/1093.613)/speed)*60.00;
                }

                // Example: 45 minutes gives 0 hour, 45 minutes, 0 seconds; 1.25 minutes gives 0
                // hour, 1 minutes, 15 seconds.
                iHH = (int)(time/60.00);

                iMM = (int)(time%60.00);

                iSS = (int)((time*60)%60.00);

                resultview.setText("Your Required Time is \n" + iHH + " hour " + iMM + " minutes " + iSS + " seconds");
            }else{
                // Drops the last time, so a unit change shows the greeting too.
                time = 0.00;
                resultview.setText("Have a nice day!");
            }
        }

        // Only onTextChanged does any work; the TextWatcher interface requires these two methods,
        // so they are left empty.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}

/*
 * Computes average speed from a distance and an hours/minutes/seconds duration, and lists it in
 * mph, km/h, metres per second, feet per minute and nautical miles. One TextWatcher on all four
 * input fields re-reads them on every edit, stores the result in speed and rewrites the result
 * text. A four-entry spinner sets the distance unit in metric, saves it to the SDTV2 preferences
 * under "Speed", and redisplays the stored speed in the new unit. The conversion text for each
 * unit appears both in the spinner listener and in the watcher, so a change to one formula has to
 * be repeated in the other.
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

public class SpeedFragment extends Fragment {
    EditText edittext1, edittext2,edittext3,edittext4 ;
    Double totalHour,totalMin;
    TextView resultview;
    /**
     * speed is the last computed value in the chosen distance unit per hour, or 0 when the inputs
     * give none; the spinner listener reads it to redisplay in a new unit.
     */
    Double distance,speed,HH,MM,SS;
    Double  distance3,time;
    Spinner spinner1;
    String metric;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    Integer iHH,iMM;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_speed, container, false);
        edittext1= (EditText) rootView.findViewById(R.id.edittext1);
        edittext2= (EditText) rootView.findViewById(R.id.edittext2);
        edittext3= (EditText) rootView.findViewById(R.id.edittext3);
        edittext4= (EditText) rootView.findViewById(R.id.edittext4);
        resultview=(TextView) rootView.findViewById(R.id.resultview);
        edittext1.addTextChangedListener(textWatcher);
        edittext2.addTextChangedListener(textWatcher);
        edittext3.addTextChangedListener(textWatcher);
        edittext4.addTextChangedListener(textWatcher);
        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        spinner1=(Spinner) rootView.findViewById(R.id.spinner1);
        List<String> list = new ArrayList<String>();
        list.add("Meter");
        list.add("KiloMeter");
        list.add("Miles");
        list.add("Yards");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(dataAdapter);
        // Set before the listener is attached because the listener unboxes speed in its speed > 0
        // test.
        speed=0.0d;

        prefs = getActivity().getSharedPreferences("SDTV2", Context.MODE_PRIVATE);
        // Restores the saved distance unit, falling back to Miles, and then selects that entry by
        // its position in the adapter.
        metric = prefs.getString("Speed","Miles");
        ArrayAdapter<String> array_spinner = (ArrayAdapter<String>)spinner1.getAdapter();
        spinner1.setSelection(array_spinner.getPosition(metric));
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,View view,int position,long id) {
                metric=parent.getItemAtPosition(position).toString();
                editor=   getActivity().getSharedPreferences("SDTV2", Context.MODE_PRIVATE).edit();
                editor.putString("Speed",  metric);
                // Saved with commit on every selection so the choice persists when the fragment is
                // recreated.
                editor.commit();
                // The hints use short unit abbreviations that differ from the spinner labels, so
                // the metric comparisons must use the labels.
                if ("Meter".equals(metric)) {
                    edittext1.setHint("m");
                }
                if ("Miles".equals(metric)) {
                    edittext1.setHint("mi");
                }
                if ("KiloMeter".equals(metric)) {
                    edittext1.setHint("km");
                }
                if ("Yards".equals(metric)) {
                    edittext1.setHint("yd");
                }
                // Relabels the stored speed under the new unit instead of recomputing it from the
                // fields, so switching units reinterprets the same number.
                if (speed>0)
                {
                    if ("Meter".equals(metric)) {

                        // Meter treats speed as metres per hour: 10000 gives 6.21 mph, 10.00 kmh,
                        // 2.78 meters/sec (the kmh figure divided by 3.6), 546.81 feet/minute and
                        // 5.40 nautical miles.
                        resultview.setText((new StringBuilder()).append("Your Average Speed is \n").append(String.format("%.2f", (speed * 0.000621371))).append(" mph\n ")
                                .append(String.format("%.2f", (speed * 0.001))).append(" kmh\n ")
                                .append(String.format("%.2f", ((speed * 0.001)/3.60))).append(" meters/sec\n ")
                                .append(String.format("%.2f", (speed * 0.001)*54.681)).append(" feet/minute\n ")
                                .append(String.format("%.2f", (speed * 0.000621371)*0.86897624190065)).append(" nautical miles").toString() );
                    }
                    else if ("Miles".equals(metric)) {

                        // Miles treats speed as mph: 60 gives 96.56 kmh, 26.82 meters/sec, 5280.00
                        // feet/minute and 52.14 nautical miles.
                        resultview.setText( (new StringBuilder()).append("Your Average Speed is \n").append(String.format("%.2f", speed)).append(" mph\n ")
                                .append(String.format("%.2f", (speed * 1.60934))).append(" kmh\n ")
                                .append(String.format("%.2f", (speed * 0.4470272686633885))).append(" meters/sec\n ")
                                .append(String.format("%.2f", speed * 88.0)).append(" feet/minute\n ")
                                .append(String.format("%.2f", speed*0.86897624190065)).append(" nautical miles").toString() );
                    }
                    else if ("KiloMeter".equals(metric)) {

                        // KiloMeter treats speed as km/h: 36 gives 22.37 mph, 10.00 meters/sec,
                        // 1968.50 feet/minute and 19.44 nautical miles, the last taken from the
                        // mph figure.
                        resultview.setText((new StringBuilder()).append( "Your Average Speed is \n").append(String.format("%.2f", (speed * 0.6215040397762585))).append(" mph\n ")
                                .append(String.format("%.2f", speed)).append(" kmh\n ")
                                .append(String.format("%.2f", (speed * 0.2777777777777778))).append(" meters/sec\n ")
                                .append(String.format("%.2f", speed * 54.6806649)).append(" feet/minute\n ")
                                .append(String.format("%.2f", (speed  * 0.6215040397762585)*0.86897624190065)).append(" nautical miles").toString() );
                    }
                    else if ("Yards".equals(metric)) {

                        // Yards divides speed by 20 first and prints that quotient as feet/minute,
                        // so 20 gives 1.00 feet/minute. The mph line multiplies the quotient by
                        // 0.0113636, and the remaining lines are taken from that mph figure.
                        resultview.setText( (new StringBuilder()).append( "Your Average Speed is \n").append(String.format("%.2f", (speed/20 * 0.0113636))).append(" mph\n ")
                                .append(String.format("%.2f", ((speed/20 * 0.0113636)*1.60934))).append(" kmh\n ")
                                .append(String.format("%.2f", ((speed/20 * 0.0113636)*0.44704))).append(" meters/sec\n ")
                                .append(String.format("%.2f", (speed/20))).append(" feet/minute\n ")
                                .append(String.format("%.2f", (speed/20 * 0.0113636)*0.86897624190065)).append(" nautical miles").toString() );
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
     * Created with the fragment and shared by all four fields, so every edit recomputes from the
     * full set of inputs.
     */
    TextWatcher textWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            HH = ((edittext2.getText().toString().length() > 0)) ? Double.parseDouble(edittext2.getText().toString()) : 0;
            MM = ((edittext3.getText().toString().length() >0)) ? Double.parseDouble(edittext3.getText().toString()) : 0;
            SS = ((edittext4.getText().toString().length() > 0)) ? Double.parseDouble(edittext4.getText().toString()) : 0;
            // An empty distance field or a lone "." counts as 0, and an empty time field likewise
            // counts as 0.
            distance = ((edittext1.getText().toString().length() >0) && !edittext1.getText().toString().equals("."))? Double.parseDouble(edittext1.getText().toString()) : 0;
            // Needs a positive distance and at least one positive time part; with non-negative
            // fields this keeps totalHour above zero for the division below.
            if((HH >0 || MM >0 || SS  >0) && distance>0)
            {
                // Converts the duration to hours through minutes: 0 h 30 min 0 s gives (0 + 30 +
                // 0) / 60 = 0.5, so distance 30 yields speed 60.
                totalHour = ((HH * 60 + MM + (SS/60)) / 60);
                speed = distance / totalHour;
                // These are the same formulas as the spinner listener's branches, applied to the
                // newly computed speed.
                if ("Meter".equals(metric)) {

                    resultview.setText((new StringBuilder()).append("Your Average Speed is \n").append(String.format("%.2f", (speed * 0.000621371))).append(" mph\n ")
                            .append(String.format("%.2f", (speed * 0.001))).append(" kmh\n ")
                            .append(String.format("%.2f", ((speed * 0.001)/3.60))).append(" meters/sec\n ")
                            .append(String.format("%.2f", (speed * 0.001)*54.681)).append(" feet/minute\n ")
                            .append(String.format("%.2f", (speed * 0.000621371)*0.86897624190065)).append(" nautical miles").toString() );
                }
                else if ("Miles".equals(metric)) {

                    resultview.setText((new StringBuilder()).append("Your Average Speed is \n").append(String.format("%.2f", speed)).append(" mph\n ")
                        .append(String.format("%.2f", (speed * 1.60934))).append(" kmh\n ")
                        .append(String.format("%.2f", (speed * 0.4470272686633885))).append(" meters/sec\n ")
                        .append(String.format("%.2f", speed * 88.0)).append(" feet/minute\n ")
                        .append(String.format("%.2f", speed*0.86897624190065)).append(" nautical miles").toString() );
                }
                else if ("KiloMeter".equals(metric)) {

                    resultview.setText( (new StringBuilder()).append("Your Average Speed is \n").append(String.format("%.2f", (speed * 0.6215040397762585))).append(" mph\n ")
                        .append(String.format("%.2f", speed)).append(" kmh\n ")
                        .append(String.format("%.2f", (speed * 0.2777777777777778))).append(" meters/sec\n ")
                        .append(String.format("%.2f", speed * 54.6806649)).append(" feet/minute\n ")
                        .append(String.format("%.2f", (speed  * 0.6215040397762585)*0.86897624190065)).append(" nautical miles").toString() );
                }

                else if ("Yards".equals(metric)) {

                    resultview.setText( (new StringBuilder()).append("Your Average Speed is \n").append(String.format("%.2f", (speed/20 * 0.0113636))).append(" mph\n ")
                        .append(String.format("%.2f", ((speed/20 * 0.0113636)*1.60934))).append(" kmh\n ")
                        .append(String.format("%.2f", ((speed/20 * 0.0113636)*0.44704))).append(" meters/sec\n ")
                        .append(String.format("%.2f", (speed/20))).append(" feet/minute\n ")
                        .append(String.format("%.2f", (speed/20 * 0.0113636)*0.86897624190065)).append(" nautical miles").toString() );
                }

            } else {
                // Drops the last speed, so a unit change shows the greeting too.
                speed = 0.0d;
                resultview.setText("Have a nice day!");
            }
        }
    };

}

// Stand-in for legacy play-services-places (com.google.android.gms.location.places.ui.PlaceAutocompleteActivity): the place-search screen.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import places.Place;

/**
 * Lists the known places whose name or address holds the typed text; the one picked is the result
 * (read with PlaceAutocomplete.getPlace). The retired Places service is not reachable, so the
 * places it would know are the ones added with addPlace.
 */
public class PlaceAutocompleteActivity extends Activity {

    private static final List<Place> KNOWN = new CopyOnWriteArrayList<>();

    private final List<Place> matches = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static void addPlace(String name, String address, double latitude, double longitude) {
        KNOWN.add(new PlaceAutocomplete.FoundPlace(name, address, new LatLng(latitude, longitude)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        EditText query = new EditText(this);
        query.setHint("Search");
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        screen.addView(query);
        screen.addView(list);
        setContentView(screen);

        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, PlaceAutocomplete.resultOf(matches.get(position)));
            finish();
        });
        query.requestFocus();
    }

    private void search(String text) {
        String wanted = text.trim().toLowerCase(Locale.ROOT);
        matches.clear();
        adapter.clear();
        if (wanted.isEmpty()) return;
        for (Place place : KNOWN) {
            if (place.getName().toString().toLowerCase(Locale.ROOT).contains(wanted)
                    || place.getAddress().toString().toLowerCase(Locale.ROOT).contains(wanted)) {
                matches.add(place);
                adapter.add(place.getName() + ", " + place.getAddress());
            }
        }
    }
}

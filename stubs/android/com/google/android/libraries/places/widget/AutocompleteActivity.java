// Stand-in for the Places SDK's place search screen (see api/Places.java). There is no place service
// here: the screen says so and, when left, hands back no place (RESULT_CANCELED).
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText("Place search (stand-in for the Places SDK): no place service is available here.");
        setContentView(text);
        setResult(RESULT_CANCELED);
    }
}

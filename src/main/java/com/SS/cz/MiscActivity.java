/*
 * Menu screen: onCreate inflates the misc layout, then initialize finds two buttons and gives each
 * a click listener that starts another screen through one shared Intent.
 */
package com.SS.cz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class MiscActivity extends AppCompatActivity {
	
	private Button button1;
	private Button button2;
	
	/**
	 * One Intent serves both buttons: each tap retargets it with setClass, and an extra put on it
	 * stays on it for later taps.
	 */
	private Intent i = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.misc);
		initialize(_savedInstanceState);
	}
	
	private void initialize(Bundle _savedInstanceState) {
		button1 = findViewById(R.id.button1);
		button2 = findViewById(R.id.button2);
		
		// Opens the root finder, adding no extra of its own.
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), EquationsActivity.class);
				startActivity(i);
			}
		});
		
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Wind Load reads "area" with equals(""), so it must be there; empty hides the area row.
				i.putExtra("area", "");
				i.setClass(getApplicationContext(), WindLoadCalcActivity.class);
				startActivity(i);
			}
		});
	}
}

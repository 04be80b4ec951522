package com.SS.cz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class SteelActivity extends AppCompatActivity {
	
	private Button button1;
	
	/**
	 * Kept for the screen's life; "wl" is reset to empty on every tap, so a reopened Truss Design
	 * never shows an old wind load.
	 */
	private Intent i = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.steel);
		initialize(_savedInstanceState);
	}
	
	private void initialize(Bundle _savedInstanceState) {
		button1 = findViewById(R.id.button1);
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Truss Design reads "wl" with equals(""), so it must be there; empty means no wind load yet.
				i.putExtra("wl", "");
				i.setClass(getApplicationContext(), RoofTrussDesignActivity.class);
				startActivity(i);
			}
		});
	}
}

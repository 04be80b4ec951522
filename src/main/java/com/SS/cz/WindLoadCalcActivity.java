/*
 * Computes a wind load in three chained stages on one screen: a design wind speed from a basic
 * speed and four factors, then a design pressure from that speed and three more factors, then a
 * total load from an area, a coefficient difference and that pressure. Each stage's button stores
 * its result in a field that the next stage reads. The buttons must therefore be pressed in order,
 * or a later stage multiplies by zero or by an older result. Text watchers and spinner listeners
 * fill derived fields as the user types or picks, and taps on the small images show or hide
 * reference tables. The final load is handed to the roof-truss screen as a string extra.
 */
package com.SS.cz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.FirebaseApp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

public class WindLoadCalcActivity extends AppCompatActivity {
	
	private Toolbar _toolbar;
	
	/**
	 * Each of the five toggle counters controls one reference panel by parity. An even count means
	 * the panel is hidden, so the next tap shows it, and an odd count means the next tap hides it.
	 * Each tap adds one either way, so only whether the count is even or odd matters.
	 */
	private double vbTableToggles = 0;
	private double riskToggles = 0;
	private double heightToggles = 0;
	 /**
	  * Last height that parsed from the height field. It keeps its old value when the field is
	  * emptied or holds text that does not parse.
	  */
	 private double height = 0;
	 /**
	  * Height factor from the terrain listener, which also writes it into the k2 field. The
	  * wind-speed button reads that field's text, not this variable.
	  */
	 private double k2 = 0;
	 private double k3k4Toggles = 0;
	 /**
	  * Design wind speed in m/s, the product of the five factor fields. It is kept until the next
	  * successful press of the first button.
	  */
	 private double design_wnd_spd = 0;
	 /**
	  * Wind pressure 0.6 * speed², read by the design-pressure button. It stays 0 until the first
	  * button has succeeded once.
	  */
	 private double pz = 0;
	 private double kcToggles = 0;
	 /**
	  * Design pressure pz * kd * ka * kc, read by the total-load button. It stays 0 until the
	  * second button has succeeded once.
	  */
	 private double pd = 0;
	 /**
	  * External and internal pressure coefficients, each updated only from its own text field when
	  * that text parses.
	  */
	 private double cpe = 0;
	 private double cpi = 0;
	 /**
	  * Difference cpe - cpi that the total-load button multiplies by. It changes only when a
	  * coefficient watcher sees the other coefficient as non-zero.
	  */
	 private double cpe_minus_cpi = 0;
	 /**
	  * Total load in N; the last button forwards this value, so it is 0 if the load was never
	  * computed.
	  */
	 private double wind_load = 0;
	 private double area_value = 0;
	 
 /**
  * Entries for the two spinners. Each listener relies on the positions given to these entries by
  * initializeLogic.
  */
 private ArrayList<String> terrain_cat = new ArrayList<>();
 private ArrayList<String> pitched_flat = new ArrayList<>();
	
	private LinearLayout linear1;
	private ScrollView vscroll1;
	private LinearLayout linear12;
	private LinearLayout linear13;
	private LinearLayout wind_prsr;
	private LinearLayout linear47;
	private LinearLayout linear19;
	private LinearLayout linear26;
	private LinearLayout linear27;
	private LinearLayout linear28;
	private LinearLayout linear31;
	private LinearLayout linear29;
	private LinearLayout linear30;
	private LinearLayout linear32;
	private LinearLayout linear34;
	private LinearLayout linear35;
	private LinearLayout linear36;
	private TextView textview2;
	private EditText basic_wind_spd;
	private ImageView imageview1;
	private WebView webview1;
	private TextView textview7;
	private EditText risk_coeff_k1;
	private ImageView imageview2;
	private WebView webview2;
	private TextView textview9;
	private EditText edittext3;
	private Spinner spinner1;
	private TextView textview8;
	private EditText height_factor_k2;
	private ImageView imageview3;
	private WebView webview3;
	private TextView textview10;
	private EditText k3;
	private TextView textview12;
	private EditText k4;
	private ImageView imageview4;
	private ImageView imageview5;
	private Button button1;
	private TextView vz;
	private LinearLayout linear38;
	private LinearLayout linear40;
	private LinearLayout linear41;
	private LinearLayout linear42;
	private LinearLayout linear44;
	private LinearLayout linear45;
	private TextView dsgn_wnd_prsr;
	private TextView textview13;
	private ImageView imageview7;
	private EditText kd;
	private TextView textview14;
	private ImageView imageview6;
	private EditText ka;
	private TextView textview15;
	private ImageView imageview8;
	private EditText kc;
	private WebView webview4;
	private Button button2;
	private TextView design_wnd_prsr;
	private LinearLayout linear48;
	private LinearLayout linear49;
	private LinearLayout linear50;
	private LinearLayout linear51;
	private LinearLayout linear52;
	private LinearLayout linear53;
	private LinearLayout linear54;
	private Spinner spinner2;
	private WebView webview5;
	private EditText edittext4;
	private EditText edittext5;
	private ImageView imageview9;
	private TextView textview16;
	private EditText edittext6;
	private TextView textview17;
	private EditText area;
	private Button button3;
	private TextView textview18;
	private Button button4;
	
	/**
	 * One builder for each information dialog. They are created once in initialize, and each one
	 * is set up again before it is shown.
	 */
	private AlertDialog.Builder dialog;
	private AlertDialog.Builder kd_dialog;
	private AlertDialog.Builder ka_dialog;
	private AlertDialog.Builder cpi_dialog;
	/**
	 * One Intent shared by the download action, the back action and the forward button. An action
	 * or data set on it by one use stays on it for the next.
	 */
	private Intent intent = new Intent();

	
	/**
	 * The layout must be set before initialize looks up views, and initialize must run before
	 * initializeLogic, which uses those view fields.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.wind_load_calc);
		FirebaseApp.initializeApp(this);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_toolbar = findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// The toolbar's up arrow goes through onBackPressed, so it leaves for the same screen as
		// the back key.
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		linear1 = findViewById(R.id.linear1);
		vscroll1 = findViewById(R.id.vscroll1);
		linear12 = findViewById(R.id.linear12);
		linear13 = findViewById(R.id.linear13);
		wind_prsr = findViewById(R.id.wind_prsr);
		linear47 = findViewById(R.id.linear47);
		linear19 = findViewById(R.id.linear19);
		linear26 = findViewById(R.id.linear26);
		linear27 = findViewById(R.id.linear27);
		linear28 = findViewById(R.id.linear28);
		linear31 = findViewById(R.id.linear31);
		linear29 = findViewById(R.id.linear29);
		linear30 = findViewById(R.id.linear30);
		linear32 = findViewById(R.id.linear32);
		linear34 = findViewById(R.id.linear34);
		linear35 = findViewById(R.id.linear35);
		linear36 = findViewById(R.id.linear36);
		textview2 = findViewById(R.id.textview2);
		basic_wind_spd = findViewById(R.id.basic_wind_spd);
		imageview1 = findViewById(R.id.imageview1);
		webview1 = findViewById(R.id.webview1);
		// Each WebView shows a bundled image of a reference table, loaded when its toggle first
		// shows the panel.
		webview1.getSettings().setJavaScriptEnabled(true);
		webview1.getSettings().setSupportZoom(true);
		textview7 = findViewById(R.id.textview7);
		risk_coeff_k1 = findViewById(R.id.risk_coeff_k1);
		imageview2 = findViewById(R.id.imageview2);
		webview2 = findViewById(R.id.webview2);
		webview2.getSettings().setJavaScriptEnabled(true);
		webview2.getSettings().setSupportZoom(true);
		textview9 = findViewById(R.id.textview9);
		edittext3 = findViewById(R.id.edittext3);
		spinner1 = findViewById(R.id.spinner1);
		textview8 = findViewById(R.id.textview8);
		height_factor_k2 = findViewById(R.id.height_factor_k2);
		imageview3 = findViewById(R.id.imageview3);
		webview3 = findViewById(R.id.webview3);
		webview3.getSettings().setJavaScriptEnabled(true);
		webview3.getSettings().setSupportZoom(true);
		textview10 = findViewById(R.id.textview10);
		k3 = findViewById(R.id.k3);
		textview12 = findViewById(R.id.textview12);
		k4 = findViewById(R.id.k4);
		imageview4 = findViewById(R.id.imageview4);
		imageview5 = findViewById(R.id.imageview5);
		button1 = findViewById(R.id.button1);
		vz = findViewById(R.id.vz);
		linear38 = findViewById(R.id.linear38);
		linear40 = findViewById(R.id.linear40);
		linear41 = findViewById(R.id.linear41);
		linear42 = findViewById(R.id.linear42);
		linear44 = findViewById(R.id.linear44);
		linear45 = findViewById(R.id.linear45);
		dsgn_wnd_prsr = findViewById(R.id.dsgn_wnd_prsr);
		textview13 = findViewById(R.id.textview13);
		imageview7 = findViewById(R.id.imageview7);
		kd = findViewById(R.id.kd);
		textview14 = findViewById(R.id.textview14);
		imageview6 = findViewById(R.id.imageview6);
		ka = findViewById(R.id.ka);
		textview15 = findViewById(R.id.textview15);
		imageview8 = findViewById(R.id.imageview8);
		kc = findViewById(R.id.kc);
		webview4 = findViewById(R.id.webview4);
		webview4.getSettings().setJavaScriptEnabled(true);
		webview4.getSettings().setSupportZoom(true);
		button2 = findViewById(R.id.button2);
		design_wnd_prsr = findViewById(R.id.design_wnd_prsr);
		linear48 = findViewById(R.id.linear48);
		linear49 = findViewById(R.id.linear49);
		linear50 = findViewById(R.id.linear50);
		linear51 = findViewById(R.id.linear51);
		linear52 = findViewById(R.id.linear52);
		linear53 = findViewById(R.id.linear53);
		linear54 = findViewById(R.id.linear54);
		spinner2 = findViewById(R.id.spinner2);
		webview5 = findViewById(R.id.webview5);
		webview5.getSettings().setJavaScriptEnabled(true);
		webview5.getSettings().setSupportZoom(true);
		edittext4 = findViewById(R.id.edittext4);
		edittext5 = findViewById(R.id.edittext5);
		imageview9 = findViewById(R.id.imageview9);
		textview16 = findViewById(R.id.textview16);
		edittext6 = findViewById(R.id.edittext6);
		textview17 = findViewById(R.id.textview17);
		area = findViewById(R.id.area);
		button3 = findViewById(R.id.button3);
		textview18 = findViewById(R.id.textview18);
		button4 = findViewById(R.id.button4);
		dialog = new AlertDialog.Builder(this);
		kd_dialog = new AlertDialog.Builder(this);
		ka_dialog = new AlertDialog.Builder(this);
		cpi_dialog = new AlertDialog.Builder(this);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Even count: show the panel and load the basic-speed table. With the counter
				// starting at 2, the first tap shows it, the second hides it, and so on.
				if (vbTableToggles % 2 == 0){
					linear26.setVisibility(View.VISIBLE);
					// The android_res URL form loads a drawable bundled with the app, so no
					// network is used. The zoom and wide-viewport settings let the whole table fit
					// and be pinch-zoomed.
					webview1.loadUrl("file:///android_res/drawable/vb_table.jpg");
					webview1.getSettings().setBuiltInZoomControls(true);
					webview1.getSettings().setDisplayZoomControls(false);
					webview1.getSettings().setLoadWithOverviewMode(true);
					webview1.getSettings().setUseWideViewPort(true);
					vbTableToggles++;
				}else{
					linear26.setVisibility(View.GONE);
					vbTableToggles++;
				}
			}
		});
		
		// Setting a WebViewClient makes the WebView handle page loads itself instead of passing
		// them to another app. Both callbacks only defer to the defaults.
		webview1.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _view, String _url, Bitmap _favicon) {
				super.onPageStarted(_view, _url, _favicon);
			}
			
			@Override
			public void onPageFinished(WebView _view, String _url) {
				super.onPageFinished(_view, _url);
			}
		});
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (riskToggles % 2 == 0){
					linear28.setVisibility(View.VISIBLE);
					webview2.loadUrl("file:///android_res/drawable/risk_co.jpg");
					webview2.getSettings().setBuiltInZoomControls(true);
					webview2.getSettings().setDisplayZoomControls(false);
					webview2.getSettings().setLoadWithOverviewMode(true);
					webview2.getSettings().setUseWideViewPort(true);
					riskToggles++;
				}else{
					linear28.setVisibility(View.GONE);
					riskToggles++;
				}
			}
		});
		
		webview2.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _view, String _url, Bitmap _favicon) {
				super.onPageStarted(_view, _url, _favicon);
			}
			
			@Override
			public void onPageFinished(WebView _view, String _url) {
				super.onPageFinished(_view, _url);
			}
		});
		
		edittext3.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				String _text = _charSeq.toString();
				// Empty text is skipped, so clearing the field keeps the previous height and
				// leaves the spinner visible.
				if (! _text.equals("")){
					// A lone sign or point, as typing begins, leaves it too.
					try {
						height = Double.parseDouble(_text);
					}
					catch (NumberFormatException _e) {
					}
					// The terrain spinner starts hidden and appears once any height text is
					// present. A terrain can then only be picked after a height has been typed.
					spinner1.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _charSeq) {
				
			}
		});
		
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { 
		    public void onItemSelected(AdapterView<?> _param1, View _param2, int _param3, long _param4) { 
			final int _position = _param3;
			// 0 is the hint of the spinner- Select Terrain
			// 1 is for terrain 1, 2 for terrain 2 and so on.
			
				if (height < 10){
					k2 = 1;
					height_factor_k2.setText(String.valueOf(k2));
				} else {
					if (_position == 1){
						// Natural-log fit for terrain 1. For a height of 20 this gives 0.0884 * ln
						// 20 + 0.8512 = 0.0884 * 2.9957 + 0.8512 ≈ 1.116.
						k2 =  0.0884*(Math.log(height))+0.8512;
						height_factor_k2.setText(String.valueOf(k2));
					}
					if (_position == 2){
						k2 =  0.0985*(Math.log(height))+0.7801;
						height_factor_k2.setText(String.valueOf(k2));
					}
					if (_position == 3){
						// k2 is computed only when an item is selected. Changing the height
						// afterwards does not update the k2 field until a terrain is picked again.
						k2 =  0.1122*(Math.log(height))+0.6704;
						height_factor_k2.setText(String.valueOf(k2));
					}
					if (_position == 4){
						// Terrain 4 has three bands: a flat 0.8 from 10 m up to just below 20 m,
						// then two log fits that share a slope but not an offset. At 20 m the
						// middle fit gives 0.1471 * 2.9957 + 0.5219 ≈ 0.963.
						if (height < 20){
							k2 = 0.8;
							height_factor_k2.setText(String.valueOf(k2));
						}
						else if (height < 250){
							k2 = 0.1471*(Math.log(height))+0.5219;
							height_factor_k2.setText(String.valueOf(k2));
						} else {
							k2 = 0.1471*(Math.log(height))+0.4519;
							height_factor_k2.setText(String.valueOf(k2));
						}
					}
				}
			
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> _param1) {
				
			} 
		});
		
		imageview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (heightToggles % 2 == 0){
					linear30.setVisibility(View.VISIBLE);
					webview3.loadUrl("file:///android_res/drawable/height_fac.jpg");
					webview3.getSettings().setBuiltInZoomControls(true);
					webview3.getSettings().setDisplayZoomControls(false);
					webview3.getSettings().setLoadWithOverviewMode(true);
					webview3.getSettings().setUseWideViewPort(true);
					heightToggles++;
				} else {
					heightToggles++;
					linear30.setVisibility(View.GONE);
				}
			}
		});
		
		webview3.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _view, String _url, Bitmap _favicon) {
				super.onPageStarted(_view, _url, _favicon);
			}
			
			@Override
			public void onPageFinished(WebView _view, String _url) {
				super.onPageFinished(_view, _url);
			}
		});
		
		imageview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// This panel has no WebView; the tap only shows or hides the k3/k4 reference row.
				if (k3k4Toggles % 2 == 0){
					linear35.setVisibility(View.VISIBLE);
					k3k4Toggles++;
				}else{
					k3k4Toggles++;
					linear35.setVisibility(View.GONE);
				}
			}
		});
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// All five factor fields must be non-empty before parsing. A non-numeric but
				// non-empty entry still reaches parseDouble, which turns it away below.
				if (!basic_wind_spd.getText().toString().equals("") && !risk_coeff_k1.getText().toString().equals("") && !height_factor_k2.getText().toString().equals("") && !k3.getText().toString().equals("") && !k4.getText().toString().equals("")){
				
				try {
					// The speed is multiplied out as Vb * k1 * k2 * k3 * k4. If any parse fails,
					// the previous design speed is kept and nothing below runs. For example, 44,
					// 1, 1, 1 and 1 give 44 m/s.
					design_wnd_spd = Double.parseDouble(basic_wind_spd.getText().toString()) * (Double.parseDouble(risk_coeff_k1.getText().toString()) * (Double.parseDouble(height_factor_k2.getText().toString()) * (Double.parseDouble(k3.getText().toString())*Double.parseDouble(k4.getText().toString()))));
				}
				catch (NumberFormatException _e) {
					SketchwareUtil.showMessage(getApplicationContext(), "Invalid Number");
					return;
				}
				// Pressure is 0.6 times the speed squared. For 44 m/s this is 0.6 * 1936 = 1161.6
				// N/m².
				pz = 0.6 * Math.pow(design_wnd_spd , 2);
				// DecimalFormat with the pattern "0.00" rounds to two decimals and prints 1161.6
				// as "1161.60". Only the displayed text is rounded; pz keeps full precision for
				// the next stage.
				vz.setText("Design Wind Speed is ".concat(new DecimalFormat("0.00").format(design_wnd_spd).concat(" m/s")));
				dsgn_wnd_prsr.setText("Wind Pressure is ".concat(new DecimalFormat("0.00").format(pz).concat(" N/m²")));
				// The design-pressure section stays hidden until a wind pressure has been computed
				// here.
				wind_prsr.setVisibility(View.VISIBLE);
			
			} else {SketchwareUtil.showMessage(getApplicationContext(), "Check Empty Fields");
				}
			}
		});
		
		imageview7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// A fixed table of kd values is shown; the OK button only closes the dialog.
				kd_dialog.setTitle("Wind Directionality Factor");
				kd_dialog.setMessage("For Circular/ near Circular 1.0\n"+"Others                                    0.9");
				kd_dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				kd_dialog.create().show();
			}
		});
		
		imageview6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The table lists ka only at 10, 25 and 100 m². Picking a value between these is
				// left to the user, because this code does not interpolate.
				ka_dialog.setTitle("Area Averaging Factor");
				ka_dialog.setMessage("Area(m²)                ka"+"\n\n   ≤10                      1.0\n     25                       0.9\n   ≥100                    0.8");
				ka_dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				ka_dialog.create().show();
			}
		});
		
		imageview8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Same parity toggle as the other tables, here for the kc table in its own panel.
				if (kcToggles % 2 == 0){
					linear44.setVisibility(View.VISIBLE);
					webview4.loadUrl("file:///android_res/drawable/kc_.jpg");
					webview4.getSettings().setBuiltInZoomControls(true);
					webview4.getSettings().setDisplayZoomControls(false);
					webview4.getSettings().setLoadWithOverviewMode(true);
					webview4.getSettings().setUseWideViewPort(true);
					kcToggles++;
				} else{
					linear44.setVisibility(View.GONE);
					kcToggles++;
				}
			}
		});
		
		webview4.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _view, String _url, Bitmap _favicon) {
				super.onPageStarted(_view, _url, _favicon);
			}
			
			@Override
			public void onPageFinished(WebView _view, String _url) {
				super.onPageFinished(_view, _url);
			}
		});
		
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// All three factor fields must be non-empty. The result row is made visible before
				// parsing, so a parse failure leaves it showing the previous text.
				if (!kd.getText().toString().equals("") && !ka.getText().toString().equals("") && !kc.getText().toString().equals("")){
				linear47.setVisibility(View.VISIBLE);
				try {
					// pd = pz * kd * ka * kc, using pz from the first button. For example, 1161.6
					// * 0.9 * 1.0 * 1.0 = 1045.44 N/m².
					pd = pz * (Double.parseDouble(kd.getText().toString()) * (Double.parseDouble(ka.getText().toString()) * Double.parseDouble(kc.getText().toString())));
				}
				catch (NumberFormatException _e) {
					SketchwareUtil.showMessage(getApplicationContext(), "Invalid Number");
					return;
				}
				design_wnd_prsr.setText("Design Wind Pressure is ".concat(new DecimalFormat("0.00").format(pd).concat(" N/m²")));
			} else{
				SketchwareUtil.showMessage(getApplicationContext(), "Check Empty Fields");
				}
			}
		});
		
		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { 
		    public void onItemSelected(AdapterView<?> _param1, View _param2, int _param3, long _param4) { 
			final int _position = _param3;
			// 0 is for hint, 1 is for flat and 2 is for pitched
			if (_position == 1){
				linear49.setVisibility(View.VISIBLE);
				webview5.loadUrl("file:///android_res/drawable/cpe_wall.jpg");
				webview5.getSettings().setBuiltInZoomControls(true);
					webview5.getSettings().setDisplayZoomControls(false);
					webview5.getSettings().setLoadWithOverviewMode(true);
					webview5.getSettings().setUseWideViewPort(true);}
			if (_position == 2){
				linear49.setVisibility(View.VISIBLE);
				webview5.loadUrl("file:///android_res/drawable/cpe_pit.jpg");
					webview5.getSettings().setBuiltInZoomControls(true);
					webview5.getSettings().setDisplayZoomControls(false);
					webview5.getSettings().setLoadWithOverviewMode(true);
					webview5.getSettings().setUseWideViewPort(true);}
					if (_position == 0){
						linear49.setVisibility(View.GONE);
					}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> _param1) {
				
			} 
		});
		
		webview5.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _view, String _url, Bitmap _favicon) {
				super.onPageStarted(_view, _url, _favicon);
			}
			
			@Override
			public void onPageFinished(WebView _view, String _url) {
				super.onPageFinished(_view, _url);
			}
		});
		
		edittext4.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				String _text = _charSeq.toString();
				// Empty text is skipped, so clearing the field keeps the previous cpe.
				if (_text.length() != 0){
					// A lone sign or point, as typing begins, keeps it too.
					try {
						cpe = Double.parseDouble(_text);
					}
					catch (NumberFormatException _e) {
					}
				}
				// The combined value is stored as cpe - cpi. This formula is the same in both
				// coefficient watchers.
				if (cpi != 0){
					// For example, a cpe of -0.5 with a cpi of 0.5 gives -1.0, which is written to
					// the result field and revealed.
					cpe_minus_cpi = cpe - cpi;
					linear51.setVisibility(View.VISIBLE);
					textview16.setText("Cpe-Cpi Value is".concat(" "));
					edittext6.setText(String.valueOf(cpe_minus_cpi));
			}
		}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _charSeq) {
				
			}
		});
		
		edittext5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		edittext5.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				String _text = _charSeq.toString();
				// Empty text is skipped here as well, so cpi keeps its previous value.
				if (_text.length() != 0){
					try {
						cpi = Double.parseDouble(_text);
					}
					catch (NumberFormatException _e) {
					}
				}
				// The guard here tests cpe, the other coefficient. A difference is therefore shown
				// only once both coefficients are non-zero, and typing an exact 0 in one field
				// does not refresh the result from the other field's watcher.
				if (cpe != 0 ){
					cpe_minus_cpi = cpe - cpi;
					linear51.setVisibility(View.VISIBLE);
					textview16.setText("Cpe-Cpi Value is".concat(" "));
					edittext6.setText(String.valueOf(cpe_minus_cpi));
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _charSeq) {
				
			}
		});
		
		imageview9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Lists internal coefficients by opening ratio. This dialog has no button and is
				// closed with back or by touching outside it, as AlertDialogs are cancelable by
				// default.
				cpi_dialog.setTitle("Internal Pressure Coefficients");
				cpi_dialog.setMessage("Low Permeability (Openings <5%) \n±0.2\n\nMedium Permeability (Openings 5-20%)\n±0.5\n\nHigh Permeability (Openings>20%)\n±0.7");
				cpi_dialog.create().show();
			}
		});
		
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Only the difference field and the area must be non-empty. The difference used is
				// the cpe_minus_cpi field, so text typed directly into the difference field does
				// not change the load.
				if (!edittext6.getText().toString().equals("") && !area.getText().toString().equals("")){
					// Load = area * (combined coefficient) * pd. For example, 10 m² * 0.5 * 691.2
					// = 3456 N.
					try {
						// Only the area text is parsed here, so a bad area is the only input that
						// can cause the "Invalid Number" message.
						wind_load = Double.parseDouble(area.getText().toString()) * (cpe_minus_cpi * pd);
					}
					catch (NumberFormatException _e) {
						SketchwareUtil.showMessage(getApplicationContext(), "Invalid Number");
						return;
					}
					textview18.setText("Total Wind Load ".concat(new DecimalFormat("0.00").format(wind_load).concat(" N")));
				} else {
					SketchwareUtil.showMessage(getApplicationContext(), "Data Missing");
				}
			}
		});
		
		button4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The load is sent as text under "wl". Before any load has been computed this is
				// "0.0". The current screen is then finished, so going back does not return here.
				intent.putExtra("wl", String.valueOf(wind_load));
				intent.setClass(getApplicationContext(), RoofTrussDesignActivity.class);
				    startActivity(intent);
				    finish();
			}
		});
	}
	
	private void initializeLogic() {
		// The area row is hidden by default and is shown only when an area was passed in.
		linear54.setVisibility(View.GONE);
		// This expects the launching intent to carry an "area" extra. When it is non-empty, the
		// area row is shown and the field is pre-filled. The value is also parsed into area_value.
		if (!getIntent().getStringExtra("area").equals("")){
			linear54.setVisibility(View.VISIBLE);
			area_value = Double.parseDouble(getIntent().getStringExtra("area"));
			area.setText(getIntent().getStringExtra("area"));
		}
		setTitle("Wind Load");
		linear51.setVisibility(View.GONE);
		
		// The order of these entries fixes the positions the terrain listener tests. Index 0 is
		// the prompt, and indexes 1 to 4 match terrain categories 1 to 4.
		terrain_cat.add("Select Terrain Category");
		terrain_cat.add("Terrain Category 1");
		terrain_cat.add("Terrain Category 2");
		terrain_cat.add("Terrain Category 3");
		terrain_cat.add("Terrain Category 4");
		
		// Index 1 must stay the flat-wall entry and index 2 the pitched-roof entry, to match the
		// two tables the Cpe spinner loads.
		pitched_flat.add("For Cpe, Select Type of Building");
		pitched_flat.add("Flat Walls");
		pitched_flat.add("Pitched Roofs");
		
		spinner1.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, terrain_cat));
		spinner2.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, pitched_flat));
		dialog.setTitle("Wind Load");
		dialog.setMessage("IS 875 (Part-3) Recommended");
		dialog.setPositiveButton("Download", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface _dialog, int _which) {
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://files.example/file/d/DOCUMENT_ID/view"));
				startActivity(intent);
			}
		});
		dialog.setNegativeButton("I have", new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface _dialog, int _which) {
				
			}
		});
		dialog.create().show();
		// Every reference panel and later stage starts hidden. The stages appear as the earlier
		// inputs are filled and their buttons succeed.
		linear26.setVisibility(View.GONE);
		linear28.setVisibility(View.GONE);
		linear30.setVisibility(View.GONE);
		spinner1.setVisibility(View.GONE);
		linear35.setVisibility(View.GONE);
		linear44.setVisibility(View.GONE);
		wind_prsr.setVisibility(View.GONE);
		linear49.setVisibility(View.GONE);
		linear47.setVisibility(View.GONE);
		// Setting each counter to 2 marks its panel as hidden, so the first tap on each image
		// shows it.
		vbTableToggles = 2;
		riskToggles = 2;
		heightToggles = 2;
		k3k4Toggles = 2;
		kcToggles = 2;
	}
	
	/**
	 * No result-returning screens are started here, so the result callback only passes through to
	 * the default.
	 */
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onBackPressed() {
		intent.setClass(getApplicationContext(), MiscActivity.class);
		    startActivity(intent);
		    finish();
	}
	
	   @Deprecated
	public void showMessage(String _s) {
		// Shows a short toast using the application context.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}

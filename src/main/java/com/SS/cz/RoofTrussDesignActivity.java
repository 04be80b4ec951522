/*
 * Computes roof truss loads from the span, truss spacing, pitch, purlin count and unit weights
 * typed on one screen, then the uniform load on a purlin. The Calculate button parses the inputs
 * into fields and derives the rise, slope, areas and dead and live loads. It shares these loads
 * out over the panel points and fills three per-spacing purlin load boxes. A wind load arrives
 * separately as the "wl" extra of the launching intent, read on every resume. Both paths end in
 * _windLoadAtPanels, which fills its rows only once Calculate has set a panel count; three factor
 * boxes rescale the purlin loads as typed, and a second button combines them into a resultant.
 */
package com.SS.cz;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.FirebaseApp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

/**
 * All state lives in the double fields below and is rewritten by each successful Calculate, so
 * values shown elsewhere reflect the latest run, or 0 before any.
 */
public class RoofTrussDesignActivity extends AppCompatActivity {
	
	private Toolbar _toolbar;
	
	/**
	 * Span and truss spacing as parsed from their boxes; every area and load below is derived from
	 * these two.
	 */
	private double spann = 0;
	private double s_c = 0;
	private double rise = 0;
	/**
	 * Roof slope in radians from Math.atan; it is turned into degrees for display and for the
	 * live-load rule, and used as radians in the purlin resultant.
	 */
	private double theta = 0;
	private double slope_length = 0;
	private double len_each_panel = 0;
	private double self_wt_truss = 0;
	private double total_dead_load = 0;
	private double dead_inter = 0;
	private double dead_end = 0;
	private double live_load = 0;
	private double live_inter = 0;
	private double live_end = 0;
	private double n_of_purlins_each_sd = 0;
	private double plan_area = 0;
	private double slope_area = 0;
	private double roof_cover_dl = 0;
	private double wt_purlins = 0;
	private double wt_wnd_brace = 0;
	/**
	 * Panels per side, one less than the purlin count; it stays 0 until Calculate succeeds, and
	 * _windLoadAtPanels tests it for that.
	 */
	private double no_of_panels = 0;
	private double panel_area = 0;
	/**
	 * Wind load read from the "wl" intent extra in onResume; 0 until then, so wind-based outputs
	 * computed before that use 0.
	 */
	private double total_wl = 0;
	private double wl_inter = 0;
	private double wl_end = 0;
	private double dl_plus_ll = 0;
	private double pur_resultant = 0;
	
	private AlertDialog.Builder dialog;
	/**
	 * One Intent is reused for every navigation, so extras put on it, such as "area", are still on
	 * it when onBackPressed reuses it for SteelActivity.
	 */
	private Intent i = new Intent();
	
	private LinearLayout linear1;
	private ScrollView vscroll1;
	private LinearLayout linear29;
	private LinearLayout linear62;
	private LinearLayout lin_dead_load;
	private LinearLayout linear49;
	private LinearLayout linear57;
	private LinearLayout linear64;
	private ImageView imageview1;
	private LinearLayout linear34;
	private LinearLayout linear35;
	private LinearLayout linear36;
	private LinearLayout linear54;
	private LinearLayout linear37;
	private LinearLayout linear38;
	private LinearLayout linear39;
	private LinearLayout linear40;
	private LinearLayout linear41;
	private LinearLayout linear42;
	private LinearLayout linear43;
	private LinearLayout linear44;
	private LinearLayout linear45;
	private LinearLayout linear46;
	private LinearLayout linear47;
	private LinearLayout linear48;
	private LinearLayout linear55;
	private LinearLayout linear56;
	private LinearLayout linear63;
	private TextView textview7;
	private EditText span;
	private TextView textview8;
	private EditText spacing;
	private TextView textview9;
	private EditText wt_roof_covering;
	private TextView textview25;
	private EditText no_of_purlins_ech_sd;
	private TextView textview10;
	private EditText wt_of_purlins;
	private TextView textview11;
	private EditText wt_wind_bracing;
	private TextView textview14;
	private EditText pitch;
	private TextView textview15;
	private EditText len_building;
	private Button button6;
	private TextView textview13;
	private TextView textview16;
	private TextView textview17;
	private TextView textview18;
	private TextView textview19;
	private TextView textview20;
	private TextView textview21;
	private TextView textview26;
	private TextView textview27;
	private TextView textview28;
	private LinearLayout linear71;
	private LinearLayout linear50;
	private LinearLayout linear51;
	private LinearLayout linear52;
	private TextView textview37;
	private TextView textview22;
	private TextView textview23;
	private TextView textview24;
	private LinearLayout linear58;
	private LinearLayout linear59;
	private LinearLayout linear60;
	private LinearLayout linear70;
	private Button button7;
	private TextView textview34;
	private TextView textview35;
	private TextView textview36;
	private LinearLayout linear65;
	private LinearLayout linear66;
	private LinearLayout linear67;
	private LinearLayout linear68;
	private LinearLayout linear69;
	private LinearLayout linear72;
	private TextView textview29;
	private TextView textview30;
	private EditText edittext4;
	private EditText pur_dl;
	private TextView textview31;
	private EditText edittext5;
	private EditText pur_ll;
	private TextView textview32;
	private EditText edittext6;
	private EditText pur_wl;
	private Button button8;
	private TextView textview33;
	private Button button9;

	/**
	 * The layout must be set before initialize looks up views, and initializeLogic needs those
	 * fields filled, so the three steps must keep this order.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.roof_truss_design);
		FirebaseApp.initializeApp(this);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Binds every view from the layout and attaches all click and text listeners; the dialog
	 * builder made here is shared by every button7 click.
	 */
	private void initialize(Bundle _savedInstanceState) {
		_toolbar = findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// Toolbar navigation goes through onBackPressed, so it also opens SteelActivity rather
		// than simply returning.
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RoofTrussDesignActivity.this.onBackPressed();
			}
		});
		
		linear1 = findViewById(R.id.linear1);
		vscroll1 = findViewById(R.id.vscroll1);
		linear29 = findViewById(R.id.linear29);
		linear62 = findViewById(R.id.linear62);
		lin_dead_load = findViewById(R.id.lin_dead_load);
		linear49 = findViewById(R.id.linear49);
		linear57 = findViewById(R.id.linear57);
		linear64 = findViewById(R.id.linear64);
		imageview1 = findViewById(R.id.imageview1);
		linear34 = findViewById(R.id.linear34);
		linear35 = findViewById(R.id.linear35);
		linear36 = findViewById(R.id.linear36);
		linear54 = findViewById(R.id.linear54);
		linear37 = findViewById(R.id.linear37);
		linear38 = findViewById(R.id.linear38);
		linear39 = findViewById(R.id.linear39);
		linear40 = findViewById(R.id.linear40);
		linear41 = findViewById(R.id.linear41);
		linear42 = findViewById(R.id.linear42);
		linear43 = findViewById(R.id.linear43);
		linear44 = findViewById(R.id.linear44);
		linear45 = findViewById(R.id.linear45);
		linear46 = findViewById(R.id.linear46);
		linear47 = findViewById(R.id.linear47);
		linear48 = findViewById(R.id.linear48);
		linear55 = findViewById(R.id.linear55);
		linear56 = findViewById(R.id.linear56);
		linear63 = findViewById(R.id.linear63);
		textview7 = findViewById(R.id.textview7);
		span = findViewById(R.id.span);
		textview8 = findViewById(R.id.textview8);
		spacing = findViewById(R.id.spacing);
		textview9 = findViewById(R.id.textview9);
		wt_roof_covering = findViewById(R.id.wt_roof_covering);
		textview25 = findViewById(R.id.textview25);
		no_of_purlins_ech_sd = findViewById(R.id.no_of_purlins_ech_sd);
		textview10 = findViewById(R.id.textview10);
		wt_of_purlins = findViewById(R.id.wt_of_purlins);
		textview11 = findViewById(R.id.textview11);
		wt_wind_bracing = findViewById(R.id.wt_wind_bracing);
		textview14 = findViewById(R.id.textview14);
		pitch = findViewById(R.id.pitch);
		textview15 = findViewById(R.id.textview15);
		len_building = findViewById(R.id.len_building);
		button6 = findViewById(R.id.button6);
		textview13 = findViewById(R.id.textview13);
		textview16 = findViewById(R.id.textview16);
		textview17 = findViewById(R.id.textview17);
		textview18 = findViewById(R.id.textview18);
		textview19 = findViewById(R.id.textview19);
		textview20 = findViewById(R.id.textview20);
		textview21 = findViewById(R.id.textview21);
		textview26 = findViewById(R.id.textview26);
		textview27 = findViewById(R.id.textview27);
		textview28 = findViewById(R.id.textview28);
		linear71 = findViewById(R.id.linear71);
		linear50 = findViewById(R.id.linear50);
		linear51 = findViewById(R.id.linear51);
		linear52 = findViewById(R.id.linear52);
		textview37 = findViewById(R.id.textview37);
		textview22 = findViewById(R.id.textview22);
		textview23 = findViewById(R.id.textview23);
		textview24 = findViewById(R.id.textview24);
		linear58 = findViewById(R.id.linear58);
		linear59 = findViewById(R.id.linear59);
		linear60 = findViewById(R.id.linear60);
		linear70 = findViewById(R.id.linear70);
		button7 = findViewById(R.id.button7);
		textview34 = findViewById(R.id.textview34);
		textview35 = findViewById(R.id.textview35);
		textview36 = findViewById(R.id.textview36);
		linear65 = findViewById(R.id.linear65);
		linear66 = findViewById(R.id.linear66);
		linear67 = findViewById(R.id.linear67);
		linear68 = findViewById(R.id.linear68);
		linear69 = findViewById(R.id.linear69);
		linear72 = findViewById(R.id.linear72);
		textview29 = findViewById(R.id.textview29);
		textview30 = findViewById(R.id.textview30);
		edittext4 = findViewById(R.id.edittext4);
		pur_dl = findViewById(R.id.pur_dl);
		textview31 = findViewById(R.id.textview31);
		edittext5 = findViewById(R.id.edittext5);
		pur_ll = findViewById(R.id.pur_ll);
		textview32 = findViewById(R.id.textview32);
		edittext6 = findViewById(R.id.edittext6);
		pur_wl = findViewById(R.id.pur_wl);
		button8 = findViewById(R.id.button8);
		textview33 = findViewById(R.id.textview33);
		button9 = findViewById(R.id.button9);
		dialog = new AlertDialog.Builder(this);
		
		// Calculate: validates and parses the eight inputs, computes geometry and loads, prints
		// them, seeds the purlin load boxes and refreshes the wind panel rows.
		button6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
				// Only empty text is rejected here; text of only spaces passes, and
				// Double.parseDouble, which trims whitespace, then throws and the catch below
				// reports it.
				if (!span.getText().toString().equals("") && !spacing.getText().toString().equals("") && !wt_roof_covering.getText().toString().equals("") && !wt_of_purlins.getText().toString().equals("") && !wt_wind_bracing.getText().toString().equals("") && !pitch.getText().toString().equals("") && !len_building.getText().toString().equals("") && !no_of_purlins_ech_sd.getText().toString().equals("")) {
					try {
						n_of_purlins_each_sd = Double.parseDouble(no_of_purlins_ech_sd.getText().toString());
						// Purlins sit at both ends of each panel, so a side needs at least two.
						if (n_of_purlins_each_sd < 2) {
							SketchwareUtil.showMessage(getApplicationContext(), "Purlins on each Side must be 2 or More");
							return;
						}
						// Result rows are shown before the remaining values are parsed, so if a
						// later parse fails they stay visible with the previous run's figures.
						linear57.setVisibility(View.VISIBLE);
						linear42.setVisibility(View.VISIBLE);
						linear43.setVisibility(View.VISIBLE);
						linear44.setVisibility(View.VISIBLE);
						linear45.setVisibility(View.VISIBLE);
						linear46.setVisibility(View.VISIBLE);
						linear47.setVisibility(View.VISIBLE);
						linear48.setVisibility(View.VISIBLE);
						linear50.setVisibility(View.VISIBLE);
						linear51.setVisibility(View.VISIBLE);
						linear55.setVisibility(View.VISIBLE);
						linear56.setVisibility(View.VISIBLE);
						linear52.setVisibility(View.VISIBLE);
						// Every field was checked non-empty above, but a non-numeric entry, such as a
						// lone point, still makes parseDouble throw, and the catch below turns it away.
						spann = Double.parseDouble(span.getText().toString());
						s_c = Double.parseDouble(spacing.getText().toString());
						// The pitch box holds rise over span, so rise is pitch times span: pitch
						// 0.25 on a 12 m span gives a 3 m rise.
						rise = Double.parseDouble(pitch.getText().toString()) * spann;
						// The slope uses half the span as the run: atan(3 / 6) is about 26.57
						// degrees.
						theta = Math.atan(rise / (spann / 2));
						// Rafter length is the hypotenuse over the half span: 3 / sin(26.57°) is
						// about 6.708.
						slope_length = rise / Math.sin(theta);
						// Both areas cover one side of the roof over one truss spacing: with
						// spacing 4, sloped area is 6.708 × 4 ≈ 26.83 and plan area is 4 × 6 = 24.
						slope_area = slope_length * s_c;
						plan_area = s_c * (spann / 2);
						// Purlins sit at both ends of each panel, so n purlins give n - 1 panels. With
						// 5 purlins and a rafter of 6.708 each panel is 1.677. The count was checked to
						// be above 1, so the division is never by zero.
						len_each_panel = slope_length / (n_of_purlins_each_sd - 1);
						no_of_panels = n_of_purlins_each_sd - 1;
						// Self weight is plan area times (span / 3 + 5) times (spacing / 4 × 10);
						// for span 12 and spacing 4 that is 24 × 9 × 10 = 2160.
						self_wt_truss = plan_area * (((spann / 3) + 5) * ((s_c / 4) * 10));
						// Roof covering and purlin weights are per sloped area, wind bracing per
						// plan area, so each unit weight box is multiplied by the matching area.
						roof_cover_dl = slope_area * Double.parseDouble(wt_roof_covering.getText().toString());
						wt_purlins = slope_area * Double.parseDouble(wt_of_purlins.getText().toString());
						wt_wnd_brace = plan_area * Double.parseDouble(wt_wind_bracing.getText().toString());
					}
					catch (NumberFormatException _e) {
						SketchwareUtil.showMessage(getApplicationContext(), "Invalid Number");
						return;
					}
					// Runs only when every parse above succeeded, since any failure returns before
					// reaching here.
					total_dead_load = roof_cover_dl + (wt_purlins + (wt_wnd_brace + self_wt_truss));
					// Each intermediate panel point takes one panel's share and each end point
					// half of it: 8000 over 4 panels gives 2000 and 1000.
					dead_inter = total_dead_load / no_of_panels;
					dead_end = dead_inter / 2;
					// The live intensity is 750 less 20 per degree of slope above 10, but not
					// below 400, taken at two thirds. At 26.57° that is 418.7 × 0.66667 ≈ 279.1,
					// times a plan area of 24 ≈ 6699; at 30° or more the 400 floor applies.
					live_load = plan_area * (0.66667 * Math.max(400, 750 - 20 * (Math.toDegrees(theta) - 10)));
					live_inter = live_load / no_of_panels;
					live_end = live_inter / 2;
					// Each DecimalFormat rounds for display only; the fields keep full precision
					// for later steps.
					textview13.setText("Slope of Roof ".concat(new DecimalFormat("0.00").format(Math.toDegrees(theta)).concat(" degrees")));
					textview16.setText("Length of Principal Rafter ".concat(new DecimalFormat("0.00").format(slope_length).concat(" metres")));
					textview19.setText("Length of each Panel ".concat(new DecimalFormat("0.00").format(len_each_panel).concat(" metres")));
					textview20.setText("Self Weight of Truss ".concat(new DecimalFormat("0.00").format(self_wt_truss).concat(" N")));
					// The two total rows print 0.002 times the totals with four decimals, while
					// the panel-point rows print the unscaled values.
					textview21.setText("Total Dead Load on Truss ".concat(new DecimalFormat("0.0000").format(0.002 * total_dead_load).concat(" KN")));
					textview26.setText("Dead Load at Intermediate Panel Points ".concat(new DecimalFormat("0.00").format(dead_inter).concat(" N")));
					textview27.setText("Dead Load at End Panel Points ".concat(new DecimalFormat("0.00").format(dead_end).concat(" N")));
					textview17.setText("Half Sloped Area  ".concat(new DecimalFormat("0.00").format(slope_area).concat(" m²")));
					textview18.setText("Half Plan Area ".concat(new DecimalFormat("0.00").format(plan_area).concat(" m²")));
					textview22.setText("Total Live Load on Truss ".concat(new DecimalFormat("0.0000").format(0.002 * live_load).concat(" KN")));
					textview23.setText("Live Load at Intermediate Panel Points ".concat(new DecimalFormat("0.00").format(live_inter).concat(" N")));
					textview24.setText("Live Load at end Panel Points ".concat(new DecimalFormat("0.00").format(live_end).concat(" N")));
					// The cast to long drops any fraction, so a purlin count of 4.5 shows 3 panels
					// here while the loads above divide by 3.5.
					textview28.setText("No of Panels Each Side ".concat(String.valueOf((long)(no_of_panels))));
					panel_area = s_c * len_each_panel;
					// These boxes get the loads per unit spacing, in full precision; the factor
					// boxes edittext4 to edittext6 later scale these same base values.
					pur_dl.setText(String.valueOf(total_dead_load / s_c));
					pur_ll.setText(String.valueOf(live_load / s_c));
					pur_wl.setText(String.valueOf(total_wl / s_c));
					// Called again here because a wind load may have arrived in onResume before
					// any panel count existed; this is the point where both are known.
					_windLoadAtPanels();
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Check Empty Fields");
				}
			}
		});
		
		// Confirms before leaving, since moving on to the wind load screen drops the values shown
		// here from view.
		button7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				dialog.setTitle("Attention");
				dialog.setMessage("You are Leaving this Page, Please Note Down the Loads");
				dialog.setPositiveButton("Noted", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						// The sloped area goes out as text; if Calculate has not run it is "0.0".
						i.putExtra("area", String.valueOf(slope_area));
						i.setClass(getApplicationContext(), WindLoadCalcActivity.class);
						startActivity(i);
					}
				});
				dialog.setNegativeButton("Okay, Wait", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				// Each click re-sets title, message and both buttons on the shared builder and
				// creates a fresh dialog from it.
				dialog.create().show();
			}
		});
		
		// Factor box for dead load; the scaling is always applied to total_dead_load / s_c, never
		// to the value already in pur_dl.
		edittext4.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				String _text = _charSeq.toString();
				if (_text.length() != 0) {
					// Each non-empty change sets pur_dl to the factor times the dead load per unit
					// spacing that Calculate put there, so typing several characters applies the
					// factor once. A lone sign or point, as typing begins, leaves pur_dl as it is.
					try {
						pur_dl.setText(String.valueOf(Double.parseDouble(_text) * (total_dead_load / s_c)));
					}
					catch (NumberFormatException _e) {
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// Same scheme as the dead load factor box, applied to live_load / s_c and written into
		// pur_ll.
		edittext5.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				String _text = _charSeq.toString();
				if (_text.length() != 0) {
					try {
						pur_ll.setText(String.valueOf(Double.parseDouble(_text) * (live_load / s_c)));
					}
					catch (NumberFormatException _e) {
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// Same scheme for wind load, based on total_wl, which is 0 until a wind load has been read
		// in onResume.
		edittext6.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				String _text = _charSeq.toString();
				if (_text.length() != 0) {
					try {
						pur_wl.setText(String.valueOf(Double.parseDouble(_text) * (total_wl / s_c)));
					}
					catch (NumberFormatException _e) {
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// Combines the three purlin load boxes into one resultant load on the purlin, using the
		// roof slope from the last Calculate.
		button8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// All three boxes must be non-empty; empty text never reaches parseDouble.
				if (!pur_dl.getText().toString().equals("") && !pur_ll.getText().toString().equals("") && !pur_wl.getText().toString().equals("")) {
					// The result row is shown before parsing, so after a failed parse it stays
					// visible with the previous resultant.
					linear72.setVisibility(View.VISIBLE);
					try {
						// Dead and live loads are added directly, treated as acting in one
						// direction: 1200 and 800 give 2000.
						dl_plus_ll = Double.parseDouble(pur_dl.getText().toString()) + Double.parseDouble(pur_ll.getText().toString());
						// This is the law-of-cosines resultant sqrt(a² + b² + 2ab·cosθ), with a =
						// dl_plus_ll, b = pur_wl and θ the roof slope. For a = 3, b = 4 and θ = 0 it
						// gives 7.
						pur_resultant = Math.sqrt(Math.pow(dl_plus_ll, 2.0) + (Math.pow(Double.parseDouble(pur_wl.getText().toString()), 2.0) + (dl_plus_ll) * (Double.parseDouble(pur_wl.getText().toString()) * Math.cos(theta)) * 2));
					}
					catch (NumberFormatException _e) {
						SketchwareUtil.showMessage(getApplicationContext(), "Invalid Number");
						return;
					}
					// Printed with three decimals; pur_resultant keeps the last value if a later
					// click fails to parse.
					textview33.setText("UDL acting on Purlin is ".concat(new DecimalFormat("0.000").format(pur_resultant).concat(" N")));
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Data Insufficient");
				}
			}
		});
		
		button9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
	}
	
	/**
	 * Hides every result row at start; Calculate reveals the load rows, and onResume reveals the
	 * wind rows and linear57.
	 */
	private void initializeLogic() {
		setTitle("Truss Design");
		linear72.setVisibility(View.GONE);
		linear42.setVisibility(View.GONE);
		linear43.setVisibility(View.GONE);
		linear44.setVisibility(View.GONE);
		linear45.setVisibility(View.GONE);
		linear46.setVisibility(View.GONE);
		linear47.setVisibility(View.GONE);
		linear48.setVisibility(View.GONE);
		linear50.setVisibility(View.GONE);
		linear51.setVisibility(View.GONE);
		linear52.setVisibility(View.GONE);
		linear55.setVisibility(View.GONE);
		linear56.setVisibility(View.GONE);
		linear57.setVisibility(View.GONE);
		// These wind rows, along with linear57 and linear64 below, are shown again in onResume
		// once a "wl" extra is present.
		linear70.setVisibility(View.GONE);
		linear60.setVisibility(View.GONE);
		linear59.setVisibility(View.GONE);
		linear64.setVisibility(View.GONE);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	/**
	 * Back always starts SteelActivity using the shared intent, then finishes this screen so it is
	 * not left underneath.
	 */
	@Override
	public void onBackPressed() {
		i.setClass(getApplicationContext(), SteelActivity.class);
		startActivity(i);
		finish();
	}

    /**
     * Runs on every resume and rereads the launching intent's "wl" extra, so the same wind load is
     * reapplied each time the screen returns.
     */
    @Override
    public void onResume() {
		super.onResume();
        if (!getIntent().getStringExtra("wl").equals("")) {
        	linear57.setVisibility(View.VISIBLE);
        	linear70.setVisibility(View.VISIBLE);
        	linear60.setVisibility(View.VISIBLE);
        	linear59.setVisibility(View.VISIBLE);
        	linear64.setVisibility(View.VISIBLE);
        	// The parsed value replaces total_wl, which the wind factor box and pur_wl scaling
        	// then use.
        	total_wl = Double.parseDouble(getIntent().getStringExtra("wl"));
        	// The displayed total is twice total_wl, while the panel shares below use total_wl
        	// itself.
        	textview34.setText("Total Wind Load on Truss ".concat(new DecimalFormat("0.00").format(total_wl * 2).concat(" N")));
        	_windLoadAtPanels();
        }
    }
	
	/**
	 * Splits total_wl over the panels like the dead and live loads, with end points taking half.
	 * It does nothing while no_of_panels is 0, so it is safe to call from both onResume and
	 * Calculate in either order.
	 */
	public void _windLoadAtPanels() {
		// no_of_panels comes from the calculate button, which calls this too. Until that has run in
		// this instance it is 0, and the panel rows wait for it.
		if (no_of_panels != 0) {
			// A total of 1200 over 4 panels gives 300 at intermediate points and 150 at the ends.
			wl_inter = total_wl / no_of_panels;
			wl_end = wl_inter / 2;
			textview35.setText("Wind Load on Intermediate Panels ".concat(new DecimalFormat("0.00").format(wl_inter).concat(" N")));
			textview36.setText("Wind Load on end Panels ".concat(new DecimalFormat("0.00").format(wl_end).concat(" N")));
		}
	}
	
	/**
	 * Shows the text as a short toast on the application context.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the view's left edge in window coordinates, from the first slot of
	 * getLocationInWindow.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	/**
	 * Returns the view's top edge in window coordinates, from the second slot of
	 * getLocationInWindow.
	 */
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Returns a value in the inclusive range: min 1 and max 6 call nextInt(6) and add 1, giving 1
	 * to 6. Random.nextInt rejects a bound of 0 or less, so min must not exceed max.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Collects the positions whose checked flag is true, as doubles, in the ascending key order
	 * SparseBooleanArray keeps; unchecked entries present in the array are skipped.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions() ;
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts density-independent pixels to pixels with the screen density: 16 dp at density 2
	 * gives 32.
	 */
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Width of the display in pixels, from the resource display metrics.
	 */
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	/**
	 * Height of the display in pixels, from the resource display metrics.
	 */
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}

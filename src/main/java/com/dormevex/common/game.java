/*
 * Shows a full-screen start screen with a background image, a language button, a Play button, a
 * banner ad and a preloaded interstitial ad, and passes lifecycle, back, result, broadcast and
 * start-activity events to Enhance. onCreate sets things up in a fixed order: it strips the title
 * and status bar, inflates the layout, reads the screen size, sets the background, adds the
 * buttons and loads the ads. Pressing Play leads to startWithPermission, which opens
 * RomListActivity at once if write-storage access is already granted. Otherwise it requests access
 * with request code 2 and lets onRequestPermissionsResult open RomListActivity once access is
 * granted.
 */
package com.dormevex.common;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.MonkeyBalance.BallUltimatess_titaniumpokerojo.R;
import com.fgl.enhance.Enhance;
import com.fgl.enhance.injection.tools.Inject;
import com.fgl.enhance.injection.tools.InjectionMethod;
import com.fgl.enhance.injection.tools.InjectionUtils;
import com.fgl.enhance.injection.tools.InsertionLocation;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dormevex.johngbalite.EmuDef;

public class game extends Activity {
    /**
     * Screen width and height in pixels, filled by tomoValoresDePantalla during onCreate.
     */
    private int ancho, alto;
    private LinearLayout layout_ads;
    private RelativeLayout layout_general;
    /**
     * Ad unit ids, set in the constructor so they are ready before cargarpublicidad reads them in
     * onCreate.
     */
    private String ads_banner,ads_interticial;
    /**
     * Created and loaded in cargarpublicidad; iniciaEmulador dereferences it, so Play must only be
     * reachable after onCreate has run.
     */
    private InterstitialAd mInterstitialAd;

    @Inject(insertion = InsertionLocation.AFTER_SUPER, method = InjectionMethod.INSERT_OR_APPEND)
    protected void onStart() {
        super.onStart();
        InjectionUtils.START_INJECTION();
        Enhance.onActivityStart (this);
        InjectionUtils.END_INJECTION();
    }

    /**
     * Like onStart, the Enhance call follows super so the activity is already stopped when Enhance
     * hears of it.
     */
    @Inject(insertion = InsertionLocation.AFTER_SUPER, method = InjectionMethod.INSERT_OR_APPEND)
    protected void onStop() {
        super.onStop();
        InjectionUtils.START_INJECTION();
        Enhance.onActivityStop (this);
        InjectionUtils.END_INJECTION();
    }

    /**
     * Copies the banner and interstitial unit ids from EmuDef, the same ids used elsewhere in the
     * app.
     */
    public game (){
        this.ads_banner=EmuDef.NADA_UNIT_ID;
        this.ads_interticial=EmuDef.IAD_UNIT_ID;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enhance receives the saved state right after super, before any view exists.
        Enhance.onActivityCreate (this, savedInstanceState);

        // requestWindowFeature throws if called after content is set, so the title and bar removal
        // must come before setContentView.
        eliminarTitulos();
        setContentView(R.layout.activity_game);
        // The steps after setContentView look up relative_general and layout_ads in the inflated
        // layout, so none of them can move above it.
        tomoValoresDePantalla();
        definoimagendefondo();
        crearBotones();
        cargarpublicidad();

    }


    /**
     * Unlike onStart and onResume, Enhance hears of the pause before super runs.
     */
    @Inject(insertion = InsertionLocation.START_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
    protected void onPause() {
        InjectionUtils.START_INJECTION();
        Enhance.onActivityPause (this);
        InjectionUtils.END_INJECTION();
        super.onPause();

    }

    /**
     * Replaces any background on the root RelativeLayout with back_main.
     */
    private void definoimagendefondo(){
        layout_general = findViewById(R.id.relative_general);
        layout_general.setBackgroundResource(R.drawable.back_main);
    }

    /**
     * Display.getSize gives the display size in pixels, so the values depend on the device's
     * resolution, not its density.
     */
    private void tomoValoresDePantalla(){
        //obtenemos el manejador de la ventana
        WindowManager manejador_ventana = (WindowManager) getSystemService(WINDOW_SERVICE);

    //obtenemos el manejador de display
        Display pantalla = manejador_ventana.getDefaultDisplay();

    //definimos una variable de tipo point para
    //mostrar el ancho y alto
        Point maneja_coord = new Point();

    //obtenemos el tamaño
    pantalla.getSize(maneja_coord);

     ancho = maneja_coord.x; //retorna el valor de ancho en pixeles
     alto = maneja_coord.y; //retorna el valor de alto en pixeles
    }


    @Override
    @Inject(insertion = InsertionLocation.END_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
    protected void onResume() {
        super.onResume();
        InjectionUtils.START_INJECTION();
        Enhance.onActivityResume (this);
        InjectionUtils.END_INJECTION();
    }

    /**
     * Builds the language button first, then the Play button; each sits in its own RelativeLayout
     * wrapper added to relative_general.
     */
    private void crearBotones(){
        crearbotonlanguage();
        crearbotonplay();
    }

    /**
     * Enhance is told of the destroy before super tears the activity down.
     */
    @Inject(insertion = InsertionLocation.START_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
    protected void onDestroy() {
        InjectionUtils.START_INJECTION();
        Enhance.onActivityDestroy (this);
        InjectionUtils.END_INJECTION();
        super.onDestroy();

    }

    private void crearbotonlanguage(){

        float scale = getResources().getDisplayMetrics().density;
        // Converts 10 dp to pixels, rounded to nearest: density 2.0 gives (int)(20 + 0.5) = 20 px,
        // density 1.5 gives (int)(15 + 0.5) = 15 px.
        int dpAsPixels = (int) (10*scale + 0.5f);

        /* relativelayout general */
        RelativeLayout relativeGeneral = findViewById(R.id.relative_general);
        /* end general */

        RelativeLayout relativeButton = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The wrapper is centered in the root both ways, with a 10 dp bottom margin and a 20 dp
        // right margin.
        relativeButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeButtonParams.bottomMargin = dpAsPixels;
        relativeButtonParams.rightMargin = dpAsPixels*2;
        relativeButton.setLayoutParams(relativeButtonParams);

        /*crear boton 2**************************************************************/
        Button boton2 = new Button(this);
        LinearLayout.LayoutParams boton2par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        boton2.setLayoutParams(boton2par);
        boton2.setText("Select and download your Language\n(once time) ");
        boton2.setId(2);
        boton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Goes through this activity's startActivity override, so Enhance may take the
                // intent before the browser sees it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://languages.example/emulator/gba/principal.html"));
                startActivity(intent);
            }
        });
        relativeButton.addView(boton2);
        /*fin crear boton 2**************************************************************/

        relativeGeneral.addView(relativeButton);
    }

    /**
     * Enhance sees the back press before super, which by default finishes the activity.
     */
    @Override
    @Inject(insertion = InsertionLocation.START_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
    public void onBackPressed() {
        InjectionUtils.START_INJECTION();
        Enhance.onActivityBackPressed (this);
        InjectionUtils.END_INJECTION();
        super.onBackPressed();
    }


    /**
     * Enhance gets the result before the superclass handles it.
     */
    @Override
    @Inject(insertion = InsertionLocation.START_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        InjectionUtils.START_INJECTION();
        Enhance.onActivityResult (this, requestCode, resultCode, data);
        InjectionUtils.END_INJECTION();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs each broadcast sent from this activity past Enhance before it reaches the system.
     */
    @Override
    @Inject(insertion = InsertionLocation.START_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
    public void sendBroadcast(Intent intent) {
        InjectionUtils.START_INJECTION();

        // Intents with this action are passed to Enhance and never reach the system broadcast.
        // An intent without an action goes on to the system broadcast.
        if ("com.fgl.INVOKE".equals(intent.getAction())) {
            Enhance.emulateBroadcastReceive(this, intent);
            return;
        }

        InjectionUtils.END_INJECTION();
        super.sendBroadcast(intent);
    }

    /**
     * Same wrapper setup as the language button, but anchored to the bottom-right corner with a 10
     * dp bottom margin and a 20 dp right margin.
     */
    private void crearbotonplay(){

        float scale = getResources().getDisplayMetrics().density;
        int dpAsPixels = (int) (10*scale + 0.5f);

        /* relativelayout general */
        RelativeLayout relativeGeneral = findViewById(R.id.relative_general);
        /* end general */

        RelativeLayout relativeButton = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relativeButtonParams.bottomMargin = dpAsPixels;
        relativeButtonParams.rightMargin = dpAsPixels*2;
        relativeButton.setLayoutParams(relativeButtonParams);

        /*crear boton 2**************************************************************/
        Button boton2 = new Button(this);
        LinearLayout.LayoutParams boton2par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        boton2.setLayoutParams(boton2par);
        boton2.setText("Play ");
        boton2.setId(2);
        boton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Play does not open the ROM list directly; it first goes through the permission
                // check.
                startWithPermission();
            }
        });
        relativeButton.addView(boton2);
        /*fin crear boton 2**************************************************************/

        relativeGeneral.addView(relativeButton);
    }

    /**
     * When Enhance.interceptIntent returns true the intent is used up and nothing is launched;
     * otherwise normal launching follows. Both the language link and the ROM list launch pass
     * through here.
     */
    @Override
    @Inject(insertion = InsertionLocation.START_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
    public void startActivity(Intent intent) {
        InjectionUtils.START_INJECTION();

        if(Enhance.interceptIntent (this, intent)) {
            return;
        }

        InjectionUtils.END_INJECTION();
        super.startActivity(intent);

    }

    /**
     * Request code 2 must match the case in onRequestPermissionsResult, or a granted request would
     * never open the ROM list.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void startWithPermission() {

        // Launches the emulator at once if write access is already held. Otherwise it asks for it,
        // also when a rationale is due (the user refused once), without showing an explanation.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                // no explanation is shown
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);

            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            }

        } else {

            // The toast appears only on this already-granted path; a grant made in the system
            // dialog opens the ROM list without it.
            Toast.makeText(this,"permiso de ESCRITURA concedido previamente",Toast.LENGTH_SHORT).show();
            iniciaEmulador();
        }

    }

    /**
     * Opens RomListActivity and then, only if the interstitial has already finished loading, shows
     * it. An ad that is not yet loaded is skipped, with no retry here.
     */
    private void iniciaEmulador() {

        // The application context is enough here because the explicit class fixes the target; the
        // launch still goes through the startActivity override.
        Intent mainIntent = new Intent(getApplicationContext(),RomListActivity.class);
        startActivity(mainIntent);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }


    }

    /**
     * Reacts only to request code 2. Only the first result is checked because the request names a
     * single permission. A denial or a cancel, which gives empty arrays, does nothing, and the
     * user can press Play again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    iniciaEmulador();

                }
                return;
            }
        }
    }

    /**
     * Adds a standard-size banner to layout_ads and starts loading an interstitial. Both loads run
     * in the background, and this class issues no further loadAd for the interstitial.
     */
    private void cargarpublicidad(){

        // container for the banner
        layout_ads = findViewById(R.id.layout_ads);

        // Create an ad.
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        // The unit id has to be set before loadAd; the banner uses the id the constructor copied
        // from EmuDef.
        adView.setAdUnitId(ads_banner);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder(
        ).build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        layout_ads.addView(adView);


        //interticial-------------------------------------------------------------
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(ads_interticial);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Hides the title bar and the notification bar; it must be called before setContentView.
     */
    private void eliminarTitulos(){

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //ELIMINANDO LA BARRA DE NOTIFICACION
        getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

}

/*
 * Displays one bundled HTML page for the topic title received in the info extra and counts the
 * visit toward the interstitial schedule. onCreate sets up the toolbar, starts an interstitial
 * load and configures the WebView. It then maps the title to a file under android_asset, requests
 * the banner and finally calls SumarVezAnuncios. The Anuncios counter it raises in the Ajustes
 * preferences is read and reset by ElementosCategoria.onResume when the user returns to the topic
 * list.
 */
package raldanix.cursodeshopify.cursodedropshipping;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Info extends AppCompatActivity {
    InterstitialAd mInterstitialAd;
    /**
     * Stays empty if no extras arrive, and then only the toolbar default title is shown.
     */
    String info = "";
    SharedPreferences sp;
    WebView webView = null;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        Bundle extras = getIntent().getExtras();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        sp = getSharedPreferences("Ajustes", Context.MODE_PRIVATE);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(this.getResources().getString(R.string.AnuncioIntersticial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(10);
        }


        // Asset pages get JavaScript and the built-in zoom controls, and the vertical scroll bar
        // is turned on for long pages.
        webView = findViewById(R.id.webview);
        webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);


        // The navigation arrow only finishes this activity, which returns the user to the topic
        // list beneath it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Info.this.finish();
            }
        });


        // With no extras the WebView stays blank and the title unchanged, but the visit is still
        // counted further down.
        if (extras != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            info = extras.getString("info");
            getSupportActionBar().setTitle(info);
            // Matching uses String.equals, so a title must be spelled exactly as in
            // ElementosCategoria's arrays. File names follow the category and the title's place in
            // its list: "Configurar el tema" is fourth under Creación de Tienda, so it loads
            // tienda4.html.
            switch (info) {
                case "¿Qué es el Raldanix?":
                    webView.loadUrl("file:///android_asset/introduccion1.html");
                    break;
                case "¿Qué beneficios tiene?":
                    webView.loadUrl("file:///android_asset/introduccion2.html");
                    break;
                case "¿Cómo empezar?":
                    webView.loadUrl("file:///android_asset/introduccion3.html");
                    break;
                case "¿Qué es un producto ganador?":
                    webView.loadUrl("file:///android_asset/productos1.html");
                    break;
                case "¿Cómo encontrarlos?":
                    webView.loadUrl("file:///android_asset/productos2.html");
                    break;
                case "Herramientas para buscarlos":
                    webView.loadUrl("file:///android_asset/productos3.html");
                    break;
                case "Shopify":
                    webView.loadUrl("file:///android_asset/tienda1.html");
                    break;
                case "¿En qué países vender?":
                    webView.loadUrl("file:///android_asset/tienda2.html");
                    break;
                case "Conseguir un nombre, un logo y un dominio":
                    webView.loadUrl("file:///android_asset/tienda3.html");
                    break;
                case "Configurar el tema":
                    webView.loadUrl("file:///android_asset/tienda4.html");
                    break;
                case "Responsive Design":
                    webView.loadUrl("file:///android_asset/tienda5.html");
                    break;
                case "Oberlo":
                    webView.loadUrl("file:///android_asset/aplicaciones1.html");
                    break;
                case "Klaviyo":
                    webView.loadUrl("file:///android_asset/aplicaciones2.html");
                    break;
                case "Sale Kit by qikify":
                    webView.loadUrl("file:///android_asset/aplicaciones3.html");
                    break;
                case "Upsell Funnel Engine - Upsells":
                    webView.loadUrl("file:///android_asset/aplicaciones4.html");
                    break;
                case "Sticky Cart by qikify":
                    webView.loadUrl("file:///android_asset/aplicaciones5.html");
                    break;
                case "Quantity Breaks Now":
                    webView.loadUrl("file:///android_asset/aplicaciones6.html");
                    break;
                case "AliExpress Review Importer y Judge.me Product Reviews":
                    webView.loadUrl("file:///android_asset/aplicaciones7.html");
                    break;
                case "Countdown Timer Ultimate":
                    webView.loadUrl("file:///android_asset/aplicaciones8.html");
                    break;
                case "Crear cuenta publicitaria":
                    webView.loadUrl("file:///android_asset/facebook1.html");
                    break;
                case "Campañas":
                    webView.loadUrl("file:///android_asset/facebook2.html");
                    break;
                case "Audiencias":
                    webView.loadUrl("file:///android_asset/facebook3.html");
                    break;
                case "Anuncios":
                    webView.loadUrl("file:///android_asset/facebook4.html");
                    break;
                case "Retargeting":
                    webView.loadUrl("file:///android_asset/facebook5.html");
                    break;
                case "Ubicaciones":
                    webView.loadUrl("file:///android_asset/facebook6.html");
                    break;
                case "Optimizar resultados":
                    webView.loadUrl("file:///android_asset/facebook7.html");
                    break;
                case "Email Klaviyo":
                    webView.loadUrl("file:///android_asset/email1.html");
                    break;
                case "Email Shopify":
                    webView.loadUrl("file:///android_asset/email2.html");
                    break;
                case "Secuencias - Carrito abandonado":
                    webView.loadUrl("file:///android_asset/email3.html");
                    break;
                case "Secuencias - Suscripción Newsletter":
                    webView.loadUrl("file:///android_asset/email4.html");
                    break;
                case "Secuencias - Pedido Confirmado":
                    webView.loadUrl("file:///android_asset/email5.html");
                    break;
                case "Como tributa el Raldanix":
                    webView.loadUrl("file:///android_asset/fiscalidad1.html");
                    break;
                case "IVA":
                    webView.loadUrl("file:///android_asset/fiscalidad2.html");
                    break;
                case "IRPF":
                    webView.loadUrl("file:///android_asset/fiscalidad3.html");
                    break;
                // An unmatched title loads nothing, leaving an empty page under a title that still
                // reads as the topic.
                default:
                    break;
            }
        }
        // The banner is requested no matter which page was chosen or whether any was found.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Counting happens in onCreate, so each creation of this activity counts once. That
        // includes the recreation Android performs by default on a configuration change such as
        // rotation.
        SumarVezAnuncios();
    }

    /**
     * Reads the Anuncios counter, defaulting to 0, adds one and writes it back. apply updates the
     * in-memory preferences at once and writes to disk in the background, so ElementosCategoria
     * sees the new value on its next onResume. Example: a counter of 2 becomes 3, which meets the
     * threshold of three checked there.
     */
    public void SumarVezAnuncios() {
        // Fetches the Ajustes file itself instead of relying on sp having been set earlier in
        // onCreate.
        sp = getSharedPreferences("Ajustes", Context.MODE_PRIVATE);
        int contadorAnuncios = sp.getInt("Anuncios", 0);
        contadorAnuncios++;
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("Anuncios", contadorAnuncios);
        editor.apply();
    }
}

/*
 * Shows the topic titles of one course category and opens the chosen topic's page. onCreate reads
 * the category name from the CATEGORIA extra and uses it as the toolbar title. It then picks a
 * fixed title array for that category and hands the array to the list adapter, and a tap sends the
 * tapped row's text as the info extra to Info. The activity shares the Anuncios counter in the
 * Ajustes preferences with Info: Info raises it for each page opened, and onResume here shows the
 * interstitial and clears the counter once the count reaches three.
 */
package raldanix.cursodeshopify.cursodedropshipping;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ElementosCategoria extends AppCompatActivity {
    InterstitialAd mInterstitialAd;
    /**
     * Stays empty when the activity is started without extras.
     */
    String CATEGORIA = "";
    SharedPreferences sp;
    String[] titulos;
    ListView lista;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elementos_categoria);

        final Bundle extras = getIntent().getExtras();
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        sp = getSharedPreferences("Ajustes", Context.MODE_PRIVATE);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(this.getResources().getString(R.string.AnuncioIntersticial));
        // The first interstitial request goes out at creation, so an ad can be ready when the user
        // comes back from a topic page.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(10);
        }


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            // A failed load is retried at once, so the isLoaded check in onResume gets another
            // chance.
            public void onAdFailedToLoad(int errorCode) {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            public void onAdOpened() {
            }

            public void onAdLeftApplication() {
            }

            // A shown ad is used up, so the next one is requested as soon as it closes.
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        lista = findViewById(R.id.lista);

        // Without extras no adapter is set, the list stays empty and the toolbar keeps its default
        // title.
        if (extras != null) {
            CATEGORIA = extras.getString("CATEGORIA");
            getSupportActionBar().setTitle(CATEGORIA);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            // Each title here must equal a case label in Info character for character, because the
            // tapped text is the key Info switches on. An unknown category falls back to the
            // Introducción titles.
            switch (CATEGORIA) {
                case "Introducción":
                    titulos = new String[]{"¿Qué es el Raldanix?", "¿Qué beneficios tiene?", "¿Cómo empezar?"};
                    break;
                case "Productos Ganadores":
                    titulos = new String[]{"¿Qué es un producto ganador?", "¿Cómo encontrarlos?", "Herramientas para buscarlos"};
                    break;
                case "Creación de Tienda":
                    titulos = new String[]{"Shopify", "¿En qué países vender?", "Conseguir un nombre, un logo y un dominio", "Configurar el tema", "Responsive Design"};
                    break;
                case "Aplicaciones Recomendadas":
                    titulos = new String[]{"Oberlo", "Klaviyo", "Sale Kit by qikify", "Upsell Funnel Engine - Upsells", "Sticky Cart by qikify", "Quantity Breaks Now", "AliExpress Review Importer y Judge.me Product Reviews", "Countdown Timer Ultimate"};
                    break;
                case "Facebook Ads":
                    titulos = new String[]{"Crear cuenta publicitaria", "Campañas", "Audiencias", "Anuncios", "Retargeting", "Ubicaciones", "Optimizar resultados"};
                    break;
                case "Email Marketing":
                    titulos = new String[]{"Email Klaviyo", "Email Shopify", "Secuencias - Carrito abandonado", "Secuencias - Suscripción Newsletter", "Secuencias - Pedido Confirmado"};
                    break;
                case "Fiscalidad":
                    titulos = new String[]{"Como tributa el Raldanix", "IVA", "IRPF"};
                    break;
                default:
                    titulos = new String[]{"¿Qué es el Raldanix?", "¿Qué beneficios tiene?", "¿Cómo empezar?"};
                    break;
            }
            AdaptadorListaElementosCategoria categoria = new AdaptadorListaElementosCategoria(this, titulos);
            lista.setAdapter(categoria);
        }
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                // The title is read from the tapped row's titulo view rather than from titulos, so
                // it is whatever text the adapter placed there.
                TextView titulo = v.findViewById(R.id.titulo);
                Intent intent = new Intent(ElementosCategoria.this, Info.class);
                intent.putExtra("info", titulo.getText().toString());
                startActivity(intent);
            }
        });
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Example: opening three topic pages from here raises the counter from 0 to 3. On return
        // the count is at least 3, and if an ad is loaded it is shown and the counter goes back to
        // 0. If no ad is loaded yet, the counter is left as it is and the check repeats on the
        // next resume.
        int contadorAnuncios = sp.getInt("Anuncios", 0);
        if (contadorAnuncios >= 3) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();

                // The reset happens only after a show, so the count is never lost while no ad is
                // available.
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("Anuncios", 0);
                editor.apply();
            }
        }
    }
}

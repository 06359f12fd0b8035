/*
 * Runs the app's home screen: a toolbar with share and rate actions, a banner ad,
 * push-notification setup, and a seven-row category list whose taps open ElementosCategoria with
 * the tapped row's title. A resume counter kept in the "Ajustes" preferences decides when a rating
 * dialog appears, and the same dialog can also be opened from the menu. Both dialogs report back
 * through this activity's RatingDialogListener callbacks. A positive answer there marks the app as
 * rated, which stops either path from showing the dialog again.
 */
package raldanix.cursodeshopify.cursodedropshipping;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.RequestQueue;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;
import com.stepstone.apprating.AppRatingDialog;
import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.Arrays;

public class MainActivity extends AppCompatActivity implements RatingDialogListener{


    /**
     * Preferences file "Ajustes", which holds the resume counter "VecesValoracion" and the
     * "SeHaValorado" flag.
     */
    SharedPreferences sp;
    /**
     * Store links built from the package name in onCreate. The market scheme is tried first, the
     * web URL is the fallback, and the web URL is also the link that gets shared.
     */
    String GooglePlayURL;
    String MarketURL;
    String DesarrolladorURL;

    static Animation animation;
    ImageView compartir;
    ImageView valorar;
    static int NumeroMuestras;

    static String urlDropbox = "";
    static RequestQueue requestQueue;
    static Menu menu2;
    ListView lista;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        // View elevation only exists from Lollipop on, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(10);
        }
        // Push notifications are configured to show as system notifications even while the app is
        // in the foreground, and to unsubscribe when the user disables notifications.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();


        // The SDK is initialised with the application ID from resources before the banner requests
        // its first ad.
        MobileAds.initialize(this, getResources().getString(R.string.AnunciosIdAplicacion));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


       final String[] titulos;
       final String[] subtitulos;
        // Both arrays hold seven entries in matching order, and the adapter receives both.
        titulos = new String[]{
                getString(R.string.titulo1),
                getString(R.string.titulo2),
                getString(R.string.titulo3),
                getString(R.string.titulo4),
                getString(R.string.titulo5),
                getString(R.string.titulo6),
                getString(R.string.titulo7)
        };
        subtitulos = new String[]{
                getString(R.string.subtitulo1),
                getString(R.string.subtitulo2),
                getString(R.string.subtitulo3),
                getString(R.string.subtitulo4),
                getString(R.string.subtitulo5),
                getString(R.string.subtitulo6),
                getString(R.string.subtitulo7)
        };



        animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        compartir = findViewById(R.id.compartir);
        valorar = findViewById(R.id.valorar);



        GooglePlayURL = "https://play.google.com/store/apps/details?id=" + getPackageName();
        MarketURL = "market://details?id=" + getPackageName();
        DesarrolladorURL = "https://play.google.com/store/apps/developer?id=Estudio+Ejemplo";

        sp = getSharedPreferences("Ajustes", Context.MODE_PRIVATE);
        lista = findViewById(R.id.lista);
        final ListAdapter miAdapter = new AdaptadorListaCategoria(this, titulos, subtitulos);
        lista.setAdapter(miAdapter);




        // The category is taken from the clicked row's R.id.titulo text, not from the titulos
        // array, so the row layout must contain that view.
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView mTitulo = view.findViewById(R.id.titulo);
                Intent i = new Intent(MainActivity.this, ElementosCategoria.class);
                i.putExtra("CATEGORIA", mTitulo.getText().toString());
                startActivity(i);
            }
        });


        // Gestiona las opciones de compartir y valorar del menú
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (item.getItemId() == R.id.compartir) {


                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // Restricting the intent to one package makes startActivity throw
                    // ActivityNotFoundException when that app is absent, which sends control to
                    // the catch block.
                    shareIntent.setPackage("com.whatsapp");
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.texto_compartir) + "\n" + GooglePlayURL);


                    try {
                        startActivity(shareIntent);
                    } catch (android.content.ActivityNotFoundException ex) {
                        // Sin WhatsApp: se comparte con cualquier aplicación disponible
                        Intent emailIntent = new Intent();
                        emailIntent.setAction(Intent.ACTION_SEND);
                        // The fallback uses a fixed literal, not R.string.texto_compartir.
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "Prueba esta aplicación: " + GooglePlayURL);
                        emailIntent.setType("text/plain");
                        startActivity(emailIntent);

                    }
                } else if (item.getItemId() == R.id.valorar) {

                    // Once a rating has been submitted, the menu action only shows a toast instead
                    // of the dialog.
                    boolean SeHaValorado = sp.getBoolean("SeHaValorado", false);
                    if (!SeHaValorado) {
                        // The dialog cannot be dismissed by cancelling, so the user has to press a
                        // button, and the result reaches onPositiveButtonClicked or
                        // onNegativeButtonClicked.
                        final AppRatingDialog appv = new AppRatingDialog.Builder()
                                .setStarColor(R.color.color3)
                                .setTitleTextColor(R.color.color1)
                                .setNoteDescriptionTextColor(R.color.color1)
                                .setHintTextColor(R.color.color1)
                                .setDescriptionTextColor(R.color.color1)
                                .setCommentTextColor(R.color.color1)
                                .setWindowAnimation(R.anim.slide_down)
                                .setPositiveButtonText(getString(R.string.enviar_valoracion))
                                .setNegativeButtonText(getString(R.string.mas_tarde))
                                .setNoteDescriptions(Arrays.asList(getString(R.string.rate1), getString(R.string.rate2), getString(R.string.rate3), getString(R.string.rate4), getString(R.string.rate5)))
                                .setDefaultRating(5)
                                .setTitle(getString(R.string.valorar_titulo))
                                .setDescription(getString(R.string.valorar_comentario))
                                .setHint(getString(R.string.valorar_texto))
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .create(MainActivity.this);

                        appv.show();
                    } else {
                        Toast.makeText(MainActivity.this, getString(R.string.YaSeValoro), Toast.LENGTH_LONG).show();
                    }
                }
                // Returning false reports the menu event as not consumed.
                return false;
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu, menu);
        return true;


    }



    @Override
    protected void onResume() {
        super.onResume();

        // The counter is incremented on every resume, including the first one after onCreate.
        sp = getSharedPreferences("Ajustes", Context.MODE_PRIVATE);
        int i = sp.getInt("VecesValoracion", 0);
        // Each showing of the home screen counts once.
        i++;
        sp.edit().putInt("VecesValoracion", i).apply();

        // Worked example: on resumes 3, 10, 15 and 25 the dialog is offered. The 26th resume
        // pushes the count past 25, so it is stored and reset to 0 with no dialog, and the next
        // resume starts again at 1. The cycle is therefore 26 resumes long.
        if (i > 25) {
            SharedPreferences.Editor editor = getSharedPreferences("Ajustes", Context.MODE_PRIVATE).edit();
            editor.putInt("VecesValoracion", 0);
            editor.apply();
            i = 0;
        }

        // Muestra el diálogo de valoración en determinados recuentos
        if (i == 3 || i == 10 || i == 15 || i == 25) {
            // Recuperar valor
            boolean SeHaValorado = sp.getBoolean("SeHaValorado", false);
            // Pressing the negative button does not set the flag, so the dialog comes back at the
            // next threshold.
            if (!SeHaValorado) {

                final AppRatingDialog appv = new AppRatingDialog.Builder()
                        .setStarColor(R.color.color3)
                        .setTitleTextColor(R.color.color1)
                        .setNoteDescriptionTextColor(R.color.color1)
                        .setHintTextColor(R.color.color1)
                        .setDescriptionTextColor(R.color.color1)
                        .setCommentTextColor(R.color.color1)
                        .setWindowAnimation(R.anim.slide_down)
                        .setPositiveButtonText(getString(R.string.enviar_valoracion))
                        .setNegativeButtonText(getString(R.string.mas_tarde))
                        .setNoteDescriptions(Arrays.asList(getString(R.string.rate1), getString(R.string.rate2), getString(R.string.rate3), getString(R.string.rate4), getString(R.string.rate5)))
                        .setDefaultRating(5)
                        .setTitle(getString(R.string.valorar_titulo))
                        .setDescription(getString(R.string.valorar_comentario))
                        .setHint(getString(R.string.valorar_texto))
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .create(MainActivity.this);
                appv.show();
            }
        }
    }


    /**
     * Receives the star count chosen in either dialog together with the user's comment, which is
     * not used here.
     */
    @Override
    public void onPositiveButtonClicked(int numeroEstrellas, String comentario) {


        // With 4 or 5 stars the user is sent to the store listing. With 1 to 3 stars they only see
        // a thank-you toast.
        if (numeroEstrellas >= 4) {

            try {
                // This opens the store app through the market scheme. If no activity handles that
                // scheme, the browser URL is opened instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MarketURL)));
            } catch (android.content.ActivityNotFoundException e1) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GooglePlayURL)));
            }
        } else {

            Toast.makeText(MainActivity.this, getString(R.string.gracias_valoracion), Toast.LENGTH_SHORT).show();


        }

        // The flag is set whatever the star count, so any submitted rating suppresses future
        // dialogs.
        SharedPreferences.Editor editor = getSharedPreferences("Ajustes", Context.MODE_PRIVATE).edit();
        editor.putBoolean("SeHaValorado", true);

        editor.apply();
    }


    /**
     * Left empty, so "later" leaves the flag unset and the resume counter can show the dialog
     * again.
     */
    @Override
    public void onNegativeButtonClicked() {

    }

    @Override
    public void onNeutralButtonClicked() {

    }
}

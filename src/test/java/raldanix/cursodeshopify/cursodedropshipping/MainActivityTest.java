/*
 * Robolectric tests for the main screen: its title and seven category rows, the manifest's
 * C2D_MESSAGE permission, the share and rate menu actions, and the rating prompt. The prompt is
 * driven by VecesValoracion and SeHaValorado in the Ajustes preferences. Menu items are fired
 * through the toolbar menu, and the main looper is drained afterwards so that posted work has run
 * before any check. registrar makes the package manager resolve intents strictly and adds one
 * outside handler, so a test can check the fallback the screen takes when its first intent has no
 * handler.
 */
package raldanix.cursodeshopify.cursodedropshipping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ListView;
import android.widget.RatingBar;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The web store page for this package. It is expected both in the shared text and as the
     * fallback when the market link cannot be opened.
     */
    private static final String FICHA = "https://play.google.com/store/apps/details?id=raldanix.cursodeshopify.cursodedropshipping";

    private MainActivity iniciar() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the main looper so that work posted during start-up has run before the test goes
        // on.
        Pruebas.esperar();
        return a;
    }

    private void pulsarMenu(MainActivity a, int id) {
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // Runs the menu item as if the user had chosen it, with no flags.
        toolbar.getMenu().performIdentifierAction(id, 0);
        Pruebas.esperar();
    }

    /** Makes startActivity throw for intents that no activity handles, and adds one for the filter. */
    private void registrar(MainActivity a, IntentFilter filtro) {
        // With checkActivities on, starting an intent that no known activity resolves throws
        // ActivityNotFoundException instead of being recorded.
        shadowOf(a.getApplication()).checkActivities(true);
        ComponentName otra = new ComponentName("com.otra", "com.otra.App");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(otra);
        // Implicit intents passed to startActivity only match filters that carry the default
        // category, so the filter would never match without it.
        filtro.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(otra, filtro);
    }

    private AlertDialog dialogoValoracion(MainActivity a) {
        pulsarMenu(a, R.id.valorar);
        // The rating dialog stub builds its window as an AlertDialog, which is why the latest
        // dialog can be cast to that type.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    @Test
    public void arrancaConElNombreYLasSieteCategorias() {
        MainActivity a = iniciar();
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        assertEquals(a.getString(R.string.app_name), toolbar.getTitle().toString());
        ListView lista = a.findViewById(R.id.lista);
        String[] categorias = {"Introducción", "Productos Ganadores", "Creación de Tienda",
                "Aplicaciones Recomendadas", "Facebook Ads", "Email Marketing", "Fiscalidad"};
        assertEquals(categorias.length, lista.getAdapter().getCount());
        for (int i = 0; i < categorias.length; i++)
            assertEquals(categorias[i], Pruebas.titulo(lista, i));
    }

    @Test
    public void elManifiestoDeclaraYUsaElPermisoC2D() throws Exception {
        MainActivity a = iniciar();
        PackageInfo info = a.getPackageManager().getPackageInfo(a.getPackageName(), PackageManager.GET_PERMISSIONS);
        // The permission must be requested, and it must also be the first permission the package
        // declares.
        assertTrue(Arrays.asList(info.requestedPermissions).contains(Manifest.permission.C2D_MESSAGE));
        assertEquals(Manifest.permission.C2D_MESSAGE, info.permissions[0].name);
    }

    @Test
    public void compartirVaAWhatsappYSinEllaACualquierApp() {
        MainActivity a = iniciar();
        pulsarMenu(a, R.id.compartir);
        // Activity checking is still lax here, so the first share intent is recorded as it is. It
        // is bound to the messaging app's package and carries the share text and the store address
        // joined by a newline.
        Intent whatsapp = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(a.getString(R.string.texto_compartir) + "\n" + FICHA, whatsapp.getStringExtra(Intent.EXTRA_TEXT));

        // Now only a generic text/plain send handler exists, so the package-bound intent cannot
        // start. The screen is expected to send an unbound intent instead, with a fixed prefix
        // before the address.
        registrar(a, IntentFilter.create(Intent.ACTION_SEND, "text/plain"));
        pulsarMenu(a, R.id.compartir);
        Intent cualquiera = shadowOf(a).getNextStartedActivity();
        assertNull(cualquiera.getPackage());
        assertEquals(Intent.ACTION_SEND, cualquiera.getAction());
        assertEquals("Prueba esta aplicación: " + FICHA, cualquiera.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void valorarMuestraElDialogoHastaQueSeValora() {
        MainActivity a = iniciar();
        Dialog d = dialogoValoracion(a);
        // After the flag is set by hand, choosing the menu again should only show the
        // already-rated toast. assertSame proves that no new dialog was created.
        d.dismiss();
        Pruebas.ajustes(a).edit().putBoolean("SeHaValorado", true).commit();
        pulsarMenu(a, R.id.valorar);
        assertEquals(a.getString(R.string.YaSeValoro), ShadowToast.getTextOfLatestToast());
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void cincoEstrellasAbrenLaTienda() {
        MainActivity a = iniciar();
        // Positive is pressed without touching the stars, so the app's default rating alone must
        // lead to the market link and to SeHaValorado being set.
        dialogoValoracion(a).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Pruebas.esperar();
        assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(Pruebas.ajustes(a).getBoolean("SeHaValorado", false));
    }

    @Test
    public void sinAppParaMarketSeAbreLaFichaWeb() {
        MainActivity a = iniciar();
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        // Only an https VIEW handler is registered, so the market link cannot resolve and the web
        // page in FICHA is expected instead.
        registrar(a, web);
        dialogoValoracion(a).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Pruebas.esperar();
        assertEquals(FICHA, shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void dosEstrellasAgradecenYMasTardeNoMarca() {
        MainActivity a = iniciar();
        AlertDialog d = dialogoValoracion(a);
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Pruebas.esperar();
        // contains, rather than getBoolean, checks that the negative button never wrote the key at
        // all.
        assertFalse(Pruebas.ajustes(a).contains("SeHaValorado"));

        d = dialogoValoracion(a);
        // The RatingBar is found in the dialog's view tree and set to 2 before confirming. A low
        // rating should thank the user with a toast, open nothing, and still mark the app as
        // rated.
        Pruebas.buscar(d.getWindow().getDecorView(), RatingBar.class).setRating(2);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Pruebas.esperar();
        assertEquals(a.getString(R.string.gracias_valoracion), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(Pruebas.ajustes(a).getBoolean("SeHaValorado", false));
    }

    @Test
    public void laTerceraVezSePideValorarSalvoSiYaSeValoro() {
        // The counter counts starts: setup gives 1, the first pause and resume gives 2 with no
        // dialog, and the second gives 3, which shows the prompt.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.pause().resume();
        assertNull(ShadowDialog.getLatestDialog());
        c.pause().resume();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, Pruebas.ajustes(c.get()).getInt("VecesValoracion", 0));
    }

    @Test
    public void valoradaNoSePideYPasadoVeinticincoVuelveACero() {
        MainActivity a = iniciar();
        // With 2 stored, the new controller's start is the third, which would prompt if
        // SeHaValorado were not true.
        Pruebas.ajustes(a).edit().putBoolean("SeHaValorado", true).putInt("VecesValoracion", 2).commit();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());

        // A stored count of 25 is expected to reset to 0 on the next resume instead of prompting.
        Pruebas.ajustes(a).edit().putBoolean("SeHaValorado", false).putInt("VecesValoracion", 25).commit();
        c.pause().resume();
        assertEquals(0, Pruebas.ajustes(a).getInt("VecesValoracion", -1));
        assertNull(ShadowDialog.getLatestDialog());
    }
}

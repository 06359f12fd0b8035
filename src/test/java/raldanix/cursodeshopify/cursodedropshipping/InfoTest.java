/*
 * Robolectric tests for the lesson screen, which takes a lesson title in the info extra and shows
 * a page in its web view. One test opens a category screen for each of the seven main-category
 * strings and then opens every lesson listed there. For each lesson it checks that the loaded page
 * is an app asset whose HTML holds the title as an h1 heading. The other test checks that an
 * unknown title loads nothing and that the toolbar arrow finishes the screen.
 */
package raldanix.cursodeshopify.cursodedropshipping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {
    private static final String ASSETS = "file:///android_asset/";

    private Info leccion(String titulo) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Info.class).putExtra("info", titulo);
        return Robolectric.buildActivity(Info.class, i).setup().get();
    }

    private String pagina(Info info) {
        // The shadow returns the last URL passed to the web view. The unknown-lesson test expects
        // null when nothing was loaded.
        return shadowOf((WebView) info.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void cadaLeccionListadaCargaSuPagina() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        int[] categorias = {R.string.titulo1, R.string.titulo2, R.string.titulo3, R.string.titulo4,
                R.string.titulo5, R.string.titulo6, R.string.titulo7};
        int paginas = 0;
        for (int categoria : categorias) {
            Intent i = new Intent(ctx, ElementosCategoria.class).putExtra("CATEGORIA", ctx.getString(categoria));
            ListView lista = Robolectric.buildActivity(ElementosCategoria.class, i).setup().get().findViewById(R.id.lista);
            for (int p = 0; p < lista.getAdapter().getCount(); p++) {
                String titulo = Pruebas.titulo(lista, p);
                String url = pagina(leccion(titulo));
                // The lesson title is the failure message, so a failure names the lesson that
                // loaded no page.
                assertNotNull(titulo, url);
                assertTrue(url, url.startsWith(ASSETS));
                // The asset path is the URL with the asset prefix removed. Try-with-resources
                // closes the stream even when the assertion inside fails.
                try (InputStream in = ctx.getAssets().open(url.substring(ASSETS.length()))) {
                    String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    assertTrue(url, html.contains("<h1>" + titulo + "</h1>"));
                }
                paginas++;
            }
        }
        // 34 is the total number of lessons over the seven categories, so adding or dropping a
        // lesson in any list changes it.
        assertEquals(34, paginas);
    }

    @Test
    public void leccionDesconocidaNoCargaNadaYLaFlechaCierra() {
        Info info = leccion("Otra");
        assertNull(pagina(info));
        Toolbar toolbar = info.findViewById(R.id.toolbar);
        assertEquals("Otra", toolbar.getTitle().toString());
        Pruebas.buscar(toolbar, ImageButton.class).performClick();
        assertTrue(info.isFinishing());
    }
}

/*
 * Robolectric tests for the category screen, which receives a category name in the CATEGORIA
 * extra. The first test follows a tap on a main-screen category into this screen and then into a
 * lesson. The others check the fallback list for an unknown name, check the Anuncios counter kept
 * in the Ajustes preferences as lessons are opened, and check that a destroyed screen can be
 * garbage-collected.
 */
package raldanix.cursodeshopify.cursodedropshipping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class ElementosCategoriaTest {

    /**
     * Runs the screen through its full Robolectric start-up, up to resumed and visible, with the
     * given name in the CATEGORIA extra.
     */
    private ActivityController<ElementosCategoria> categoria(String nombre) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ElementosCategoria.class).putExtra("CATEGORIA", nombre);
        return Robolectric.buildActivity(ElementosCategoria.class, i).setup();
    }

    @Test
    public void categoriaListaSusLeccionesYAbreLaElegida() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView categorias = main.findViewById(R.id.lista);
        // performItemClick needs a row view, so the adapter's row for position 4 (the fifth
        // category) is built through Pruebas.fila. The id argument is 0, matching what the adapter
        // reports.
        categorias.performItemClick(Pruebas.fila(categorias, 4), 4, 0);
        Intent abierta = shadowOf(main).getNextStartedActivity();
        assertEquals(ElementosCategoria.class.getName(), abierta.getComponent().getClassName());
        assertEquals("Facebook Ads", abierta.getStringExtra("CATEGORIA"));

        // The recorded intent is reused as it is, so this screen reads exactly the extra that the
        // main list put in.
        ElementosCategoria e = Robolectric.buildActivity(ElementosCategoria.class, abierta).setup().get();
        Toolbar toolbar = e.findViewById(R.id.toolbar);
        assertEquals("Facebook Ads", toolbar.getTitle().toString());
        ListView lista = e.findViewById(R.id.lista);
        // The expected lesson count and the first and last titles pin down the whole list for this
        // category.
        assertEquals(7, lista.getAdapter().getCount());
        assertEquals("Crear cuenta publicitaria", Pruebas.titulo(lista, 0));
        assertEquals("Optimizar resultados", Pruebas.titulo(lista, 6));

        // Tapping the second lesson should start Info with that lesson's title in the info extra.
        lista.performItemClick(Pruebas.fila(lista, 1), 1, 0);
        Intent leccion = shadowOf(e).getNextStartedActivity();
        assertEquals(Info.class.getName(), leccion.getComponent().getClassName());
        assertEquals("Campañas", leccion.getStringExtra("info"));

        // The first ImageButton found in the toolbar's view tree is taken as the navigation arrow,
        // and clicking it should finish the screen.
        Pruebas.buscar(toolbar, ImageButton.class).performClick();
        assertTrue(e.isFinishing());
    }

    @Test
    public void categoriaDesconocidaListaLaIntroduccion() {
        // A name that matches no category is expected to fall back to a three-lesson list, checked
        // by its first and last titles.
        ListView lista = categoria("Otra").get().findViewById(R.id.lista);
        assertEquals(3, lista.getAdapter().getCount());
        assertEquals("¿Qué es el Raldanix?", Pruebas.titulo(lista, 0));
        assertEquals("¿Cómo empezar?", Pruebas.titulo(lista, 2));
    }

    @Test
    public void trasTresLeccionesSeMuestraElIntersticial() {
        ActivityController<ElementosCategoria> c = categoria("Fiscalidad");
        Intent leccion = new Intent(c.get(), Info.class).putExtra("info", "IVA");
        // Two lessons are opened by building Info twice with the same intent. The pause and resume
        // make the category screen handle the counter again, which is expected to leave it at 2.
        for (int i = 0; i < 2; i++)
            Robolectric.buildActivity(Info.class, leccion).setup();
        c.pause().resume();
        assertEquals(2, Pruebas.ajustes(c.get()).getInt("Anuncios", 0));

        Robolectric.buildActivity(Info.class, leccion).setup();
        c.pause().resume();
        // The third lesson brings the counter back to 0. The default of -1 makes the check fail if
        // the key was removed instead of reset.
        assertEquals(0, Pruebas.ajustes(c.get()).getInt("Anuncios", -1));
    }

    @Test
    public void laCategoriaCerradaNoQuedaEnMemoria() {
        ActivityController<ElementosCategoria> c = categoria("Fiscalidad");
        // Only a weak reference is kept, so the collector may free the activity once the
        // controller reference is dropped.
        WeakReference<ElementosCategoria> cerrada = new WeakReference<>(c.get());
        c.pause().stop().destroy();
        c = null;
        // System.gc is only a request, so it is repeated up to ten times and stops as soon as the
        // reference clears.
        for (int i = 0; i < 10 && cerrada.get() != null; i++)
            System.gc();
        assertNull(cerrada.get());
    }
}

/*
 * Helpers for the tests. They read the app's Ajustes preferences, run posted main-thread work,
 * take row views and their titulo text out of a list through its adapter, and find the first view
 * of a class in a view tree.
 */
package raldanix.cursodeshopify.cursodedropshipping;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

/** Helpers shared by the tests. */
final class Pruebas {
    private Pruebas() {
    }

    static SharedPreferences ajustes(Context context) {
        return context.getSharedPreferences("Ajustes", Context.MODE_PRIVATE);
    }

    static void esperar() {
        // Runs the tasks queued on the main looper, so that work posted by a click or by start-up
        // finishes before the test checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view the list's adapter gives for a position. */
    static View fila(ListView lista, int posicion) {
        // Passing null as convertView makes the adapter build a fresh row instead of reusing one.
        return lista.getAdapter().getView(posicion, null, lista);
    }

    static String titulo(ListView lista, int posicion) {
        return ((TextView) fila(lista, posicion).findViewById(R.id.titulo)).getText().toString();
    }

    /** The first view of the given class in a view tree, or null. */
    static <T extends View> T buscar(View vista, Class<T> clase) {
        // The search is depth-first with the root tested before its children, which are visited in
        // index order, so the match nearest the start of the tree wins.
        if (clase.isInstance(vista))
            return clase.cast(vista);
        if (vista instanceof ViewGroup) {
            ViewGroup grupo = (ViewGroup) vista;
            for (int i = 0; i < grupo.getChildCount(); i++) {
                T encontrada = buscar(grupo.getChildAt(i), clase);
                if (encontrada != null)
                    return encontrada;
            }
        }
        return null;
    }
}

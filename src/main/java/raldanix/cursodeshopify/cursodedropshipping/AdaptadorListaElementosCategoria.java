/*
 * Feeds a list view one row per string of the titulos array. getCount gives the array length, and
 * getView writes the string at the requested position into the row's titulo text view, inflating a
 * new row only when the list passes no recycled one. getItem and getItemId give null and 0 for
 * every position.
 */
package raldanix.cursodeshopify.cursodedropshipping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * List adapter with one row per lesson title of a category.
 */
public class AdaptadorListaElementosCategoria extends BaseAdapter {
    Context context;
    String[] titulos;
    private LayoutInflater inflater;

    AdaptadorListaElementosCategoria(Context context, String[] titulos) {
        this.context = context;
        this.titulos = titulos;
    }

    @Override
    public int getCount() {
        return titulos.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // The inflater is looked up from the context on the first getView call and kept for every
        // later row.
        if (inflater == null)
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.fila_lista_elementos_categoria, null);
        TextView titulo = convertView.findViewById(R.id.titulo);

        titulo.setText(titulos[position]);
        return convertView;
    }
}
